/*
 * Adapts a list of CRM request inquiry records to RecyclerView rows. onCreateViewHolder inflates
 * one item layout per holder, and the holder looks up its four TextViews once. onBindViewHolder
 * then copies the title, status code, kph_serial and creation date of the record at that position
 * into those views. getItemCount returns the list size, which bounds every position passed to
 * onBindViewHolder.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest.CRMRequestList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRquestInquiry_AdditionalData;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.List;

public class CRMRequestAdapter extends RecyclerView.Adapter<CRMRequestAdapter.CRMRequestViewHolder> {
    /**
     * The empty default is replaced in the constructor by the caller's list reference itself, so
     * the activity and the adapter share one list object.
     */
    private List<Response_CRMRquestInquiry_AdditionalData> items = new ArrayList<>();
    public CRMRequestAdapter(ArrayList<Response_CRMRquestInquiry_AdditionalData> items) {
        this.items = items;
    }
    @Override
    public void onBindViewHolder(CRMRequestViewHolder holder, final int position) {
        // Each call reads the record at the same position again, so the four fields always come
        // from one record.
        holder.titleView.setText(items.get(position).getKph_title());
        holder.statusView.setText(items.get(position).getStatuscode());
        holder.rahgiriCodeView.setText(items.get(position).getKph_serial());
        holder.dataView.setText(items.get(position).getCreatedon());
    }

    @Override
    public CRMRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the item layout's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_merchant_crm_request_list_item, parent, false);
        return new CRMRequestViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Inner holder class that caches the row's TextViews, so binding only has to set text instead
     * of searching the view tree each time.
     */
    public class CRMRequestViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, statusView, rahgiriCodeView, dataView;
        public CRMRequestViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            rahgiriCodeView = (TextView) itemView.findViewById(R.id.tv_RahgiriCode);
            dataView = (TextView) itemView.findViewById(R.id.tv_Data);
        }
    }
}
