/*
 * Feeds a ViewPager slider with one page per drawable in the array, inflating a fresh page view
 * whenever the pager asks for a position and removing it when the pager discards it. The inflated
 * root view serves as the page key itself, which isViewFromObject checks by identity.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.R;

public class SliderPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    int[] images;

    public SliderPagerAdapter(Context context, int images[]) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int i) {

        // Inflated without attaching, then added to the container explicitly, since PagerAdapter
        // expects instantiateItem to add the page itself.
        View view = inflater.inflate(R.layout.square_quadavan_slider_img, container, false);
        ImageView imageView = view.findViewById(R.id.img_slider);
        imageView.setImageResource(images[i]);

        Log.e("img", String.valueOf(images));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root returned by instantiateItem, and this cast requires the slider
        // layout's root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
