/*
 * Binds a list of string maps to RecyclerView rows that show only the value stored under
 * OtpMyListActivity.terminalCodeKey, inflating every row from R.layout.myotplist_item whatever its
 * view type. A tap on a row goes through its view holder to one listener kept in a static field,
 * so setting it on any instance changes it for all of them, and that listener receives the row's
 * adapter position. currentItem holds whichever map was most recently read by getItem, binding or
 * the view-type lookup.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OtpListAdapter extends RecyclerView.Adapter<OtpListAdapter.OtpViewHolder> {

    HashMap<String,String> currentItem = new HashMap<String, String>();
    ArrayList<HashMap<String,String>> items ;


    public static class OtpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        TextView codeText;


        public OtpViewHolder(View v) {
            super(v);
            codeText = (TextView) v.findViewById(R.id.payanecode);

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read when the click happens, so it gives the row's current
            // place in the adapter. RecyclerView reports NO_POSITION (-1) while the row's position
            // is pending an update or the row is being removed, and that value is passed on as it
            // is.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface OtpItemClickListener {
        void onItemClick(int position, View v);
    }
    private static OtpItemClickListener clickListener;

    /**
     * The list is kept by reference rather than copied, and the context argument is not stored.
     */
    public OtpListAdapter(Context context, ArrayList<HashMap<String,String>> items) {
        this.items=(ArrayList<HashMap<String, String>>) items;
    }

    public HashMap<String,String> getItem(int pos){
        return currentItem = items.get(pos);
    }

    @Override
    public void onBindViewHolder(OtpViewHolder holder,final int position) {

        currentItem = items.get(position);
        holder.codeText.setText(items.get(position).get(OtpMyListActivity.terminalCodeKey));
    }
    @Override
    public OtpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myotplist_item, parent, false);
            return new OtpViewHolder(view);

    }

    public void setOnItemClickListener(OtpItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every position is reported as its own view type.
    @Override
    public int getItemViewType(int position) {
        currentItem = items.get(position);
        return position;
    }


}
