package ir.brinevia.parna.mbank.Screens.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.inbox.MessageModel;
import ir.brinevia.parna.mbank.R;

import java.util.HashMap;
import java.util.List;

/**
 * Read-only list of public messages. Each row has a title, a date and an expandable body, with no
 * per-row actions.
 */
public class PublicMessageAdapter extends RecyclerView.Adapter<PublicMessageAdapter.PublicMessageHolder> {
    /**
     * PublicMessageFragment appends later pages straight into this list, so it must be a mutable
     * list.
     */
    List<MessageModel> messages;


    // Provide a suitable constructor (depends on the kind of dataset)
    public PublicMessageAdapter(Context context, List<MessageModel> adapterData) {
        new HashMap<>();
        new WebService();
        // Kept by reference, not copied, so items the fragment appends to the list show up here.
        this.messages = adapterData;
    }


    @Override
    public void onBindViewHolder(PublicMessageHolder holder, int position) {

        final MessageModel messageModel = messages.get(position);
        holder.titleView.setText(messageModel.getTitle());
        holder.dateView.setText(messageModel.getMessageDate());
        holder.bodyView.setText(messageModel.getBody());
    }


    @Override
    public PublicMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View kojmView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_row_general, parent, false);

        PublicMessageHolder vh = new PublicMessageHolder(kojmView);

        return vh;
    }


    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, and every item uses message_list_row_general.
        return 0;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder

    public static class PublicMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView dateView;
        ExpandableTextView bodyView;


        public PublicMessageHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            dateView = v.findViewById(R.id.datetime);


            bodyView = (ExpandableTextView) v.findViewById(R.id.expand_text_view);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }


    }
}
