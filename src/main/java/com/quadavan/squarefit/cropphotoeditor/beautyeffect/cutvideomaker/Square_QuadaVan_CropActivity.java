/*
 * Shows the bitmap chosen on the gallery/camera screen in a crop view. The done button stores the
 * crop in a static field and opens the edit screen. In onCreate, loadInterstitial either takes the
 * interstitial already held in AdConfig or creates, loads and stores a new one. showAdThenStart
 * later shows that ad and starts nextIntent when it closes, or starts nextIntent at once if no ad
 * is loaded, so nextIntent must be set first. onDestroy releases the interstitial and banner held
 * in AdManager.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import viewhelper.AdConfig;
import viewhelper.AdManager;

public class Square_QuadaVan_CropActivity extends AppCompatActivity {

    private CropImageView cropView;
    /**
     * Static, so the crop outlives this activity and is visible to any class. It is set only in
     * the done click.
     */
    public  static Bitmap croppedBitmap;
    private ImageView doneButton;
    Intent nextIntent;
    /**
     * Stays null unless ads are enabled and a network is available; while it is null,
     * loadInterstitial does nothing.
     */
    AdRequest adRequest=null;
    InterstitialAd interstitialAd;

    public void loadInterstitial() {
        try {
            if (adRequest!=null) {
                // An ad already held in AdConfig is reused as is, so a new one is created and
                // loaded only when that shared slot is empty.
                interstitialAd = AdConfig.interstitialAd;
                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(Square_QuadaVan_CropActivity.this);
                    // Which ad unit id is set depends on AdConfig.adsLoaded.
                    if (AdConfig.adsLoaded) interstitialAd.setAdUnitId(AdConfig.testAdUnitIdSecondary);
                    else interstitialAd.setAdUnitId(AdConfig.adUnitIdSecondary);
                    interstitialAd.loadAd(adRequest);
                    // Stored in the shared slot so a later loadInterstitial on this or another
                    // screen reuses it instead of loading again.
                    AdConfig.interstitialAd = interstitialAd;
                }
            }
        }catch (Exception ex) { ex.printStackTrace(); }
    }

    public void showAdThenStart(){
        try {
            // A ready ad is shown, and the next screen starts only from onAdClosed; otherwise the
            // next screen starts right away.
            if (interstitialAd.isLoaded()&&interstitialAd!=null) {
                interstitialAd.show();

                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        startNextActivity();
                    }
                });

                // Empties the shared slot so the next loadInterstitial builds a fresh ad rather
                // than reusing the one just shown.
                AdConfig.interstitialAd = null;
            } else startNextActivity();}
        catch (Exception ex) { ex.printStackTrace(); }
    }

    public void startNextActivity(){
        startActivity(nextIntent);
    }

     @Override
     public void onBackPressed() {
    finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_crop);
        cropView=(CropImageView)findViewById(R.id.cropimg);
        // Reads the static bitmap that the gallery/camera screen sets before it starts this
        // activity.
        cropView.setImageBitmap(Square_QuadaVan_GalleryCameraActivity.selectedBitmap);
        doneButton=(ImageView) findViewById(R.id.done);

        // Gives showAdThenStart an unloaded ad when ads are off, so isLoaded() is false and it
        // goes straight to startNextActivity.
        try { interstitialAd = new InterstitialAd(this); }
        catch (Exception ex) { ex.printStackTrace(); }

        if (AdManager.adsEnabled&&AdManager.isNetworkAvailable(this)) {
            try { adRequest = new AdRequest.Builder().build(); }catch (Exception ex){}
            loadInterstitial();
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // nextIntent must be set before showAdThenStart, because startNextActivity
                 // launches whatever it holds.
                 croppedBitmap=cropView.getCroppedBitmap();
                nextIntent=new Intent(Square_QuadaVan_CropActivity.this, Square_QuadaVan_EditImageActivity.class);
                finish();
                showAdThenStart();
                setResult(RESULT_OK);
            }
        });
        // Ad loading through AdManager is independent of the interstitial above, and any failure
        // is ignored.
        if (AdManager.isNetworkAvailable(this)){ try { AdManager.loadAds(this); } catch (Exception ex) { }}
    }
    @Override
    public void onDestroy() {
        // These are shared AdManager fields, so destroying this screen also clears ads that other
        // screens set there.
        if (AdManager.interstitialAd != null) {
            AdManager.interstitialAd.destroy();
            AdManager.interstitialAd = null;
        }
        if (AdManager.bannerAd != null) {
            AdManager.bannerAd.destroy();
            AdManager.bannerAd = null;
        }

        super.onDestroy();
    }
}
