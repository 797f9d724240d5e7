// Stand-in for the Google Mobile Ads SDK's full-screen ad (an ad service, not served here): it
// never gets an ad, so isLoaded() is always false and the screens go on at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded and can be shown: never, with this stand-in. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * Ignored, so no callback ever runs.
     */
    public void setAdListener(AdListener listener) {
    }

    public void destroy() {
    }
}
