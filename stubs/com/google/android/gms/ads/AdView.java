// Stand-in for the Google Mobile Ads SDK's banner view (an ad service, not served here): a view
// that takes its place in the layout and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** With no ad to show, it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Ignored; the SDK's banner takes this size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads a banner: the stand-in has none to load. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
