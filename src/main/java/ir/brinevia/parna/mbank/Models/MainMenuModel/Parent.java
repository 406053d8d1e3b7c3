/*
 * Passes the title and rows straight to ExpandableGroup and adds only an icon id, which is fixed
 * at construction and returned unchanged.
 */
package ir.brinevia.parna.mbank.Models.MainMenuModel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * A menu group: its title, its rows and the string resource shown as its icon.
 */
public class Parent extends ExpandableGroup<Child> {
    private final int iconResId;

    public Parent(String title, List<Child> items, int iconResId) {
        super(title, items);
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
