package viewhelper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ads of a screen; the screens destroy interstitialAd and bannerAd when they close.
 */
public class AdManager {
    /**
     * When false, both loaders return at once and the static ads keep whatever they held.
     */
    public static boolean adsEnabled = true;
    public static InterstitialAd interstitialAd;
    public static AdView bannerAd;
    /**
     * The promoted apps of the start screen's grid. The ad service's promotion feed fills it; that
     * feed is not rebuilt here, so the list starts empty.
     */
    public static List<AppInfo> specialAppList = new ArrayList<>();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Loads the interstitial and puts a banner into the screen's adView container. */
    public static void loadAds(Activity activity) {
        if (!adsEnabled) return;
        // Each call makes a new interstitial and replaces the static one.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AdConfig.adsLoaded ? AdConfig.testAdUnitIdSecondary : AdConfig.adUnitIdSecondary);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        loadPreviewAds(activity);
    }

    /** Puts a banner into the screen's adView container. */
    public static void loadPreviewAds(Activity activity) {
        if (!adsEnabled) return;
        bannerAd = new AdView(activity);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdConfig.adsLoaded ? AdConfig.testAdUnitIdPrimary : AdConfig.adUnitIdPrimary);
        ((ViewGroup) activity.findViewById(R.id.adView)).addView(bannerAd);
        bannerAd.loadAd(new AdRequest.Builder().build());
    }
}
