package viewhelper;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad settings shared across screens. No unit id of this app is known, so both sets hold the ad
 * network's public test ids.
 */
public class AdConfig {
    /** The interstitial loaded by one screen and reused by the next. */
    public static InterstitialAd interstitialAd;
    /** When set, the screens ask for the test unit ids. */
    public static boolean adsLoaded;
    /**
     * AdManager gives the Primary ids to the banner and the Secondary ids to the interstitial;
     * both sets hold the same values.
     */
    public static String adUnitIdPrimary = "ca-app-pub-3940256099942544/6300978111";
    public static String adUnitIdSecondary = "ca-app-pub-3940256099942544/1033173712";
    public static String testAdUnitIdPrimary = "ca-app-pub-3940256099942544/6300978111";
    public static String testAdUnitIdSecondary = "ca-app-pub-3940256099942544/1033173712";
}
