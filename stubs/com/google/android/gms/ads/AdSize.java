// Stand-in for the Google Mobile Ads SDK's ad sizes (an ad service, not served here);
// SMART_BANNER is the banner that spans the screen's width.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
