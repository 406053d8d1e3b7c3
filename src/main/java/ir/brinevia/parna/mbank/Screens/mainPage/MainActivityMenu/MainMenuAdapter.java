/*
 * Adapts a list of expandable groups for the main menu RecyclerView. Each group row uses the
 * parent-item layout and MainMenuViewHolder, and each child row uses the child layout and
 * ChildItemViewHolder. The base adapter tracks expansion and maps each flat position to a group
 * and child index before calling the bind methods.
 */
package ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import ir.brinevia.parna.mbank.Models.MainMenuModel.Child;
import ir.brinevia.parna.mbank.Models.MainMenuModel.Parent;
import ir.brinevia.parna.mbank.R;

import java.util.List;

public class MainMenuAdapter extends ExpandableRecyclerViewAdapter< MainMenuViewHolder, ChildItemViewHolder> {

    public MainMenuAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public MainMenuViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main_menu_parent_item, parent, false);
        return new MainMenuViewHolder(view);
    }

    @Override
    public ChildItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main_menu_child_item, parent, false);
        return new ChildItemViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(MainMenuViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bindItem(group);
    }

    @Override
    public void onBindChildViewHolder(ChildItemViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast requires every group given to the constructor to be a Parent. childIndex
        // indexes that parent's items, and only the child's name is bound.
        final Parent parentItem = (Parent) group;
        final Child child = parentItem.getItems().get(childIndex);
        holder.bindItem(child.getName());

    }

}
