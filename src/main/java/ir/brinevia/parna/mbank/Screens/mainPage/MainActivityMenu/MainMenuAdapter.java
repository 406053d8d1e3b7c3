package ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.h.a.b_2;
import c.h.a.d.a_2;

import ir.brinevia.parna.mbank.Models.MainMenuModel.Child;
import ir.brinevia.parna.mbank.Models.MainMenuModel.Parent;
import ir.brinevia.parna.mbank.R;

import java.util.List;

/**
 * Expandable list of Parent groups with their Child rows.
 */
public class MainMenuAdapter extends b_2< MainMenuViewHolder, ChildItemViewHolder> {

    public MainMenuAdapter(List<? extends a_2> groups) {
        super(groups);
    }

    @Override
    public MainMenuViewHolder H(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main_menu_parent_item, parent, false);
        return new MainMenuViewHolder(view);
    }

    @Override
    public ChildItemViewHolder G(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main_menu_child_item, parent, false);
        return new ChildItemViewHolder(view);
    }

    @Override
    public void F(MainMenuViewHolder holder, int flatPosition, a_2 group) {
        holder.bindItem(group);
    }

    @Override
    public void E(ChildItemViewHolder holder, int flatPosition, a_2 group, int childIndex) {
        // Every group given to the constructor must be a Parent, or this cast throws; childIndex
        // indexes its items list.
        final Parent parentItem = (Parent) group;
        final Child child = parentItem.getItems().get(childIndex);
        holder.bindItem(child.getName());

    }

}
