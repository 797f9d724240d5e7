/*
 * Runs the creation screens under Robolectric and checks them through their views and the intents
 * they start. Helpers write image or video files into the Squarefit and Squarefit_Video folders on
 * external storage, build a screen with setup, and then tap rows, buttons and dialog answers. Each
 * test checks the rows shown, the files left on disk, or the class and "path" extra of the next
 * started activity. The video files are three plain bytes, so only listing, paths and playback
 * state are checked, never decoding.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.ImageCreationAdapter;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.VideoCreationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric provides the Android classes, external storage and the main looper these tests use.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /** Writes a 50x50 PNG of color, or a few bytes when color is null, into the folder. */
    private static File write(String folder, String name, Integer color) throws IOException {
        // Files go under the external storage directory, where the screens read them.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (color == null) {
                // Three bytes are not a real video; the list and preview tests need only the
                // file's name and path.
                out.write(new byte[]{1, 2, 3});
            } else {
                // A 50 × 50 bitmap filled with one colour, so any pixel can be checked, for
                // example the centre at 25,25.
                Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }

    private static String started(Activity activity) {
        // Takes the next started intent from the shadow; if none was started, the result is null
        // and the test fails with an exception.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(Activity activity, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // Expects the row at this position to already be laid out by setup; otherwise the view
        // holder is null.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity) {
        // Counts the adapter's items rather than the views on screen.
        return ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    @Test
    public void hubOpensTheListsAndShowsTheBanner() {
        // setup runs the screen through create, start and resume, and makes it visible.
        Activity hub = Robolectric.buildActivity(Square_QuadaVan_ImageVideoActivity.class).setup().get();
        ViewGroup adView = (ViewGroup) hub.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // The first child of the adView container must be an AdView, which shows a banner was
        // added.
        assertTrue(adView.getChildAt(0) instanceof AdView);
        hub.findViewById(R.id.images).performClick();
        assertEquals(Square_QuadaVan_ImageCreationActivity.class.getName(), started(hub));

        // A new hub is built for each tap, so each check reads the intent started by that tap
        // alone.
        hub = Robolectric.buildActivity(Square_QuadaVan_ImageVideoActivity.class).setup().get();
        hub.findViewById(R.id.videos).performClick();
        assertEquals(Square_QuadaVan_VideoCreationActivity.class.getName(), started(hub));

        hub = Robolectric.buildActivity(Square_QuadaVan_ImageVideoActivity.class).setup().get();
        hub.findViewById(R.id.back).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void imageListShowsTheSavedImages() throws IOException {
        write("Squarefit", "a.png", Color.RED);
        File b = write("Squarefit", "b.png", Color.BLUE);
        Activity list = Robolectric.buildActivity(Square_QuadaVan_ImageCreationActivity.class).setup().get();
        // Two files give two rows.
        assertEquals(2, rows(list));

        // The row is found by file name, since File.list gives no fixed order.
        row(list, indexOf(list, "b.png")).findViewById(R.id.creationimage).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(Square_QuadaVan_ImageCreationPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), preview.getStringExtra("path"));

        list = Robolectric.buildActivity(Square_QuadaVan_ImageCreationActivity.class).setup().get();
        list.findViewById(R.id.txtcreatenew).performClick();
        assertEquals(Square_QuadaVan_StartActivity.class.getName(), started(list));
    }

    private static int indexOf(Activity list, String name) {
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        // Both adapter types expose their names as fileNames; the cast is picked by the adapter's
        // type.
        return adapter instanceof ImageCreationAdapter
                ? ((ImageCreationAdapter) adapter).fileNames.indexOf(name)
                : ((VideoCreationAdapter) adapter).fileNames.indexOf(name);
    }

    /** Taps the row's delete and answers the dialog with button; the list has one row. */
    private static void deleteAndAnswer(Class<? extends Activity> screen, int deleteId, int button, File file) {
        Activity list = Robolectric.buildActivity(screen).setup().get();
        row(list, 0).findViewById(deleteId).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Running the main looper lets the dialog's work finish before the file and the rows are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the negative answer keeps the file; any other answer expects the file to be gone
        // and no rows left.
        boolean kept = button == DialogInterface.BUTTON_NEGATIVE;
        assertEquals(kept, file.exists());
        assertEquals(kept ? 1 : 0, rows(list));
    }

    @Test
    public void deletingAsksFirst() throws IOException {
        File image = write("Squarefit", "a.png", Color.RED);
        deleteAndAnswer(Square_QuadaVan_ImageCreationActivity.class, R.id.deletecreation, DialogInterface.BUTTON_NEGATIVE, image);
        // The same file is used again: the negative answer before kept it, so this screen still
        // lists one row, which the positive answer removes.
        deleteAndAnswer(Square_QuadaVan_ImageCreationActivity.class, R.id.deletecreation, DialogInterface.BUTTON_POSITIVE, image);
        File video = write("Squarefit_Video", "a.mp4", null);
        deleteAndAnswer(Square_QuadaVan_VideoCreationActivity.class, R.id.delete_video_creation, DialogInterface.BUTTON_NEGATIVE, video);
        deleteAndAnswer(Square_QuadaVan_VideoCreationActivity.class, R.id.delete_video_creation, DialogInterface.BUTTON_POSITIVE, video);
    }

    @Test
    public void imagePreviewShowsSharesAndGoesHome() throws IOException {
        File image = write("Squarefit", "a.png", Color.RED);
        Intent intent = new Intent().putExtra("path", image.getAbsolutePath());
        // The intent is passed to buildActivity so the screen can read its "path" extra in
        // onCreate.
        Activity preview = Robolectric.buildActivity(Square_QuadaVan_ImageCreationPreviewActivity.class, intent).setup().get();
        ImageView shown = (ImageView) preview.findViewById(R.id.saveimage);
        // The centre pixel must be the red the file was written with, which shows the preview
        // loaded that file.
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(25, 25));

        preview.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared copy is expected at a folder and file name both built from APP_NAME.
        File shared = new File(Environment.getExternalStorageDirectory(), AppConstants.APP_NAME + "/" + AppConstants.APP_NAME + ".jpg");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the content URI must give as many bytes as the shared file holds, which ties the
        // URI to that file.
        assertEquals(shared.length(), readAll(preview.getContentResolver().openInputStream(stream)).length);
        assertTrue(shared.length() > 0);

        preview.findViewById(R.id.home).performClick();
        assertEquals(Square_QuadaVan_StartActivity.class.getName(), started(preview));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop stops when read returns -1 at the end of the stream, or 0.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    @Test
    public void imageListOpensEmptyWhenTheFolderCannotBeRead() throws IOException {
        // A plain file where the folder should be: it cannot be listed.
        new File(Environment.getExternalStorageDirectory(), "Squarefit").createNewFile();
        Activity list = Robolectric.buildActivity(Square_QuadaVan_ImageCreationActivity.class).setup().get();
        // The unreadable folder gives zero rows instead of a crash.
        assertEquals(0, rows(list));
    }

    @Test
    public void videoListPlaysTheSavedVideos() throws IOException {
        write("Squarefit_Video", "a.mp4", null);
        File b = write("Squarefit_Video", "b.mp4", null);
        Activity list = Robolectric.buildActivity(Square_QuadaVan_VideoCreationActivity.class).setup().get();
        assertEquals(2, rows(list));
        View row = row(list, indexOf(list, "b.mp4"));
        // Each row's VideoView gets the full path of its file.
        assertEquals(b.getAbsolutePath(), shadowOf((VideoView) row.findViewById(R.id.creationvideo)).getVideoPath());
        row.findViewById(R.id.play).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(Square_QuadaVan_VideoCreationPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), preview.getStringExtra("path"));
    }

    @Test
    public void videoPreviewPlaysThePath() throws IOException {
        File video = write("Squarefit_Video", "a.mp4", null);
        Intent intent = new Intent().putExtra("path", video.getAbsolutePath());
        Activity preview = Robolectric.buildActivity(Square_QuadaVan_VideoCreationPreviewActivity.class, intent).setup().get();
        ShadowVideoView videoView = shadowOf((VideoView) preview.findViewById(R.id.video));
        assertEquals(video.getAbsolutePath(), videoView.getVideoPath());
        // START shows the preview called start on the video view.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
    }
}
