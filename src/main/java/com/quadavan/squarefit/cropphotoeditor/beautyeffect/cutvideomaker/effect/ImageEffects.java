package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.effect;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Ten colour effects, each set on an image view as a colour filter; the view's bitmap stays as it
 * is. The matrix builders are shared with ImageFilters.
 */
public class ImageEffects {

    /**
     * 0 gives grey, 1 leaves colours as they are, and above 1 strengthens them.
     */
    static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /**
     * Multiplies each channel; alpha keeps its scale of 1.
     */
    static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        return matrix;
    }

    /** Stretches each channel around its middle by contrast, then adds shift. */
    static ColorMatrix contrast(float contrast, float shift) {
        // Keeps 128 fixed: with contrast 1.4 and no shift, t is -51.2 and 128*1.4-51.2 = 128. With
        // contrast 1 it is a plain shift.
        float t = 128 * (1 - contrast) + shift;
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, t,
                0, contrast, 0, 0, t,
                0, 0, contrast, 0, t,
                0, 0, 0, 1, 0});
    }

    /** first, then second. */
    static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        // Changes first and returns it, so each call needs fresh matrices.
        first.postConcat(second);
        return first;
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        // A view keeps one colour filter, so each effect replaces the last.
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Grey. */
    public static void applyFirstEffect(ImageView view) {
        apply(view, saturation(0));
    }

    /** Sepia. */
    public static void applySecondEffect(ImageView view) {
        apply(view, then(saturation(0), scale(1f, 0.9f, 0.7f)));
    }

    /** Negative. */
    public static void applyThirdEffect(ImageView view) {
        // Each channel becomes 255 minus itself.
        apply(view, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Vivid colours. */
    public static void applyFourthEffect(ImageView view) {
        apply(view, saturation(2));
    }

    /** Warm. */
    public static void applyFifthEffect(ImageView view) {
        apply(view, scale(1.2f, 1f, 0.75f));
    }

    /** Cool. */
    public static void applySixthEffect(ImageView view) {
        apply(view, scale(0.75f, 1f, 1.25f));
    }

    /** Brighter. */
    public static void applySeventhEffect(ImageView view) {
        apply(view, contrast(1, 50));
    }

    /** Darker. */
    public static void applyEighthEffect(ImageView view) {
        apply(view, scale(0.55f, 0.55f, 0.55f));
    }

    /** Washed out. */
    public static void applyNinthEffect(ImageView view) {
        apply(view, then(saturation(0.4f), contrast(0.8f, 20)));
    }

    /** Red and blue swapped. */
    public static void applyTenthEffect(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
