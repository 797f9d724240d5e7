/*
 * Shows the photo from the crop screen in a square and saves that square as a picture. Four tab
 * listeners swap four adapters, built once in onCreate, into one horizontal list. Picking an item
 * calls back into selectBackground, selectBorder, selectEffect or selectFilter, which change only
 * the matching image view. Effects and filters work on separate layers: an effect is a colour
 * filter on photoView, while a filter swaps in a new bitmap made from the cropped photo, so one of
 * each can show at once. save renders the square view as it is drawn at that moment, writes it as
 * a JPEG and opens the image preview with the file's path.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.BackgroundAdapter;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.BorderAdapter;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.EffectAdapter;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.FilterAdapter;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect.ImageEffects;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect.ImageFilters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Shows the cropped photo in a square, between a background behind it and a border over it; one
 * list, switched by four tabs, picks the background, border, effect or filter. Save writes the
 * square as shown into the Squarefit folder and opens its preview.
 */
public class Square_QuadaVan_EditImageActivity extends AppCompatActivity {
    /**
     * Read by FilterAdapter for its thumbnails, so it is set before the filter list binds.
     */
    public static ImageFilters filters;
    /**
     * Positions 0 to 2 index this array in selectBackground, so a position outside that range
     * throws ArrayIndexOutOfBoundsException.
     */
    final int[] backgrounds = {R.drawable.square_quadavan_bg1, R.drawable.square_quadavan_bg2, R.drawable.square_quadavan_bg3};
    /**
     * Indexed by selectBorder in the same way as backgrounds; its three entries allow positions 0
     * to 2.
     */
    final int[] borders = {R.drawable.square_quadavan_border1, R.drawable.square_quadavan_border2, R.drawable.square_quadavan_border3};
    /** One placeholder per effect and per filter: the adapters draw the ten results over it. */
    final int[] thumbnails = new int[10];
    /**
     * The parent view of the three image views; save draws it, so whatever it shows is what gets
     * saved.
     */
    private View square;
    private ImageView backgroundView, photoView, borderView;
    /**
     * One list shared by all four tabs; only its adapter changes.
     */
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_edit_image);
        // Each onCreate replaces the static instance with a new one.
        filters = new ImageFilters();
        // All ten entries point to the same drawable; the length of ten matches cases 0 to 9 in
        // selectEffect and selectFilter.
        Arrays.fill(thumbnails, R.drawable.square_quadavan_thumb);
        square = findViewById(R.id.square);
        backgroundView = (ImageView) findViewById(R.id.background);
        photoView = (ImageView) findViewById(R.id.photo);
        borderView = (ImageView) findViewById(R.id.border);
        // The photo view shows the cropped bitmap as it is until a filter or effect is picked.
        photoView.setImageBitmap(Square_QuadaVan_CropActivity.croppedBitmap);

        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, backgrounds);
        // Backgrounds are the list shown first; the background tab sets this same adapter instance
        // again.
        list.setAdapter(backgroundAdapter);
        // Each adapter is created once and held by its tab's listener, so going back to a tab
        // reuses the same adapter rather than building a new one.
        showListOnClick(R.id.tab_background, backgroundAdapter);
        showListOnClick(R.id.tab_border, new BorderAdapter(this, borders));
        showListOnClick(R.id.tab_effect, new EffectAdapter(this, thumbnails));
        showListOnClick(R.id.tab_filter, new FilterAdapter(this, thumbnails));

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The adapter is final so the anonymous listener can capture it.
     */
    private void showListOnClick(int tabId, final RecyclerView.Adapter adapter) {
        findViewById(tabId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping the adapter only changes the list; the background, border, effect and
                // filter already chosen stay on the square.
                list.setAdapter(adapter);
            }
        });
    }

    public void selectBackground(int position) {
        backgroundView.setImageResource(backgrounds[position]);
    }

    public void selectBorder(int position) {
        borderView.setImageResource(borders[position]);
    }

    /** The same effect for each position as EffectAdapter's thumbnails. */
    public void selectEffect(int position) {
        // setColorFilter replaces any earlier filter, so effects do not stack; a position outside
        // 0 to 9 matches no case and leaves the view as it is.
        switch (position) {
            case 0: ImageEffects.applyFirstEffect(photoView); break;
            case 1: ImageEffects.applySecondEffect(photoView); break;
            case 2: ImageEffects.applyThirdEffect(photoView); break;
            case 3: ImageEffects.applyFourthEffect(photoView); break;
            case 4: ImageEffects.applyFifthEffect(photoView); break;
            case 5: ImageEffects.applySixthEffect(photoView); break;
            case 6: ImageEffects.applySeventhEffect(photoView); break;
            case 7: ImageEffects.applyEighthEffect(photoView); break;
            case 8: ImageEffects.applyNinthEffect(photoView); break;
            case 9: ImageEffects.applyTenthEffect(photoView); break;
        }
    }

    /** Shows the cropped photo through the filter that FilterAdapter's thumbnail at position shows. */
    public void selectFilter(int position) {
        // Each call starts from the untouched cropped bitmap, so filters do not stack: picking
        // filter 1 and then filter 4 shows only filter 4's result, and a position outside 0 to 9
        // shows the plain photo.
        Bitmap photo = Square_QuadaVan_CropActivity.croppedBitmap;
        switch (position) {
            case 0: photo = filters.applyFirstFilter(this, photo); break;
            case 1: photo = filters.applySecondFilter(this, photo); break;
            case 2: photo = filters.applyThirdFilter(this, photo); break;
            case 3: photo = filters.applyFourthFilter(this, photo); break;
            case 4: photo = filters.applyFifthFilter(this, photo); break;
            case 5: photo = filters.applySixthFilter(this, photo); break;
            case 6: photo = filters.applySeventhFilter(this, photo); break;
            case 7: photo = filters.applyEighthFilter(this, photo); break;
            case 8: photo = filters.applyNinthFilter(this, photo); break;
            case 9: photo = filters.applyTenthFilter(this, photo); break;
        }
        // Any effect colour filter already set on photoView stays, so the new bitmap is shown
        // through it.
        photoView.setImageBitmap(photo);
    }

    /** Draws the square as shown and writes it as a JPEG under a new name. */
    private void save() {
        // The bitmap has the square's current on-screen size in pixels, so the saved picture
        // matches what is shown, not the photo's own resolution.
        Bitmap bitmap = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view together with its children, including photoView's colour filter
        // and the border on top.
        square.draw(new Canvas(bitmap));
        // The same Squarefit folder that the image list reads.
        File folder = new File(Environment.getExternalStorageDirectory(), "Squarefit");
        // The result is ignored; if the folder cannot be made, opening the stream below throws
        // FileNotFoundException, which is caught.
        folder.mkdirs();
        // The millisecond timestamp gives each save a new name.
        File file = new File(folder, "Squarefit_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream outputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here keeps the preview from opening when the file was not written.
            return;
        }
        Intent intent = new Intent(this, Square_QuadaVan_ImageCreationPreviewActivity.class);
        // The preview screen reads the file from the "path" extra.
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }
}
