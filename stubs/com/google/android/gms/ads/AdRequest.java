// Stand-in for the Google Mobile Ads SDK's ad request (an ad service, not served here): it carries
// nothing, since the stand-in never asks a network for an ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
