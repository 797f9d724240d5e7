/*
 * Drives the single-photo flow under Robolectric: a gallery or camera pick leads to the crop
 * screen, Done cuts the centred square and opens the edit screen, and that screen's tabs set
 * background, border, effect and filter before Save writes the square to a file and opens its
 * preview. The screens hand bitmaps on through static fields, GalleryCameraActivity.selectedBitmap
 * and CropActivity.croppedBitmap, so each test sets the field the next screen reads before
 * building that screen. The helpers answer a pick request, bind one row of the edit screen's list,
 * render a view to a bitmap and read an ImageView's colour matrix.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
    /**
     * The edit screen's photo is a solid fill of this colour, so a pixel equal to it shows the
     * photo unchanged and any other value shows a background, border, effect or filter.
     */
    static final int PHOTO = Color.rgb(200, 120, 40);

    /**
     * ARGB_8888 keeps exact colours, so getPixel returns the very colour written and tests can
     * compare with assertEquals.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Picks with the given button and answers the request; returns the screen started after it. */
    private Intent pick(int buttonId, int requestCode, Intent result) {
        // A fresh picker screen for each call, so no started intents are left over from an earlier
        // pick.
        Activity activity = Robolectric.buildActivity(Square_QuadaVan_GalleryCameraActivity.class).setup().get();
        activity.findViewById(buttonId).performClick();
        // The click must start an activity for result; checking its request code confirms which
        // picker branch onActivityResult will take.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // Delivers RESULT_OK with the given data to the screen's onActivityResult, which must then
        // start the crop screen returned below.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Square_QuadaVan_CropActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void galleryPickOpensTheCropScreen() {
        // Cleared first, so a non-null value afterwards can only come from this pick.
        Square_QuadaVan_GalleryCameraActivity.selectedBitmap = null;
        // The gallery answers with a content URI under request code 123, and the screen must load
        // a bitmap from it.
        pick(R.id.gallery, 123, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertNotNull(Square_QuadaVan_GalleryCameraActivity.selectedBitmap);
    }

    @Test
    public void cameraPhotoIsShownOnTheCropScreen() {
        Bitmap photo = solid(30, 20, Color.RED);
        // The camera answers under request code 12 with the bitmap itself in the "data" extra.
        Intent next = pick(R.id.camera, 12, new Intent().putExtra("data", photo));
        Activity crop = Robolectric.buildActivity(Square_QuadaVan_CropActivity.class, next).setup().get();
        ImageView cropView = (ImageView) crop.findViewById(R.id.cropimg);
        // assertSame demands the very bitmap object the camera returned, not a copy or a decoded
        // version.
        assertSame(photo, ((BitmapDrawable) cropView.getDrawable()).getBitmap());
    }

    @Test
    public void doneCropsTheCentredSquareAndOpensTheEditScreen() {
        // Worked example: for 60 x 40 the crop side is min(60, 40) = 40 and its left edge is (60 -
        // 40) / 2 = 10, so columns 10 to 49 are the square; painting just those green makes both
        // crop corners green, while any shift would take in red.
        Bitmap photo = solid(60, 40, Color.RED);
        for (int x = 10; x < 50; x++) for (int y = 0; y < 40; y++) photo.setPixel(x, y, Color.GREEN);
        // The crop screen takes its bitmap from this static field, so it is built with no intent.
        Square_QuadaVan_GalleryCameraActivity.selectedBitmap = photo;
        Activity crop = Robolectric.buildActivity(Square_QuadaVan_CropActivity.class).setup().get();
        crop.findViewById(R.id.done).performClick();

        // Done leaves its result in this static field for the edit screen to read.
        Bitmap cropped = Square_QuadaVan_CropActivity.croppedBitmap;
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(Color.GREEN, cropped.getPixel(0, 0));
        assertEquals(Color.GREEN, cropped.getPixel(39, 39));
        assertEquals(Square_QuadaVan_EditImageActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    private Square_QuadaVan_EditImageActivity edit() {
        // 40 x 40 so the photo is already square, as the crop screen would hand it on.
        Square_QuadaVan_CropActivity.croppedBitmap = solid(40, 40, PHOTO);
        return Robolectric.buildActivity(Square_QuadaVan_EditImageActivity.class).setup().get();
    }

    /** The list item at position after the tab is clicked, bound by the list's adapter. */
    private View item(Activity activity, int tabId, int position) {
        // The tab click must load that tab's items into the one shared list.
        activity.findViewById(tabId).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound by hand, so the row exists without the list laying out
        // its children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Bitmap draw(View view) {
        // A view never laid out has width 0 and would give an empty bitmap, so it is measured and
        // placed at an exact 64 x 64; views already laid out are drawn at their own size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 64, 64);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Reads the 20 floats of the view's colour filter; the cast fails unless the filter is a
     * ColorMatrixColorFilter.
     */
    private static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void backgroundGoesBehindAndBorderOverThePhoto() {
        Square_QuadaVan_EditImageActivity activity = edit();
        View square = activity.findViewById(R.id.square);
        // In the 300 px square the border covers the outer 19 px, the photo all but the outer 48.
        assertEquals(PHOTO, draw(square).getPixel(150, 150));

        // Pixel 30 lies past the 19 px border but short of the 48 px photo edge, so only the
        // background shows there.
        item(activity, R.id.tab_background, 1).performClick();
        assertEquals(Color.parseColor("#B2DFDB"), draw(square).getPixel(30, 150));
        item(activity, R.id.tab_border, 1).performClick();
        assertEquals(Color.parseColor("#212121"), draw(square).getPixel(4, 150));
        // The centre must still show the photo after a border is chosen: the border frames the
        // edges and leaves the photo visible.
        assertEquals(PHOTO, draw(square).getPixel(150, 150));
    }

    @Test
    public void effectsShowTenResultsAndTheTappedOneOnThePhoto() {
        Square_QuadaVan_EditImageActivity activity = edit();
        ImageView photo = (ImageView) activity.findViewById(R.id.photo);
        Set<Integer> thumbnails = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            ImageView thumbnail = (ImageView) item(activity, R.id.tab_effect, i);
            // The centre pixel of each thumbnail is kept so the ten effects can be shown to
            // differ.
            thumbnails.add(draw(thumbnail).getPixel(32, 32));
            thumbnail.performClick();
            // Tapping must give the photo exactly the thumbnail's colour matrix, hence a tolerance
            // of 0.
            assertArrayEquals(matrix(thumbnail), matrix(photo), 0);
        }
        // Ten distinct centre colours mean no two effects give the same result.
        assertEquals(10, thumbnails.size());
        assertNotEquals(PHOTO, draw(activity.findViewById(R.id.square)).getPixel(150, 150));
    }

    @Test
    public void filtersShowTenFilteredPhotosAndTheTappedOne() {
        Square_QuadaVan_EditImageActivity activity = edit();
        ImageView photo = (ImageView) activity.findViewById(R.id.photo);
        Set<Integer> thumbnails = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            ImageView thumbnail = (ImageView) item(activity, R.id.tab_filter, i);
            // Filters change the thumbnail bitmap's pixels rather than adding a colour filter, so
            // the value at the centre (20, 20) of the 40 x 40 photo is read from the bitmap
            // itself.
            int filtered = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(20, 20);
            thumbnails.add(filtered);
            thumbnail.performClick();
            // The tapped filter's bitmap must reach the photo with the same pixel value.
            assertEquals(filtered, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(20, 20));
        }
        assertEquals(10, thumbnails.size());
        // No thumbnail keeps the plain colour, so each filter changes the photo.
        assertTrue(!thumbnails.contains(PHOTO));
        // The static source bitmap is left unchanged, so filters write their results elsewhere.
        assertEquals(PHOTO, Square_QuadaVan_CropActivity.croppedBitmap.getPixel(20, 20));
    }

    @Test
    public void saveWritesTheSquareAsShownAndOpensItsPreview() {
        Square_QuadaVan_EditImageActivity activity = edit();
        item(activity, R.id.tab_background, 2).performClick();
        // Snapshot of the square as shown, taken before Save, to compare with the file it writes.
        Bitmap shown = draw(activity.findViewById(R.id.square));
        activity.findViewById(R.id.save).performClick();

        // Save must write exactly one file into Squarefit under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Squarefit").listFiles();
        assertEquals(1, saved.length);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Square_QuadaVan_ImageCreationPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview screen is told which file to show through the "path" extra.
        assertEquals(saved[0].getAbsolutePath(), preview.getStringExtra("path"));

        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        assertEquals(shown.getWidth(), jpeg.getWidth());
        // One probe each in the border (4), the background (30) and the photo (150).
        for (int[] p : new int[][]{{4, 150}, {30, 150}, {150, 150}}) {
            int a = shown.getPixel(p[0], p[1]), b = jpeg.getPixel(p[0], p[1]);
            // The summed red, green and blue difference must stay under 24, allowing small loss in
            // the saved file; the message names the failing point.
            assertTrue(Arrays.toString(p), Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 24);
        }
    }
}
