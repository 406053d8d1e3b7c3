package ir.brinevia.parna.mbank.Screens.inbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Added to a RecyclerView; asks for the next page when the row of the adapter's last item is
 * attached, that is when the list has been scrolled to its end.
 */
public abstract class LoadMoreListener implements RecyclerView.OnChildAttachStateChangeListener {

    public abstract void onLoadMore(View view);

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (!(view.getParent() instanceof RecyclerView))
            return;
        RecyclerView list = (RecyclerView) view.getParent();
        RecyclerView.Adapter adapter = list.getAdapter();
        int position = list.getChildAdapterPosition(view);
        if (adapter != null && position != RecyclerView.NO_POSITION && position == adapter.getItemCount() - 1)
            onLoadMore(view);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
