/*
 * Lists border drawables from a resource-ID array as tappable thumbnails, built the same way as
 * the background list. The row count is the array length, creation and binding go through
 * inflateViewHolder and bindImage, and a tap sends the row index to the editing activity's
 * selectBorder, so positions here match the border list that activity indexes.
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

public class BorderAdapter extends RecyclerView.Adapter {
    Activity activity;
    LayoutInflater inflater;
    int images[];

    /**
     * The parameter type keeps the later cast of activity inside the click listener from failing.
     */
    public BorderAdapter(Square_QuadaVan_EditImageActivity activity, int[] images) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindImage((BorderViewHolder) holder, i);

    }

    /**
     * Reporting images.length as the count keeps position inside the array, so images[position]
     * cannot go out of bounds.
     */
    public void bindImage(BorderViewHolder borderViewHolder, final int position) {
        borderViewHolder.image.setImageResource(images[position]);

        borderViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Square_QuadaVan_EditImageActivity) activity).selectBorder(position);
            }
        });
    }

    /**
     * With attachToRoot false, the parent still supplies layout params but RecyclerView adds the
     * row itself.
     */
    public BorderViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.square_quadavan_borderitems, viewGroup, false);
        return new BorderViewHolder(view);
    }

    public class BorderViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BorderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.borderitem);
        }
    }

}
