/*
 * Tests the video cutter. Robolectric's shadow extractor and metadata retriever are given one
 * track and a 3000 ms duration for a content URI; picking that URI and tapping Cut must write the
 * track's samples to a single file under Squarefit_Video and open the preview with its path.
 * Cutting before any pick must write nothing, start nothing and show a toast.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {

    @Test
    public void cutWritesThePickedPartAndOpensItsPreview() throws Exception {
        Activity activity = Robolectric.buildActivity(Square_QuadaVan_Video_Edit_Activity.class).setup().get();
        Uri video = Uri.parse("content://media/external/video/media/7");
        // The fake data is keyed by this data source, so the activity's extractor and retriever,
        // opened on the same URI, find it.
        DataSource source = DataSource.toDataSource(activity, video);
        // Eight known bytes as the track's sample data; the cut file must hold exactly these, so
        // the default cut keeps every sample.
        byte[] samples = {10, 20, 30, 40, 50, 60, 70, 80};
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240), samples);
        // Duration in milliseconds, as the metadata key reports it.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");

        activity.findViewById(R.id.pick).performClick();
        // The pick must ask for any video through ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        // Answers the pick with the URI whose fake track was registered above.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        activity.findViewById(R.id.cut).performClick();

        File[] cut = new File(Environment.getExternalStorageDirectory(), "Squarefit_Video").listFiles();
        assertEquals(1, cut.length);
        assertArrayEquals(samples, Files.readAllBytes(cut[0].toPath()));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Square_QuadaVan_VideoCreationPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(cut[0].getAbsolutePath(), preview.getStringExtra("path"));
    }

    @Test
    public void cutWithNothingPickedWritesNothing() {
        Activity activity = Robolectric.buildActivity(Square_QuadaVan_Video_Edit_Activity.class).setup().get();
        activity.findViewById(R.id.cut).performClick();
        // Not even the output folder may be created when nothing was picked.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Squarefit_Video").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast is the only feedback for a cut with no video.
        assertEquals("Pick a video first", ShadowToast.getTextOfLatestToast());
    }
}
