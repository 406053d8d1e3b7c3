/*
 * Renders each PelakModel as a row showing its four parts, an ETC serial when it is not "0", and a
 * formatted highway debt. The delete icon opens a confirmation dialog whose positive button runs
 * DeletePelakDialogListener. That listener deletes the record and reaches the activity through
 * pelakDeletedListener. The inquiry button passes the row position to inquiryListener. Fields are
 * package-private because the delete classes read pelaks, pelakDeletedListener and realm directly.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.PelakModel;
import ir.brinevia.parna.mbank.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import com.afollestad.materialdialogs.MaterialDialog;

public class PelakHistoryAdapter extends RecyclerView.Adapter<PelakHistoryAdapter.PelakViewHolder> {

    /**
     * The list passed in by the activity, held by reference; the delete handlers look up the
     * record by position here.
     */
    ArrayList<PelakModel> pelaks;
    Context context;
    PelakInquiryListener inquiryListener;
    PelakDeletedListener pelakDeletedListener;
    /**
     * Set by DeletePelakDialogListener when a deletion is confirmed; the adapter itself never
     * opens it.
     */
    Realm realm;

    public interface PelakInquiryListener {
        void onInquire(int position);
    }

    public interface PelakDeletedListener {
        void onPelakDeleted();
    }

    public PelakHistoryAdapter(Context context, ArrayList<PelakModel> pListPelak, PelakHistoryAdapter.PelakDeletedListener listener, PelakInquiryListener pInquiryListener) {
        new WebService();
        new Functionimpl();
        new Crypto();
        this.context = context;
        this.pelaks = pListPelak;
        this.pelakDeletedListener = listener;
        this.inquiryListener = pInquiryListener;
    }

    @Override
    public PelakViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.highway_pelak_item, parent, false);
        PelakViewHolder vh = new PelakViewHolder(v);
        return vh;
    }

    public class PelakViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView etcLogo;
        ImageView deleteIcon;
        TextView plate1View;
        TextView plate2View;
        TextView plate3View;
        TextView plate4View;
        TextView highwayDebtView;
        Button inquiryButton;
        LinearLayout etcLayout;
        TextView etcNumberView;

        /**
         * Each id must exist in highway_pelak_item, since the looked-up views are used without
         * null checks.
         */
        public PelakViewHolder(View itemView) {
            super(itemView);

            etcLogo = (ImageView) itemView.findViewById(R.id.EtcLogo);
            plate1View = (TextView) itemView.findViewById(R.id.plest1);
            plate2View = (TextView) itemView.findViewById(R.id.plest2);
            plate3View = (TextView) itemView.findViewById(R.id.plest3);
            plate4View = (TextView) itemView.findViewById(R.id.plest4);
            deleteIcon = (ImageView) itemView.findViewById(R.id.deletPelak);
            highwayDebtView = (TextView) itemView.findViewById(R.id.HighwayDebtAmount);
            inquiryButton = (Button) itemView.findViewById(R.id.btnEstelamHighway);
            etcLayout = (LinearLayout) itemView.findViewById(R.id.etcview);
            etcNumberView = (TextView) itemView.findViewById(R.id.etcnumber);

            itemView.setOnClickListener(this);
        }

        /**
         * Empty, so tapping a row does nothing; only the delete icon and the inquiry button act.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Only the positive button gets a callback, so choosing the negative one deletes nothing.
     */
    private void showDeleteConfirmation(int position, View view) {
        MaterialDialog.Builder msg = new MaterialDialog.Builder(this.context);
        msg.positiveText("بله");
        msg.negativeText("خیر");
        msg.title("توجه");
        msg.content("آیا از حذف پلاک اطمینان دارید؟");
        msg.onPositive(new DeletePelakDialogListener(this,position));
        msg.show();
    }

    private void onInquireClick(int position, View view) {
        inquiryListener.onInquire(position);
    }

    @Override
    public void onBindViewHolder(final PelakViewHolder holder, final int position) {
        // A serial of "0" hides the ETC logo and block; any other serial shows the block with the
        // serial text.
        if (pelaks.size() > 0) {
            if (!pelaks.get(position).getETCserial().equals("0")) {
                holder.etcLogo.setImageResource(R.drawable.etclogo);
                holder.etcLayout.setVisibility(View.VISIBLE);
                holder.etcNumberView.setText(pelaks.get(position).getETCserial() + "");
            } else {
                holder.etcLogo.setVisibility(View.GONE);
                holder.etcLayout.setVisibility(View.GONE);
            }
        }
        holder.plate1View.setText(pelaks.get(position).getP1());
        holder.plate2View.setText(pelaks.get(position).getP2());
        holder.plate3View.setText(pelaks.get(position).getP3());
        holder.plate4View.setText(pelaks.get(position).getP4());
        // A null debt leaves the text as the view already had it. Otherwise the debt must parse as
        // an int; 1500000 is shown as 1,500,000 using US grouping, followed by a fixed unit
        // suffix.
        if (pelaks.get(position).getHighwayDebt() != null) {
            String highwayDebt = NumberFormat.getNumberInstance(Locale.US).format(
                    Integer.valueOf(pelaks.get(position).getHighwayDebt())
            ) + " ریال";
            holder.highwayDebtView.setText(highwayDebt);
        }
        String trafficDebt = pelaks.get(position).getTrafficDebt();
        // The handlers capture the position at bind time. This stays correct because every
        // deletion rebuilds the whole adapter from Realm.
        holder.deleteIcon.setOnClickListener(v -> showDeleteConfirmation(position,v));
        holder.inquiryButton.setOnClickListener(v -> onInquireClick(position,v));
    }

    @Override
    public int getItemCount() {
        return pelaks.size();
    }
}
