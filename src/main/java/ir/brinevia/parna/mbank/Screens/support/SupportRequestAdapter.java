/*
 * Shows incoming support requests, each a string map keyed by OTPInboxActivity constants, as rows
 * with requester name, terminal, date and a status. The approve and reject buttons are visible
 * only while a request is pending. Pressing either button builds a JSON body for that row,
 * encrypts it, and sends it with an RSA-encrypted random key through WebService.SendPMState. When
 * the service reports the change, the owner's RefreshListener is called so it can reload the list.
 * Without a connection a message dialog is shown instead, which requires the adapter's context to
 * be an Activity.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WSInterface;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class SupportRequestAdapter extends RecyclerView.Adapter<SupportRequestAdapter.RequestViewHolder> {
    Context context;
    ArrayList<HashMap<String, String>> items;
    RefreshListener listener;
    /**
     * Callback the owning screen supplies to reload its data after a state change succeeds on the
     * server.
     */
    public interface RefreshListener{
        void refresh();
    }
    /**
     * One WebService and one Functionimpl per adapter, shared by the button handlers of all rows.
     */
    public WSInterface webService = new WebService();
    public FUNCInterface functions = new Functionimpl();


    public SupportRequestAdapter(Context context, ArrayList<HashMap<String, String>> items, RefreshListener listener) {
        super();
        HashMap<String, String> map = new HashMap<String, String>();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        HashMap<String, String> item = items.get(position);
        holder.idText.setText(items.get(position).get(OTPInboxActivity.idKey));
        holder.terminalIdText.setText(items.get(position).get(OTPInboxActivity.terminalCodeKey));
        holder.dateText.setText(items.get(position).get(OTPInboxActivity.requestDateKey));
        holder.nameText.setText(items.get(position).get(OTPInboxActivity.firstNameKey) + " " + items.get(position).get(OTPInboxActivity.lastNameKey));
        // Expiry is checked first, so an expired row shows the rejected label and hides its
        // buttons whatever its terminal state is. A missing key makes get return null, and equals
        // then throws.
        if (items.get(position).get(OTPInboxActivity.isExpiredKey).equals("true")) {
            holder.buttonLayer.setVisibility(View.GONE);
            holder.stateText.setText("رد شده");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.red));
        }
        else {
            if (items.get(position).get(OTPInboxActivity.pmRequestTerminalStateKey).equals("1")) {
                holder.buttonLayer.setVisibility(View.GONE);
                holder.stateText.setText("تایید شده");
                holder.stateText.setTextColor(context.getResources().getColor(R.color.confirm));
            } else if (items.get(position).get(OTPInboxActivity.pmRequestTerminalStateKey).equals("2")) {
                holder.buttonLayer.setVisibility(View.GONE);
                holder.stateText.setText("رد شده");
                holder.stateText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (items.get(position).get(OTPInboxActivity.isExpiredKey).equals("false")) {
                holder.buttonLayer.setVisibility(View.VISIBLE);
                holder.stateText.setText("در انتظار");
                holder.stateText.setTextColor(context.getResources().getColor(R.color.graynew));
            }
        }
        // Listeners are re-attached on every bind and capture this bind's position. A recycled
        // holder therefore acts on the row it currently shows.
        holder.approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enc = functions.getGUIDDecrypted(context.getApplicationContext());
                String data = null;
                String key = null;
                JsonObject json = new JsonObject();
                json.addProperty("RequestTerminalId", items.get(position).get(OTPInboxActivity.idKey));
                json.addProperty("SupportId", items.get(position).get(OTPInboxActivity.supportIdKey));
                // A fresh random UUID is made per press, so repeated taps send distinct request
                // ids.
                json.addProperty("RequestId", UUID.randomUUID().toString());
                // "1" is the approve value; the reject handler sends "2", the same values that
                // bind shows as approved and rejected.
                json.addProperty("SupportTerminalRequestState", "1");
                Crypto crypto = new Crypto();
                // The random key is generated and RSA-encrypted before the JSON is encrypted, both
                // through the same Crypto instance. On an exception the trace is printed, and
                // whichever of key and data was not yet set is still null when passed on.
                try {
                    key = Security.RSAEncrypt(context.getApplicationContext(), crypto.getGenerateRandomKey());
                    data = crypto.Encrypt(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Connectivity is checked only at press time. When it fails, no request is made.
                if (ConnectivityChecker.isConnected(context))
                    webService.SendPMState(context, enc, data, key, new WebService.OnItemChanged() {
                        @Override
                        public void refreshList() {
                            // The list is never changed locally. Reloading happens only through
                            // this callback from WebService.
                            listener.refresh();
                        }
                    });
                else
                    new MessageDialog((Activity) context, "لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    }).show();
            }
        });
        // Identical to the approve handler except for state "2", so any change to the payload or
        // sending steps must be made in both.
        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enc = functions.getGUIDDecrypted(context.getApplicationContext());
                String data = null;
                String key = null;
                JsonObject json = new JsonObject();
                json.addProperty("RequestTerminalId", items.get(position).get(OTPInboxActivity.idKey));
                json.addProperty("SupportId", items.get(position).get(OTPInboxActivity.supportIdKey));
                json.addProperty("RequestId", UUID.randomUUID().toString());
                json.addProperty("SupportTerminalRequestState", "2");
                Crypto crypto = new Crypto();
                try {
                    key = Security.RSAEncrypt(context.getApplicationContext(), crypto.getGenerateRandomKey());
                    data = crypto.Encrypt(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ConnectivityChecker.isConnected(context))
                    webService.SendPMState(context, enc, data, key, new WebService.OnItemChanged() {
                        @Override
                        public void refreshList() {
                            listener.refresh();
                        }
                    });
                else
                    new MessageDialog((Activity) context, "لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    }).show();
            }
        });
    }


    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otp_recieved_listrow, parent, false);
        RequestViewHolder itemholder = new RequestViewHolder(view);
        return itemholder;
    }

    @Override
    public int getItemViewType(int position) {
        HashMap<String, String> item = items.get(position);
        // Every row uses the same layout, so the view type is always 0.
        return 0;


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView idText;
        TextView terminalIdText;
        TextView nameText;
        Button approveButton;
        Button rejectButton;
        TextView dateText;
        TextView stateText;
        LinearLayout buttonLayer;

        /**
         * Looks up the row's views and buttons once so that each bind only sets contents and
         * listeners.
         */
        public RequestViewHolder(View v) {
            super(v);
            idText = (TextView) v.findViewById(R.id.id);
            RelativeLayout transBack = (RelativeLayout) v.findViewById(R.id.transback);
            terminalIdText = (TextView) v.findViewById(R.id.terminalid);
            nameText = (TextView) v.findViewById(R.id.name);
            approveButton = (Button)v.findViewById(R.id.btnOk);
            rejectButton = (Button)v.findViewById(R.id.btnCancell);
            ImageView icon = (ImageView) v.findViewById(R.id.icon);
            dateText = (TextView) v.findViewById(R.id.requestdate);
            buttonLayer = (LinearLayout) v.findViewById(R.id.buttonLayer);
            stateText = (TextView) v.findViewById(R.id.requestState);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
        }

    }
}
