/*
 * Renders a row of live filter previews of the photo being edited. Each row first shows a
 * placeholder drawable from the array; for positions 0 to 9 it then replaces that with the bitmap
 * returned by the matching method of the editing activity's static filters object, run on the crop
 * screen's static croppedBitmap. Both statics must be set before the list binds, since every bind
 * reads them. A tap reports the index to selectFilter, so index n both previews and picks the
 * filter in that slot.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.R;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_CropActivity;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_EditImageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class FilterAdapter extends RecyclerView.Adapter {

    Activity activity;
    LayoutInflater inflater;
    int images[];


    public FilterAdapter(Square_QuadaVan_EditImageActivity activity, int[] images) {
        this.activity = activity;
        this.images = images;
        inflater = LayoutInflater.from(activity);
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
        bindImage((FilterViewHolder) viewHolder, i);
    }

    /**
     * Binding happens on the UI thread, and no result is cached, so each time a row scrolls back
     * into view its filter runs again on the cropped bitmap.
     */
    public void bindImage(FilterViewHolder holder, final int position) {
        holder.image.setImageResource(images[position]);

        // For example, position 2 sets images[2] and then overwrites it with applyThirdFilter's
        // result, while a position of 10 or more keeps the placeholder because no case matches.
        switch (position) {
            case 0:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applyFirstFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 1:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applySecondFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 2:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applyThirdFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 3:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applyFourthFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 4:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applyFifthFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 5:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applySixthFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 6:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applySeventhFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 7:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applyEighthFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 8:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applyNinthFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
            case 9:
                holder.image.setImageBitmap(Square_QuadaVan_EditImageActivity.filters.applyTenthFilter(activity, Square_QuadaVan_CropActivity.croppedBitmap));
                break;
        }
        // The listener is attached to the image itself, so only taps on the circle select the
        // filter.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Square_QuadaVan_EditImageActivity) activity).selectFilter(position);
            }
        });
    }

    public FilterViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.square_quadavan_filter_items, viewGroup, false);
        return new FilterViewHolder(view);
    }

    /**
     * The filter_item view in the layout must be a CircleImageView for this assignment to hold.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image;

        public FilterViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.filter_item);
        }
    }
}
