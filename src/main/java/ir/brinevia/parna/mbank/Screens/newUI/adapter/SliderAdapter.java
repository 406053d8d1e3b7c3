/*
 * Feeds a list of drawable resource ids to an auto-scrolling image slider, one page per id. Each
 * page inflates a single-image layout, and its height is forced to the value given to the
 * constructor.
 */
package ir.brinevia.parna.mbank.Screens.newUI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {
    /**
     * Height in pixels applied to every page's image view, because a layout params height is in
     * pixels.
     */
    private int sliderHeight;
    private ArrayList<Integer> images;

    public SliderAdapter(Context context, ArrayList<Integer> items, int sliderHeight) {
        this.images = items;
        this.sliderHeight = sliderHeight;
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        // The list holds drawable resource ids, not URIs, so the value goes straight to
        // setImageResource.
        Integer imageUri = images.get(position);
        viewHolder.image.setImageResource(imageUri);
        viewHolder.image.requestLayout();
        // The height is assigned after requestLayout, but the layout pass runs later, so that pass
        // still uses the new value.
        viewHolder.image.getLayoutParams().height = sliderHeight;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_new_slideritem, null);
        return new SliderViewHolder(inflate);
    }

    @Override
    public int getCount() {
        // The page count follows the list's size when it is read, so changes to the list passed in
        // are seen on the next count.
        return images.size();
    }

    class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        AppCompatImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ImgV_newMainActivity_sliderItem);
        }
    }


}
