/*
 * Turns a bitmap into a filtered copy. Each of the ten public methods builds a colour matrix,
 * using the builders shared with ImageEffects, and passes it to filter. filter draws the source
 * through that matrix onto a fresh bitmap of the same size. Because the caller always gets a new
 * bitmap, a caller can start again from the same source every time.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import static com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect.ImageEffects.contrast;
import static com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect.ImageEffects.saturation;
import static com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect.ImageEffects.scale;
import static com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect.ImageEffects.then;

/**
 * Ten colour filters; each returns a new bitmap of the source's pixels drawn through its filter,
 * and leaves the source as it is.
 */
public class ImageFilters {

    /**
     * The result is always ARGB_8888, whatever the source's config, and it is drawn at 0,0 so its
     * size matches the source pixel for pixel.
     */
    private static Bitmap filter(Bitmap source, ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** More contrast. */
    public Bitmap applyFirstFilter(Activity activity, Bitmap source) {
        // With contrast 1.4 and shift 0, the offset is 128 × (1 − 1.4) = −51.2, so a channel value
        // of 200 becomes 200 × 1.4 − 51.2 = 228.8.
        return filter(source, contrast(1.4f, 0));
    }

    /** Rose. */
    public Bitmap applySecondFilter(Activity activity, Bitmap source) {
        return filter(source, scale(1.25f, 0.85f, 0.9f));
    }

    /** Green. */
    public Bitmap applyThirdFilter(Activity activity, Bitmap source) {
        return filter(source, scale(0.85f, 1.2f, 0.85f));
    }

    /** Instant film. */
    public Bitmap applyFourthFilter(Activity activity, Bitmap source) {
        return filter(source, new ColorMatrix(new float[]{
                1.44f, -0.06f, -0.06f, 0, -8,
                -0.12f, 1.38f, -0.12f, 0, 13,
                -0.02f, -0.02f, 1.48f, 0, -5,
                0, 0, 0, 1, 0}));
    }

    /** Hard black and white. */
    public Bitmap applyFifthFilter(Activity activity, Bitmap source) {
        // Grey first, then contrast 1.6 with an offset of 128 × (1 − 1.6) = −76.8: grey 100
        // becomes 83.2, and grey 200 becomes 243.2.
        return filter(source, then(saturation(0), contrast(1.6f, 0)));
    }

    /** Punchy. */
    public Bitmap applySixthFilter(Activity activity, Bitmap source) {
        return filter(source, then(saturation(1.6f), contrast(1.2f, 0)));
    }

    /** Faded. */
    public Bitmap applySeventhFilter(Activity activity, Bitmap source) {
        // Contrast 0.7 with shift 30 gives an offset of 128 × 0.3 + 30 = 68.4, so 0 becomes 68.4
        // and 255 becomes 246.9, which narrows the range.
        return filter(source, contrast(0.7f, 30));
    }

    /** Purple. */
    public Bitmap applyEighthFilter(Activity activity, Bitmap source) {
        return filter(source, scale(1.1f, 0.8f, 1.2f));
    }

    /** Night. */
    public Bitmap applyNinthFilter(Activity activity, Bitmap source) {
        // then applies the saturation matrix before the scale, so colours are dulled first and
        // then tinted.
        return filter(source, then(saturation(0.5f), scale(0.6f, 0.7f, 1f)));
    }

    /** Golden. */
    public Bitmap applyTenthFilter(Activity activity, Bitmap source) {
        return filter(source, then(saturation(0.8f), scale(1.2f, 1.05f, 0.6f)));
    }
}
