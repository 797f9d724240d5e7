/*
 * Lets the user pick an image from the gallery or take one with the camera. The result is stored
 * in the static selectedBitmap, and the crop screen is opened. Each button starts an activity for
 * a result under its own request code: 123 for the gallery content picker, 12 for the camera.
 * onActivityResult tells the two apart by that code. onDestroy releases the ads held in AdManager.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import viewhelper.AdManager;

public class Square_QuadaVan_GalleryCameraActivity extends AppCompatActivity {
    private ImageView galleryButton;
    private Uri imageUri;
    private ImageView cameraButton;
    Intent pickIntent;
    /**
     * Set in onActivityResult before the crop screen starts; the crop screen reads it in its
     * onCreate.
     */
    public static Bitmap selectedBitmap;

    @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Cancelled picks do nothing; so does an image that could not be read.
        if (resultCode == RESULT_OK) {
            // A camera capture started without an output Uri returns a small bitmap in the "data"
            // extra.
            if (requestCode == 12) {
                Bundle extras = imageReturnedIntent.getExtras();
                selectedBitmap = (Bitmap) extras.get("data");
            }else {
                if (requestCode == 123) {
                    imageUri = imageReturnedIntent.getData();
                    try {
                        // A gallery pick returns a content Uri, which is decoded into a full
                        // bitmap through the content resolver.
                        selectedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // If the decode gives null, we stop here and the crop screen does not open.
                    if (selectedBitmap == null) return;
                }
            }
            // Reached for codes 12 and 123, and also for any other code with RESULT_OK, in which
            // case selectedBitmap keeps its previous value.
            Intent intent =new Intent(Square_QuadaVan_GalleryCameraActivity.this,Square_QuadaVan_CropActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {finish();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_gallery_camera);
        galleryButton=(ImageView)findViewById(R.id.gallery);
        cameraButton=(ImageView)findViewById(R.id.camera);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickIntent=new Intent();
                // The MIME filter restricts the picker to images of any format.
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
               startActivityForResult(pickIntent, 123);
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickIntent=new Intent();
                pickIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(pickIntent, 12);

            }
        });
        // Ad loading runs only when a network is available, and failures are ignored.
        if (AdManager.isNetworkAvailable(this)){ try { AdManager.loadAds(this); }catch (Exception ex){ } }
    }
    @Override
    public void onDestroy() {
        // Clears the shared AdManager ads so that nothing is left pointing at this destroyed
        // screen.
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
