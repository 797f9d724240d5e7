/*
 * Shows each background drawable from a resource-ID array as a thumbnail in a RecyclerView and
 * reports taps back to the editing activity. The array length sets the row count,
 * onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and bindImage, and a tap
 * passes the row index to the activity's selectBackground, so positions here must line up with the
 * background list that activity indexes.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.R;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_EditImageActivity;

public class BackgroundAdapter extends RecyclerView.Adapter {

    Activity activity;
    LayoutInflater inflater;
    int images[];

    /**
     * Only the editing activity is accepted because the click listener later casts the stored
     * Activity back to that type.
     */
    public BackgroundAdapter(Square_QuadaVan_EditImageActivity activity, int[] images) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindImage((BackgroundViewHolder) viewHolder, i);
    }

    /**
     * The listener captures the final position, so each rebind of a recycled holder replaces it
     * with one carrying the new row index.
     */
    public void bindImage(BackgroundViewHolder backgroundViewHolder, final int position) {
        backgroundViewHolder.image.setImageResource(images[position]);
        backgroundViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Square_QuadaVan_EditImageActivity) activity).selectBackground(position);
            }
        });
    }

    public BackgroundViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.square_quadavan_background_items, viewGroup, false);
        return new BackgroundViewHolder(view);
    }

    /**
     * The layout must contain the bgitem id, otherwise image stays null and binding throws.
     */
    class BackgroundViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bgitem);
        }
    }
}
