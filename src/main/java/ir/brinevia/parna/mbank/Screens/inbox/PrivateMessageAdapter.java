/*
 * Binds private messages to RecyclerView rows that show a title, a date and an expandable body.
 * Expanding a body reports the message as read through WebService. Each row's delete icon posts an
 * encrypted delete request through Ion, and on a success reply the message is removed from the
 * list and the RecyclerView is notified. The constructor keeps the caller's list reference, so
 * removals also change that list.
 */
package ir.brinevia.parna.mbank.Screens.inbox;

import com.koushikdutta.ion.builder.LoadBuilder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WSInterface;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.inbox.MessageModel;
import ir.brinevia.parna.mbank.R;

import java.util.List;
import java.util.UUID;

public class PrivateMessageAdapter extends RecyclerView.Adapter<PrivateMessageAdapter.PrivateMessageHolder> {
    /**
     * Static, so every adapter instance shares one Context and each new adapter replaces it. The
     * read call and the delete request use whichever Context was set last.
     */
    static Context context;
    public FUNCInterface functionService;
    public WSInterface webService;
    List<MessageModel> messages;

    // Provide a suitable constructor (depends on the kind of dataset)
    public PrivateMessageAdapter(Context context, List<MessageModel> adapterData) {
        functionService = new Functionimpl();
        webService = new WebService();
        this.context = context;
        this.messages = adapterData;

    }


    @Override
    public void onBindViewHolder(final PrivateMessageHolder holder, int position) {
        final MessageModel messageModel = messages.get(position);
        holder.titleView.setText(messageModel.getTitle());
        holder.dateView.setText(messageModel.getMessageDate());
        holder.bodyView.setText(messageModel.getBody());

        // The listener is set again on every bind, so a recycled row reports the message it now
        // shows. It fires on every expansion, not only the first, so one message can be reported
        // as read several times.
        holder.bodyView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded == true) {
                    webService.PrivateMessageRead(context, messageModel.getId());
                }
            }
        });

        // Captures the position at bind time. It stays current because a removal calls
        // notifyItemRangeChanged, which rebinds the later rows with new listeners.
        holder.deleteIcon.setOnClickListener(new DeleteClickListener(position));

    }


    @Override
    public PrivateMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View kojmView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_row, parent, false);

        PrivateMessageHolder vh = new PrivateMessageHolder(kojmView);
        return vh;
    }


    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class PrivateMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView dateView;
        ImageView deleteIcon;
        ExpandableTextView bodyView;


        public PrivateMessageHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            dateView = v.findViewById(R.id.datetime);
            deleteIcon = v.findViewById(R.id.imdelete);


            bodyView = (ExpandableTextView) v.findViewById(R.id.expand_text_view);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }


    }

    /**
     * Handles a delete tap on one row: it builds an encrypted request and removes the item only
     * after the server confirms.
     */
    class DeleteClickListener implements View.OnClickListener {
        final int position;

        DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Every tap gets a new random requestId, so two taps on the same row send two requests
            // with different ids.
            String id = UUID.randomUUID().toString();
            JsonObject params = new JsonObject();
            // The item is kept here so the reply looks it up in the list again instead of relying
            // on the position.
            final MessageModel item = messages.get(position);
            params.addProperty("id", item.getId());
            params.addProperty("requestId", id);
            Crypto crypto = new Crypto();
            String message = null;
            String data = null;

            // The random key goes through Security.RSAEncrypt and is sent as data, and the JSON
            // params go through crypto.Encrypt and are sent as message. If any step throws, the
            // error is only logged, message and data stay null, and the request is still sent with
            // them.
            try {

                String key = crypto.getGenerateRandomKey();
                data = Security.RSAEncrypt(context.getApplicationContext(), key);
                message = crypto.Encrypt(params.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObject jsonObject = new JsonObject();
            // The user id is sent outside the encrypted payload.
            jsonObject.addProperty("userApplicationId", functionService.getGUIDDecrypted(context));
            jsonObject.addProperty("message", message);
            jsonObject.addProperty("data", data);

            LoadBuilder<Builders.Any.B> builder = Ion.with(context);
            builder.load("POST", Configuration.GeDeletePrivateMessageUrl());

            Builders.Any.F request = (Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(jsonObject);


            request.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    // A transport error is only logged; the row stays and the user sees nothing.
                    if (e != null) {
                        e.printStackTrace();
                    } else {
                        // Expects a boolean success field in the reply; if the field is missing,
                        // this callback throws.
                        if (result.get("success").getAsBoolean()) {
                            // Removes the clicked item wherever it sits in the list when the reply
                            // arrives.
                            int index = messages.indexOf(item);
                            // index is -1 when the item is already gone, for example after a
                            // second confirmed delete of the same row, and then nothing changes.
                            // With three rows, deleting index 1 removes it, reports the removal at
                            // 1 and rebinds the rows from 1 on.
                            if (index >= 0) {
                                messages.remove(index);
                                notifyItemRemoved(index);
                                notifyItemRangeChanged(index, getItemCount());
                            }
                        } else {
                            // On failure the server's message text is shown as a long toast.
                            Toast.makeText(context, result.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });


        }
    }
}
