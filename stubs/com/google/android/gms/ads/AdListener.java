// Stand-in for the Google Mobile Ads SDK's ad listener (an ad service, not served here);
// onAdClosed() is called when a shown ad is closed, which with the stand-in never happens.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
