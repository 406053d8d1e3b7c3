/*
 * Lists wallet debit requests, each as a confirmation sentence with accept and reject buttons. A
 * button opens a MaterialDialog, and its positive action posts an encrypted request with the item
 * id to the accept or reject endpoint. Before the accept request, a TransactionHistory record with
 * status -1 is written in Realm unless one already exists for that id. The reply then sets it to 1
 * and removes the row, or sets it to 0, shows the server message and has the activity reload. A
 * successful reject only removes the row, and a failed one shows the message and reloads. Response
 * listeners mutate the shared items list, and the failure paths need context to be a
 * WalletInboxActivity.
 */
package ir.brinevia.parna.mbank.Screens.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.ion.Ion;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.WalletModel.WalletInboxModel;
import ir.brinevia.parna.mbank.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import saman.zamani.persiandate.PersianDate;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.Theme;

public class WalletInboxAdapter extends RecyclerView.Adapter<WalletInboxAdapter.WalletInboxViewHolder> {

    /**
     * Supplies the decrypted mobile number and GUID for each request body.
     */
    public FUNCInterface functions;
    /**
     * The caller's list, held without copying; response listeners remove entries from it directly.
     */
    List<WalletInboxModel> items;
    Context context;
    /**
     * Null until an accept is confirmed. Each confirm stores a fresh default instance here, and
     * the accept response listener queries through it.
     */
    Realm realm;

    public static class WalletInboxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView messageText;
        public TextView dateText;
        public Button okButton;
        public Button rejectButton;

        public WalletInboxViewHolder(View v) {
            super(v);

            messageText = (TextView) v.findViewById(R.id.txt);
            RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.transback);
            dateText = (TextView) v.findViewById(R.id.dateTime);
            okButton = (Button) v.findViewById(R.id.btnOk);
            rejectButton = (Button) v.findViewById(R.id.btnReject);
            LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.buttonLayer);
            v.setOnClickListener(this);
        }

        /**
         * Row taps do nothing; the actions hang on the two buttons wired in onBindViewHolder.
         */
        @Override
        public void onClick(View v) {


        }
    }

    /**
     * The given context is used by the dialogs, the Ion requests and the reload cast.
     */
    public WalletInboxAdapter(Context c, List<WalletInboxModel> items) {
        WebService web = new WebService();
        this.functions = new Functionimpl();
        WalletInboxModel m = new WalletInboxModel();
        this.context = c;
        this.items = items;
    }

    @Override
    public WalletInboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.wallet_inbox_listrow, parent, false);
        WalletInboxViewHolder pvh = new WalletInboxViewHolder(v);
        return pvh;

    }

    /**
     * Builds the prompt from the service title, merchant name and amount. Locale.US groups digits
     * with commas, so 1500000 reads 1,500,000 whatever the device locale. Each bind replaces both
     * button listeners, which capture the position at bind time, so a row shifted by a removal
     * gets its new position only when rebound.
     */
    @Override
    public void onBindViewHolder(WalletInboxViewHolder mHolder, int mPosition) {
        WalletInboxModel w = items.get(mPosition);
        String message = " آیا درخواست کسر از حساب کیف پول بابت " + items.get(mPosition).getMerchantServiceTitle() + " از " + items.get((mPosition)).getMerchantName() + " به مبلغ " + NumberFormat.getNumberInstance(Locale.US).format(items.get((mPosition)).getAmount()) + " ریال را تایید می\u200cنمایید؟";
        mHolder.messageText.setText(message);
        mHolder.dateText.setText(items.get((mPosition)).getCreationTime());
        mHolder.okButton.setOnClickListener(new OkClickListener(this,mPosition));
        mHolder.rejectButton.setOnClickListener(new RejectClickListener(this,mPosition));
    }

    /**
     * Every row uses view type 0, so one layout serves the whole list.
     */
    @Override
    public int getItemViewType(int position) {
        WalletInboxModel w = items.get(position);
        int type = 0;
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the adapter and the bound position until the accept dialog is confirmed.
     */
    class OkClickListener implements View.OnClickListener {

        final WalletInboxAdapter adapter;
        final int position;
        OkClickListener(WalletInboxAdapter a,int mPosition) {
            adapter=a;
            position=mPosition;
        }

        @Override
        public void onClick(View v) {

            // Nothing is sent until the positive button is pressed; no callback is set for the
            // negative button.
            MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(adapter.context);
            messageDialog.title(R.string.caution)
                    .content(R.string.walletOkmessage)
                    .positiveText(R.string.agree)
                    .theme(Theme.LIGHT)
                    .onPositive(new OkConfirmListener(this))
                    .negativeText(R.string.disagreeupdate)
                    .negativeColorRes(R.color.white).show();

        }

        class OkConfirmListener implements MaterialDialog.SingleButtonCallback {
            final OkClickListener clickListener;

            OkConfirmListener(OkClickListener ok) {
                clickListener = ok;
            }

            /**
             * The Persian timestamp, formatted as Y/m/d H:i:s, is taken at confirmation and used
             * only for the saved record.
             */
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                String uuid = UUID.randomUUID().toString();
                PersianDate dateTime = new PersianDate();
                String fd = (new saman.zamani.persiandate.PersianDateFormat("Y/m/d H:i:s")).format(dateTime);
                // The instance is kept on the adapter because the response listener later reuses
                // it for its status updates.
                clickListener.adapter.realm = Realm.getDefaultInstance();
                RealmQuery<TransactionHistory> query = clickListener.adapter.realm.where(TransactionHistory.class);

                query.equalTo("transaction_id", clickListener.adapter.items.get(clickListener.position).getId());
                // The record is saved only when no TransactionHistory has this item's id, so
                // confirming the same request twice leaves one record. executeTransaction
                // completes the save before the request below is built.
                if (query.findAll().size() == 0)
                    clickListener.adapter.realm.executeTransaction(new SaveTransactionAction(this,fd));
                /* Now send accept request to server.  */
                String message = null;

                String key = null;
                JsonObject msg = new JsonObject();
                msg.addProperty("id", clickListener.adapter.items.get(clickListener.position).getId());
                msg.addProperty("requestId", uuid);
                msg.addProperty("mobileNumber", clickListener.adapter.functions.getMobileNumberDecrypted(clickListener.adapter.context));
                // A new Crypto serves each confirmation. The random key is obtained and passed
                // through Security.RSAEncrypt before the message is encrypted; a throw leaves
                // message or key null, but the POST still goes out.
                Crypto c = new Crypto();
                try {

                    key = Security.RSAEncrypt(clickListener.adapter.context.getApplicationContext(), c.getGenerateRandomKey());
                    message = c.Encrypt(msg.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same three fields as the inbox request: decrypted GUID, encrypted message and
                // wrapped key.
                JsonObject jReq = new JsonObject();
                jReq.addProperty("userApplicationId", clickListener.adapter.functions.getGUIDDecrypted(clickListener.adapter.context));
                jReq.addProperty("message", message);
                jReq.addProperty("data", key);
                (Ion.with(clickListener.adapter.context))
                        .load("POST",
                                Configuration.GetWalletAccept()).setJsonObjectBody(jReq)
                        .asJsonObject().setCallback(new AcceptResponseListener(this));
            }

            /* Saves the transaction with an unknown status before the request is sent. */
            class SaveTransactionAction implements Realm.Transaction {
                final OkConfirmListener confirmListener;
                final String time;

                SaveTransactionAction(OkConfirmListener confirm,String t) {
                    confirmListener = confirm;
                    time = t;
                }

                @Override
                public void execute(Realm realm) {
                    // The primary key comes from StaticValue.getNextKeyTransaction, while
                    // transaction_id links the record to the inbox item so the response listener
                    // can find it. Status -1 with its title marks the outcome as not yet known,
                    // and type 7 with its title tags the record as a wallet debit.
                    TransactionHistory tr = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                    tr.setTransaction_id(clickListener.adapter.items.get(clickListener.position).getId());
                    tr.setTransactiondatetime(time);
                    tr.setDestcard(clickListener.adapter.items.get(clickListener.position).getMerchantServiceTitle() + " " + clickListener.adapter.items.get(clickListener.position).getMerchantName());
                    // The amount is cut to an int before widening to double, so any fraction is
                    // dropped: an amount of 1500.75 would be stored as 1500.0.
                    tr.setTransaction_amount((double)clickListener.adapter.items.get(clickListener.position).getAmount().intValue());
                    tr.setTransaction_status_title("نامعلوم");
                    tr.setBank_ref_number(clickListener.adapter.items.get(clickListener.position).getTransactionCode().getWalletMessageNumber());
                    tr.setCodepeygiri(clickListener.adapter.items.get(clickListener.position).getTransactionCode().getMessageNumber());
                    tr.setTransaction_status(-1);
                    tr.setTransaction_type(7);
                    tr.setTransaction_type_title("کسر از کیف پول");

                }
            }

            class AcceptResponseListener implements FutureCallback<JsonObject> {
                final OkConfirmListener confirmListener;

                /**
                 * Captured when the request is sent, so the reply acts on this request even if
                 * earlier removals shift positions before it arrives.
                 */
                final WalletInboxModel item;

                AcceptResponseListener(OkConfirmListener confirm) {
                    confirmListener = confirm;
                    item = confirm.clickListener.adapter.items.get(confirm.clickListener.position);
                }

                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    // A transport failure only prints the trace: the record keeps status -1 and
                    // the row stays in the list.
                    if (e != null) {
                        e.printStackTrace();
                        return;
                    }

                    // Every record with this id moves to status 1 with the success title and
                    // description, one write transaction per record.
                    if (result.get("success").getAsBoolean()) {

                        RealmQuery<TransactionHistory> query = confirmListener.clickListener.adapter
                                .realm.where(TransactionHistory.class);

                        query.equalTo("transaction_id", item.getId());
                        RealmResults<TransactionHistory> result1 = query.findAll();
                        for (TransactionHistory r : result1)
                            confirmListener.clickListener.adapter.realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        r.setTransaction_status_title("موفق");
                                        r.setTransaction_status(1);
                                        r.setDescription("تراکنش با موفقیت انجام شد");
                                    }
                                });

                        // Removes the accepted item at its current index, since earlier removals
                        // may have shifted it.
                        int index = confirmListener.clickListener.adapter.items.indexOf(item);
                        // If the item is already gone, for instance when the same row was
                        // confirmed twice and the first reply removed it, nothing changes.
                        // Example: with items [A, B, C] and B accepted, index 1 is removed, C
                        // slides to index 1, and the range change from 1 rebinds C so its buttons
                        // capture position 1.
                        if (index >= 0) {
                            confirmListener.clickListener.adapter.items.remove(index);
                            confirmListener.clickListener.adapter.notifyItemRemoved(index);
                            confirmListener.clickListener.adapter.notifyItemRangeChanged(index,adapter.getItemCount());
                        }
                    } else {
                        // On refusal, the server message is shown and stored as the record's
                        // description with status 0. The inbox is then reloaded through the
                        // activity, which installs a new adapter when that load succeeds.
                        Toast.makeText(confirmListener.clickListener.adapter.context, result.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        RealmQuery<TransactionHistory> query = confirmListener.clickListener.adapter
                                .realm.where(TransactionHistory.class);

                        query.equalTo("transaction_id", item.getId());
                        RealmResults<TransactionHistory> result1 = query.findAll();
                        for (TransactionHistory r : result1)
                            confirmListener.clickListener.adapter.realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    r.setTransaction_status_title("ناموفق");
                                    r.setTransaction_status(0);
                                    r.setDescription(result.get("message").getAsString());
                                }
                            });
                        ((WalletInboxActivity) confirmListener.clickListener.adapter.context).loadInbox();
                    }
                }
            }
        }
    }

    /**
     * Mirrors OkClickListener for rejection, holding the adapter and the bound position.
     */
    class RejectClickListener implements View.OnClickListener {

        final WalletInboxAdapter adapter;
        final int position;

        RejectClickListener(WalletInboxAdapter a, int mPosition) {
            adapter = a;
            position = mPosition;
        }

        @Override
        public void onClick(View v) {
            MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(adapter.context);
            messageDialog.title(R.string.caution)
                    .content(R.string.walletRejectmessage)
                    .positiveText(R.string.agree)
                    .theme(Theme.LIGHT)
                    .onPositive(new RejectConfirmListener(this))
                    .negativeText(R.string.disagreeupdate)
                    .negativeColorRes(R.color.white).show();
        }

        class RejectConfirmListener implements MaterialDialog.SingleButtonCallback {
            final RejectClickListener rejectClickListener;

            RejectConfirmListener(RejectClickListener oc) {
                rejectClickListener = oc;
            }

            /**
             * Posts the reject request with the same encrypted body layout as accept; no
             * TransactionHistory record is written or touched on this path.
             */
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

                String uuid = UUID.randomUUID().toString();
                PersianDate dateTime = new PersianDate();
                String fd = (new saman.zamani.persiandate.PersianDateFormat("Y/m/d H:i:s")).format(dateTime);

                /* Now send reject request to server.  */
                String message = null;

                String key = null;
                JsonObject msg = new JsonObject();
                msg.addProperty("id", rejectClickListener.adapter.items.get(rejectClickListener.position).getId());
                msg.addProperty("requestId", uuid);
                msg.addProperty("mobileNumber", rejectClickListener.adapter.functions.getMobileNumberDecrypted(rejectClickListener.adapter.context));
                Crypto c = new Crypto();
                try {

                    key = Security.RSAEncrypt(rejectClickListener.adapter.context.getApplicationContext(), c.getGenerateRandomKey());
                    message = c.Encrypt(msg.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JsonObject jReq = new JsonObject();
                jReq.addProperty("userApplicationId", rejectClickListener.adapter.functions.getGUIDDecrypted(rejectClickListener.adapter.context));
                jReq.addProperty("message", message);
                jReq.addProperty("data", key);
                (Ion.with(rejectClickListener.adapter.context))
                        .load("POST",
                                Configuration.GetWalletReject()).setJsonObjectBody(jReq)
                        .asJsonObject().setCallback(new RejectResponseListener(this));
            }

            class RejectResponseListener implements FutureCallback<JsonObject> {
                final RejectConfirmListener rejectConfirmListener;

                /**
                 * As on the accept side, captured when the request is sent, so the reply removes
                 * the right row even after positions shift.
                 */
                final WalletInboxModel item;

                RejectResponseListener(RejectConfirmListener reject) {
                    rejectConfirmListener = reject;
                    item = reject.rejectClickListener.adapter.items.get(reject.rejectClickListener.position);
                }

                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    // A transport failure only prints the trace and leaves the row in place.
                    if (e != null) {
                        e.printStackTrace();
                        return;
                    }

                    // Success removes the row the same way an accept does; a refusal shows the
                    // server message and reloads the whole inbox through the activity.
                    if (result.get("success").getAsBoolean()) {
                        int index = rejectConfirmListener.rejectClickListener.adapter.items.indexOf(item);
                        if (index >= 0) {
                            rejectConfirmListener.rejectClickListener.adapter.items.remove(index);
                            rejectConfirmListener.rejectClickListener.adapter.notifyItemRemoved(index);
                            rejectConfirmListener.rejectClickListener.adapter.notifyItemRangeChanged(index,adapter.getItemCount());
                        }
                    } else {
                        Toast.makeText(rejectConfirmListener.rejectClickListener.adapter.context, result.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        ((WalletInboxActivity) rejectConfirmListener.rejectClickListener.adapter.context).loadInbox();
                    }
                }
            }
        }
    }
}
