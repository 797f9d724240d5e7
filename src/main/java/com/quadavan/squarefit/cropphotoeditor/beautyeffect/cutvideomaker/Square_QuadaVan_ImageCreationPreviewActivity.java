/*
 * Shows an image decoded from the file path passed in the "path" extra. Back, home and share
 * buttons sit around it. Sharing saves what the image view currently draws to a fixed file under
 * an app folder on external storage, then offers it to other apps. It goes through a FileProvider
 * content Uri and the system chooser. onDestroy releases the ads held in AdManager.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import viewhelper.AdManager;

public class Square_QuadaVan_ImageCreationPreviewActivity extends AppCompatActivity {
    private ImageView backButton,saveImageView;
    private ImageView shareButton,homeButton;



    /**
     * The saved image comes from the view's drawing cache, so it has the view's on-screen size,
     * not necessarily the source file's.
     */
    private void shareImage() {
        saveImageView.setDrawingCacheEnabled(true);
        Bitmap bitmap=saveImageView.getDrawingCache();
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.APP_NAME);
        folder.mkdirs();
        // The fixed name means each share overwrites the previous file.
        File file = new File(folder, AppConstants.APP_NAME +".jpg");

        // Any old file is removed first, so the next step always creates a new, empty file.
        if (file.exists())
            file.delete();
        try {
            if (!file.exists())
                file.createNewFile();
            OutputStream outputStream = new FileOutputStream(file);
            try {
                // For PNG the quality argument is ignored, so the 10 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10,outputStream);
            } finally {
                outputStream.close();
            }
            // Turns the drawing cache off only after a successful write.
            saveImageView.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was written, so there is nothing to share.
            return;
        }

        // Built only after the file was written, since the return above skips sharing on any
        // failure.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // A content Uri from this app's FileProvider, which the receiving app is allowed to read.
        Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        // Lets the chosen app read the content Uri without holding storage permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        // The text extra joins the app name and the store URL constant.
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.APP_NAME + "Create By : " +AppConstants.STORE_URL);
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_image_creation_pre);
        saveImageView = (ImageView) findViewById(R.id.saveimage);
        backButton=(ImageView) findViewById(R.id.creationback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the file cannot be decoded, decodeFile returns null and the image view is left empty.
        String path = getIntent().getStringExtra("path");
        Log.e("video","path");
        saveImageView.setImageBitmap(BitmapFactory.decodeFile(path));
        homeButton=(ImageView) findViewById(R.id.home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Square_QuadaVan_ImageCreationPreviewActivity.this,Square_QuadaVan_StartActivity.class);
                finish();
                startActivity(intent);
            }
        });
        shareButton=(ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        // Preview screens use loadPreviewAds rather than loadAds, and any failure is ignored.
        if (AdManager.isNetworkAvailable(this)){ try { AdManager.loadPreviewAds(this); }catch(Exception ex) {}}

    }
   @Override
 public void onDestroy() {
// Clears the shared AdManager interstitial and banner so they are not kept past this screen.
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
