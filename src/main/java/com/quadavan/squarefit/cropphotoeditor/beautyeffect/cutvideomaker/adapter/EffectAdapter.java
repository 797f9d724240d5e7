/*
 * Builds the row of effect previews: each row shows a drawable from the given array, then has one
 * of ten ImageEffects methods run on its circular image view, chosen by row index. A tap sends
 * that index to the editing activity's selectEffect, so index 0 both previews and selects the
 * first effect. Rows from index 10 upward show the drawable with no effect call, because the
 * switch has no default branch.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.R;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_EditImageActivity;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect.ImageEffects;

import de.hdodenhof.circleimageview.CircleImageView;

public class EffectAdapter extends RecyclerView.Adapter {

    Activity activity;
    LayoutInflater inflater;
    int images[];


    public EffectAdapter(Square_QuadaVan_EditImageActivity activity, int[] images) {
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
        bindImage((EffectViewHolder) viewHolder, i);
    }

    /**
     * The drawable is set before the switch so each effect call gets a view already showing this
     * row's image; for example, position 3 sets images[3] and then runs applyFourthEffect on that
     * view.
     */
    public void bindImage(EffectViewHolder holder, final int position) {
        holder.image.setImageResource(images[position]);

        switch (position) {
            case 0:
                ImageEffects.applyFirstEffect(holder.image);
                break;
            case 1:
                ImageEffects.applySecondEffect(holder.image);
                break;
            case 2:
                ImageEffects.applyThirdEffect(holder.image);
                break;
            case 3:
                ImageEffects.applyFourthEffect(holder.image);
                break;
            case 4:
                ImageEffects.applyFifthEffect(holder.image);
                break;
            case 5:
                ImageEffects.applySixthEffect(holder.image);
                break;
            case 6:
                ImageEffects.applySeventhEffect(holder.image);
                break;
            case 7:
                ImageEffects.applyEighthEffect(holder.image);
                break;
            case 8:
                ImageEffects.applyNinthEffect(holder.image);
                break;
            case 9:
                ImageEffects.applyTenthEffect(holder.image);
                break;
        }
        // The listener sits on the whole row view rather than on the image, so a tap anywhere in
        // the row selects the effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Square_QuadaVan_EditImageActivity) activity).selectEffect(position);
            }
        });
    }

    public EffectViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.square_quadavan_effectitems, viewGroup, false);
        return new EffectViewHolder(view);
    }

    /**
     * The effectitem view in the layout must be a CircleImageView, since findViewById's result is
     * assigned to that type.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image;

        public EffectViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.effectitem);
        }
    }
}
