/*
 * Shows a list of string maps as rows with a terminal code and two buttons, one to set a map
 * location and one to navigate, reading keys defined on SupportSetMapActivity. Button presses are
 * reported by row position to one MapActionListener kept in a static field. The last listener set
 * on any instance is the one that every instance calls.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SupportMapAdapter extends RecyclerView.Adapter<SupportMapAdapter.MapViewHolder> {

    HashMap<String,String> currentItem = new HashMap<String, String>();
    ArrayList<HashMap<String,String>> items ;


    public static class MapViewHolder extends RecyclerView.ViewHolder {

        TextView codeText;
        Button setLocationButton;
        Button navigationButton;


        public MapViewHolder(View v) {
            super(v);
            codeText = (TextView) v.findViewById(R.id.payanecode);
            navigationButton =(Button) v.findViewById(R.id.btn_navigation);
            setLocationButton=(Button) v.findViewById(R.id.btn_setmaplocation);
        }


    }

    public interface MapActionListener {
        void onNavigationClick(int position);
        void onSetLocationClick(int position);

    }
    private static MapActionListener actionListener;

    public SupportMapAdapter(Context context, ArrayList<HashMap<String,String>> items) {
        this.items=(ArrayList<HashMap<String, String>>) items;
    }

    public HashMap<String,String> getItem(int pos){
        return currentItem = items.get(pos);
    }

    @Override
    public void onBindViewHolder(MapViewHolder holder,final int position) {

        currentItem = items.get(position);
        // In the check below, both coordinates are parsed as doubles on every bind. Latitude
        // "35.7" with longitude "0" hides the navigation button, and INVISIBLE, unlike GONE, still
        // keeps its space so the row layout does not shift.
        holder.codeText.setText(items.get(position).get(SupportSetMapActivity.keyTerminalCode));

        // Navigation is only offered when a location has been set.
        if(Double.valueOf(currentItem.get(SupportSetMapActivity.keyLatitude)) != 0 &&
                Double.valueOf(currentItem.get(SupportSetMapActivity.keyLongitude)) != 0)
            holder.navigationButton.setVisibility(View.VISIBLE);
        else
            holder.navigationButton.setVisibility(View.INVISIBLE);

        // New listeners are attached on every bind and replace those left on a recycled holder.
        // Each one uses the position the row was bound with rather than reading the holder's
        // position when clicked.
        holder.navigationButton.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {

                actionListener.onNavigationClick(position);
            }
        });

        holder.setLocationButton.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {

                actionListener.onSetLocationClick(position);
            }
        });

    }
    @Override
    public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.support_map_item, parent, false);
            return new MapViewHolder(view);

    }

    /**
     * This writes the static field, so the listener outlives this adapter and is shared by all
     * instances.
     */
    public void setActionListener(MapActionListener clickListener) {
        this.actionListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        currentItem = items.get(position);
        return position;
    }


}
