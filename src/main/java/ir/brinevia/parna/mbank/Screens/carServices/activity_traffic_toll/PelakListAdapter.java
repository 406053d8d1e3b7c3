/*
 * Shows saved vehicle plates in a RecyclerView, one row per PelakModel with its four plate parts,
 * a delete icon and an inquiry button. A delete first asks for confirmation in a MaterialDialog.
 * It then removes the matching PelakHistory rows from the default Realm inside a transaction and
 * tells the host through OnPelakDeletedListener. The adapter never changes its own list, so
 * refreshing the rows is left to the host. The inquiry button only passes the row position to
 * OnEstelamClickListener, and the mode string given to the constructor picks that button's label.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.PelakModel;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import com.afollestad.materialdialogs.DialogAction;

public class PelakListAdapter extends RecyclerView.Adapter<PelakListAdapter.PelakViewHolder> {
    Context context;
    ArrayList<PelakModel> pelakList;
    Realm realm;
    /**
     * Picks the inquiry button label in onBindViewHolder: "trafficToll" and "AirPollutionData"
     * each set their own text, and any other value keeps the text from the layout.
     */
    String mode;
    OnEstelamClickListener estelamListener;
    private OnPelakDeletedListener deleteListener;

    public PelakListAdapter(Context context, ArrayList<PelakModel> pelakList, String mode,
                            OnPelakDeletedListener deleteListener,
                            OnEstelamClickListener estelamListener) {
        new WebService();
        new Functionimpl();
        new Crypto();
        this.context = context;
        this.pelakList = pelakList;
        this.deleteListener = deleteListener;
        this.estelamListener = estelamListener;
        this.mode = mode;
    }

    @Override
    public PelakViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.traffic_pelak_item, parent, false);
        PelakViewHolder toolHolder = new PelakViewHolder(view);
        return toolHolder;
    }

    @Override
    public void onBindViewHolder(PelakViewHolder holder, int position) {
        if (pelakList.size() > 0 && pelakList.get(position).getETCserial().equals("0")) {
        }
        holder.plate1Text.setText(pelakList.get(position).getP1());
        holder.plate2Text.setText(pelakList.get(position).getP2());
        holder.plate3Text.setText(pelakList.get(position).getP3());
        holder.plate4Text.setText(pelakList.get(position).getP4());

        pelakList.get(position).getHighwayDebt();
        pelakList.get(position).getTrafficDebt();

        // Both click lambdas capture the position at bind time, so they act on the row this holder
        // showed when it was last bound.
        holder.deleteIcon.setOnClickListener(v -> showDeleteDialog(position, v));

        switch (mode) {
            case "trafficToll":
                holder.estelamButton.setText("استعلام بدهی طرح ترافیک");
                break;
            case "AirPollutionData":
                holder.estelamButton.setText("استعلام تعداد تردد");
                break;
        }

        // Only the index reaches the listener, so the host must look the plate up in the same list
        // it gave this adapter.
        holder.estelamButton.setOnClickListener(v -> onEstelamClicked(position, v));
    }

    private void showDeleteDialog(int position, View view) {
        MaterialDialog.Builder md = new MaterialDialog.Builder(context);
        md.positiveText("بله");
        md.negativeText("خیر");
        md.title("توجه");
        md.content("آیا از حذف پلاک اطمینان دارید؟");
        md.onPositive((dialog, action) -> confirmDelete(position, dialog, action));
        md.show();
    }

    private void confirmDelete(int position, MaterialDialog dialog, DialogAction action) {
        // The Realm is opened here, on the first confirmed delete, not in the constructor, so the
        // field stays null until then.
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(deviceRealmObject -> deletePelak(position, deviceRealmObject));
    }

    private void deletePelak(int position, Realm deviceRealmObject) {
        RealmQuery<PelakHistory> query = deviceRealmObject.where(PelakHistory.class);
        // Every PelakHistory row with the tapped item's pelakid is deleted, so several rows stored
        // under one id are removed together.
        query.equalTo("pelakid", pelakList.get(position).getPelakid());
        query.findAll().deleteAllFromRealm();
        // onDeleted runs inside the transaction block, before executeTransaction returns.
        deleteListener.onDeleted();
    }

    private void onEstelamClicked(int position, View view) {
        estelamListener.onEstelamClick(position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it only changes when the caller
        // changes that list and notifies the adapter.
        return pelakList.size();
    }

    public interface OnPelakDeletedListener {
        void onDeleted();
    }

    public interface OnEstelamClickListener {
        void onEstelamClick(int position);
    }

    public class PelakViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView plate1Text;
        TextView plate2Text;
        TextView plate3Text;
        TextView plate4Text;
        ImageView deleteIcon;
        Button estelamButton;

        /**
         * Looks up the plate TextViews, the delete icon and the inquiry button once per holder, so
         * onBindViewHolder only sets text and listeners.
         */
        public PelakViewHolder(View itemView) {
            super(itemView);

            plate1Text = (TextView) itemView.findViewById(R.id.plest1);
            plate2Text = (TextView) itemView.findViewById(R.id.plest2);
            plate3Text = (TextView) itemView.findViewById(R.id.plest3);
            plate4Text = (TextView) itemView.findViewById(R.id.plest4);
            deleteIcon = (ImageView) itemView.findViewById(R.id.deletPelak);
            estelamButton = (Button) itemView.findViewById(R.id.btnEstelamTraffic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
