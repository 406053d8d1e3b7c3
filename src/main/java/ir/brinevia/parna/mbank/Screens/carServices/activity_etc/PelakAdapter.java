/*
 * Shows one card per stored plate with its four parts, an ETC section when a serial exists, and
 * delete, charge and register buttons. Delete asks for confirmation, removes the matching
 * PelakHistory rows in a Realm transaction, then calls DataChangeListener so the host rebuilds the
 * list. Charge and register only pass the plate's fields to PelakActionListener, and the host
 * decides which screen follows. The adapter reads from the list given to its constructor and never
 * changes it.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.PelakModel;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;

public class PelakAdapter extends RecyclerView.Adapter<PelakAdapter.PelakViewHolder> {
    Context context;
    ArrayList<PelakModel> pelaks;
    Realm realm;
    private DataChangeListener listener;
    PelakActionListener actionListener;

    public interface DataChangeListener {
        void onDataChanged();
    }

    public interface PelakActionListener {
        void onChargeRequested(String etcTag, String p1, String p2, String p3, String p4);
        void onRegisterRequested(String p1, String p2, String p3, String p4);
    }

    public PelakAdapter(Context context, ArrayList<PelakModel> pelaks, DataChangeListener listener, PelakActionListener actionListener) {
        new WebService();
        new Functionimpl();
        new Crypto();
        this.context = context;
        this.pelaks = pelaks;
        this.listener = listener;
        this.actionListener = actionListener;
    }

    /**
     * Holds the item views found by id. Its click handler on the whole row is empty, so taps act
     * only through the buttons.
     */
    public class PelakViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView etcLogo, deleteIcon;
        Button chargeButton, registerButton;
        TextView plate1Text, plate2Text, plate3Text, plate4Text, etcNumberText;
        LinearLayout etcContainer;

        public PelakViewHolder(View itemView) {
            super(itemView);

            etcLogo = itemView.findViewById(R.id.EtcLogo);
            plate1Text = itemView.findViewById(R.id.plest1);
            plate2Text = itemView.findViewById(R.id.plest2);
            plate3Text = itemView.findViewById(R.id.plest3);
            plate4Text = itemView.findViewById(R.id.plest4);
            deleteIcon = itemView.findViewById(R.id.deletPelak);
            etcNumberText = itemView.findViewById(R.id.etcnumber);
            registerButton = itemView.findViewById(R.id.etcregister);
            chargeButton = itemView.findViewById(R.id.etccharge);
            etcContainer = itemView.findViewById(R.id.etcview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }

    }

    /**
     * Must run inside a Realm write transaction, which confirmDelete supplies. Every row whose
     * pelakid equals this item's is removed, so duplicates go together.
     */
    private void deletePelak(int position , Realm realm) {
        RealmQuery<PelakHistory> query = realm.where(PelakHistory.class);
        query.equalTo("pelakid", pelaks.get(position).getPelakid());
        RealmResults<PelakHistory> result = query.findAll();
        result.deleteAllFromRealm();

        // Notifies only after the delete so ActivityEtc reloads from Realm; the adapter's own list
        // is left as it was.
        listener.onDataChanged();
    }
    private void confirmDelete(int position , MaterialDialog dialog , DialogAction action) {
        realm = Realm.getDefaultInstance();
        // executeTransaction runs the block synchronously and commits it, or cancels the
        // transaction if the block throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm2) {
                deletePelak(position ,  realm2);
            }
        });
    }
    /**
     * Only the positive button deletes; no handler is set for the negative one, so it just
     * dismisses the dialog.
     */
    private void showDeleteDialog(int position , View view) {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.positiveText("بله");
        dialog.negativeText("خیر");
        dialog.title("توجه");
        dialog.content("آیا از حذف پلاک اطمینان دارید؟");
        dialog.onPositive((dialog2 , action) -> confirmDelete(position , dialog2 , action));
        dialog.show();
    }

    /**
     * Passes the ETC serial as the tag together with the four plate parts; the host stores them
     * for the charge screen.
     */
    private void onChargeClick(int position, View v) {
        actionListener.onChargeRequested(
                pelaks.get(position).getETCserial(),
                pelaks.get(position).getP1(),
                pelaks.get(position).getP2(),
                pelaks.get(position).getP3(),
                pelaks.get(position).getP4()
        );
    }

    private void onRegisterClick(int position, View view) {
        actionListener.onRegisterRequested(
                pelaks.get(position).getP1(),
                pelaks.get(position).getP2(),
                pelaks.get(position).getP3(),
                pelaks.get(position).getP4()
        );
    }


    @Override
    public PelakAdapter.PelakViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View V = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.etc_pelak_item, viewGroup, false);
        return new PelakAdapter.PelakViewHolder(V);
    }

    @Override
    public void onBindViewHolder(PelakAdapter.PelakViewHolder vh, int i) {
        // Every optional view is hidden first, because a recycled holder keeps the visibility of
        // the item it showed before.
        vh.etcContainer.setVisibility(View.GONE);
        vh.etcLogo.setVisibility(View.GONE);
        vh.chargeButton.setVisibility(View.GONE);
        vh.registerButton.setVisibility(View.GONE);

        if (pelaks.size() > 0) {
            // A serial of "0" is treated as no ETC tag. Serial "0" shows only the register button,
            // while "12345" shows the container, logo, number and charge button.
            if (!pelaks.get(i).getETCserial().equals("0")) {
                vh.etcContainer.setVisibility(View.VISIBLE);
                vh.etcLogo.setVisibility(View.VISIBLE);
                vh.chargeButton.setVisibility(View.VISIBLE);
                vh.etcLogo.setImageResource(R.drawable.etclogo);
                vh.etcNumberText.setText("" + pelaks.get(i).getETCserial());
            } else {
                vh.etcLogo.setVisibility(View.GONE);
                vh.etcContainer.setVisibility(View.GONE);
                vh.registerButton.setVisibility(View.VISIBLE);
            }
        }

        vh.plate1Text.setText(pelaks.get(i).getP1());
        vh.plate2Text.setText(pelaks.get(i).getP2());
        vh.plate3Text.setText(pelaks.get(i).getP3());
        vh.plate4Text.setText(pelaks.get(i).getP4());

        // Empty or null parts get placeholders after the real text is set; for example, an empty
        // p3 shows "---".
        if (TextUtils.isEmpty(pelaks.get(i).getP1())) vh.plate1Text.setText("--");
        if (TextUtils.isEmpty(pelaks.get(i).getP2())) vh.plate2Text.setText("-");
        if (TextUtils.isEmpty(pelaks.get(i).getP3())) vh.plate3Text.setText("---");
        if (TextUtils.isEmpty(pelaks.get(i).getP4())) vh.plate4Text.setText("--");


        // These listeners capture the position i given at bind time.
        vh.deleteIcon.setOnClickListener(v -> showDeleteDialog(i, v));
        vh.chargeButton.setOnClickListener(view -> onChargeClick(i, view));
        vh.registerButton.setOnClickListener(view -> onRegisterClick(i, view));
    }

    @Override
    public int getItemCount() {
        return pelaks.size();
    }
}
