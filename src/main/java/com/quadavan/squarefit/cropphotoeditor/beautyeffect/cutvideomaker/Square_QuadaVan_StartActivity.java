/*
 * The home screen. Its main buttons set nextIntent to the gallery/camera, creations or video-edit
 * screen and call showAdThenStart. That method shows the shared interstitial first when it is
 * loaded and otherwise starts the screen at once. The interstitial comes from loadInterstitial,
 * which reuses AdConfig's ad or creates and stores one. The screen also shares the store link,
 * opens the privacy page, and runs a banner slider from three drawables. A grid built from
 * AdManager.specialAppList opens each app's store page. Back opens an exit dialog instead of
 * closing directly.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.SliderPagerAdapter;
import com.squareup.picasso.Picasso;

import viewhelper.AdConfig;
import viewhelper.AdManager;
import viewhelper.AppInfo;

public class Square_QuadaVan_StartActivity extends AppCompatActivity {
    private ImageView creationButton, singleButton, getStartedButton, shareAppButton, privacyButton;
    Intent nextIntent;
    InterstitialAd interstitialAd;
    private ViewPager viewPager;
    private GridView gridView;
    /**
     * Three drawables passed to SliderPagerAdapter for the view pager.
     */
    final int[] bannerImages = {R.drawable.square_quadavan_banner1, R.drawable.square_quadavan_banner2, R.drawable.square_quadavan_banner3};
    AdRequest adRequest=null;

    /**
     * Shares plain text with the app name as subject and the store URL as body, through a chooser
     * titled from resources.
     */
    private static void shareApp(Context context) {

        String subject = context.getString(R.string.app_name);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.STORE_URL);
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_with)));
    }

    /**
     * Same flow as on the crop screen: it does nothing while adRequest is null, reuses
     * AdConfig.interstitialAd when present, and otherwise creates, loads and stores a new one.
     */
    public void loadInterstitial() {
        try {

            if (adRequest!=null) {

                interstitialAd = AdConfig.interstitialAd;
                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(Square_QuadaVan_StartActivity.this);
                    // The ad unit id depends on AdConfig.adsLoaded.
                    if (AdConfig.adsLoaded) interstitialAd.setAdUnitId(AdConfig.testAdUnitIdSecondary);
                    else interstitialAd.setAdUnitId(AdConfig.adUnitIdSecondary);
                    interstitialAd.loadAd(adRequest);


                    // The shared slot lets later screens reuse this ad instead of loading another.
                    AdConfig.interstitialAd = interstitialAd;
                }

            }
        }catch (Exception ex) { ex.printStackTrace(); }
    }

    public void showAdThenStart(){
        try {


                // A loaded ad is shown and the next screen starts from onAdClosed; otherwise the
                // next screen starts immediately.
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            startNextActivity();
                        }
                    });
                    // Emptying the slot forces the next loadInterstitial to build a fresh ad.
                    AdConfig.interstitialAd = null;
                } else startNextActivity();


        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Launches whatever the last button click put into nextIntent.
     */
    public void startNextActivity(){
        startActivity(nextIntent);
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on each back press; the activity closes only from its yes button.
        final Dialog exitDialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.square_quadavan_exit_dialog, null, false);
        exitDialog.setContentView(view);
        // Not cancelable, so back and outside touches do not close it; only the no and yes buttons
        // do.
        exitDialog.setCancelable(false);

        ImageView noButton = (ImageView) view.findViewById(R.id.no);
        ImageView yesButton = (ImageView) view.findViewById(R.id.yes);
        ImageView rateButton = (ImageView) view.findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's store page, built from its own package name.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog, then the activity.
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Suppresses the lint check on the view casts below.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_start);
        singleButton = (ImageView) findViewById(R.id.single);
        creationButton = (ImageView) findViewById(R.id.creation);
        viewPager = (ViewPager) findViewById(R.id.viewPage);
        getStartedButton = (ImageView) findViewById(R.id.buttonGetStarted);
        shareAppButton = (ImageView) findViewById(R.id.share_app);

        // Gives showAdThenStart an unloaded ad when ads are off, so it falls through to
        // startNextActivity.
        try { interstitialAd = new InterstitialAd(this); }
        catch (Exception ex) { ex.printStackTrace(); }

        // The interstitial is requested only when ads are enabled and a network is available.
        if (AdManager.adsEnabled&&AdManager.isNetworkAvailable(this)) {
            try { adRequest = new AdRequest.Builder().build(); }catch (Exception ex){}
          loadInterstitial();
        }

        gridView = (GridView) findViewById(R.id.grid_view);
        // The adapter reads AdManager.specialAppList directly, so the grid shows whatever that
        // list holds when it is drawn.
        AppGridAdapter adapter = new AppGridAdapter(this);
        gridView.setAdapter(adapter);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button sets nextIntent first, because showAdThenStart, directly or from
                // onAdClosed, launches it.
                nextIntent = new Intent(Square_QuadaVan_StartActivity.this, Square_QuadaVan_GalleryCameraActivity.class);
               showAdThenStart();
            }
        });
        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(Square_QuadaVan_StartActivity.this, Square_QuadaVan_ImageVideoActivity.class);
               showAdThenStart();
            }

        });
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(Square_QuadaVan_StartActivity.this,Square_QuadaVan_Video_Edit_Activity.class);
             showAdThenStart();
            }
        });
        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(Square_QuadaVan_StartActivity.this);

            }
        });
        // Slides through the three banner drawables.
        SliderPagerAdapter viewPagerAdapter = new SliderPagerAdapter(this, bannerImages);

        viewPager.setAdapter(viewPagerAdapter);

        privacyButton = (ImageView) findViewById(R.id.img_privacy);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the privacy policy page in whatever app handles web links.
                intent.setData(Uri.parse("https://privacy-policy.example/"));
                startActivity(intent);
            }
        });

    }

    /**
     * An inner class so the row click can call the activity's startActivity. Every row comes from
     * AdManager.specialAppList by position.
     */
    public class AppGridAdapter extends BaseAdapter {
        private Context context;

        public AppGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The grid has as many rows as AdManager.specialAppList has entries.
            return AdManager.specialAppList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return null and 0 for every position; getView reads the list
            // by position instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view passed in is not used.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            AppInfo info = AdManager.specialAppList.get(i);

            View rowView = layoutInflater.inflate(R.layout.square_quadavan_helper_adaper_gridview, null);


            TextView titleView = (TextView) rowView.findViewById(R.id.txt_title);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.iv);
            // The package name is stored as the row's tag, and the click listener reads it back
            // from the clicked view.
            rowView.setTag(info.getPackageName());
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A market: link needs an app that handles it; if none does, the exception
                        // is caught and printed.
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + view.getTag())));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            titleView.setText(info.getTitle());
            // Picasso loads the icon from its URL asynchronously into the row's image view.
            Picasso.with(context).load(info.getIconUrl()).into(imageView);

            return rowView;
        }
    }
}
