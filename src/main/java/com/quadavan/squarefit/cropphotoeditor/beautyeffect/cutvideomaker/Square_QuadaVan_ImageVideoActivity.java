/*
 * A menu that leads to the image creations list or the video creations list. Each choice finishes
 * this screen before starting the next. When ads are enabled and a network is available, a banner
 * is built and loaded into the adView container.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import viewhelper.AdConfig;
import viewhelper.AdManager;

public class Square_QuadaVan_ImageVideoActivity extends AppCompatActivity {
    private ImageView imagesButton;
    private ImageView backButton;
    private ImageView videosButton;

    /**
     * Built in onCreate only when ads are enabled and a network is available; loadBannerAd runs
     * only after that.
     */
    AdRequest adRequest = null;

    /**
     * Shows the container, creates a smart banner with an ad unit id chosen by AdConfig.adsLoaded,
     * adds it to the container and loads it. Any failure is printed and leaves the screen usable.
     */
    public void loadBannerAd() {
        try {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
            // The container is made visible only when a banner is actually requested.
            layout.setVisibility(View.VISIBLE);

            AdView adView = new AdView(this);
            // A smart banner spans the screen width and takes a height suited to the screen.
            adView.setAdSize(AdSize.SMART_BANNER);
            if (AdConfig.adsLoaded) adView.setAdUnitId(AdConfig.testAdUnitIdPrimary);
            else adView.setAdUnitId(AdConfig.adUnitIdPrimary);
            layout.addView(adView);
            adView.loadAd(adRequest);

        } catch (Exception ex) { ex.printStackTrace(); }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_image_video_);
        imagesButton= (ImageView) findViewById(R.id.images);
        videosButton= (ImageView) findViewById(R.id.videos);

        // Banner loading needs both the global ads switch and a working network.
        if (AdManager.adsEnabled&&AdManager.isNetworkAvailable(Square_QuadaVan_ImageVideoActivity.this)) {
            try { adRequest = new AdRequest.Builder().build(); }
            catch (Exception ex){}
            loadBannerAd();
        }
        backButton = (ImageView) findViewById(R.id.back);
        imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Square_QuadaVan_ImageVideoActivity.this,Square_QuadaVan_ImageCreationActivity.class);
                // This menu is closed before the list opens, so back from the list does not return
                // here.
                finish();
                startActivity(intent);
            }
        });
        videosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Square_QuadaVan_ImageVideoActivity.this,Square_QuadaVan_VideoCreationActivity.class);
                finish();
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
