// Stand-in for the Google Mobile Ads SDK's ad sizes (an ad service, not served here); g is the
// banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
