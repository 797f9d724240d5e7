/*
 * Lets the user pick a video and cut a part of it. The pick result stores the video's URI, starts
 * playback and sets both bars to run from 0 to the video's length in milliseconds, with the start
 * bar at 0 and the end bar at the end. cut converts the two bar values to microseconds and passes
 * them to copySamples, which copies encoded samples from every track straight into an MP4 muxer.
 * On success the video preview opens with the new file's path; on failure a toast is shown and no
 * preview opens.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts a part of a picked video: the two bars choose its start and end in milliseconds, and Cut
 * copies the samples between them, as they are, into a new file in Squarefit_Video.
 */
public class Square_QuadaVan_Video_Edit_Activity extends AppCompatActivity {
    /**
     * Request code sent with the pick intent and checked in onActivityResult to recognise its
     * result.
     */
    private static final int PICK_VIDEO = 7;
    /**
     * Stays null until a video has been picked; cut checks it before doing anything.
     */
    private Uri videoUri;
    private VideoView videoView;
    private SeekBar startBar, endBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_video_edit);
        videoView = (VideoView) findViewById(R.id.video);
        startBar = (SeekBar) findViewById(R.id.start_bar);
        endBar = (SeekBar) findViewById(R.id.end_bar);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, PICK_VIDEO);
            }
        });
        findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cut();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled picks, return early and keep any video picked before.
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK) return;
        videoUri = data.getData();
        videoView.setVideoURI(videoUri);
        videoView.start();
        // Stays 0 if the metadata cannot be read, which makes both bars run from 0 to 0.
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            // The duration metadata is a string of milliseconds, so bar values are also in
            // milliseconds.
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each new pick resets both bars to cover the whole video.
        startBar.setMax(duration);
        startBar.setProgress(0);
        endBar.setMax(duration);
        endBar.setProgress(duration);
    }

    private void cut() {
        if (videoUri == null) {
            Toast.makeText(this, "Pick a video first", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "Squarefit_Video");
        folder.mkdirs();
        File file = new File(folder, "Squarefit_" + System.currentTimeMillis() + ".mp4");
        try {
            // Bar values are multiplied by a long so they do not overflow int: a bar value of
            // 3,000,000 ms becomes 3,000,000,000 µs, which is larger than the int maximum of
            // 2,147,483,647.
            copySamples(file, startBar.getProgress() * 1000L, endBar.getProgress() * 1000L);
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is left in the folder.
            Toast.makeText(this, "The video could not be cut", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, Square_QuadaVan_VideoCreationPreviewActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }

    /** Copies the samples of every track from startUs to endUs into file, without re-encoding. */
    private void copySamples(File file, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(this, videoUri, null);
        MediaMuxer muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Maps each extractor track index to the index the muxer gave it; writing a sample uses
        // this map.
        int[] tracks = new int[extractor.getTrackCount()];
        for (int i = 0; i < tracks.length; i++) {
            // Selecting every track makes readSampleData return the samples of all tracks
            // interleaved.
            extractor.selectTrack(i);
            tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
        }
        // The muxer must be started only after all its tracks have been added.
        muxer.start();
        // Seeking to the sync sample at or before startUs means reading begins no later than the
        // start, so no sample at or after startUs is skipped.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // A 4 MiB buffer (4 << 20 = 4,194,304 bytes) holds one sample at a time.
        ByteBuffer buffer = ByteBuffer.allocate(4 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // Clearing the buffer resets its position and limit so each sample is read from offset
            // 0 into the full capacity.
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            long time = extractor.getSampleTime();
            // A negative size means the end of the data; the end is inclusive, so a sample whose
            // time equals endUs is still copied. If the start bar is past the end bar, the first
            // sample read is already later than endUs and nothing is written.
            if (size < 0 || time > endUs) break;
            // Samples read from before the start because of the seek to a sync sample are passed
            // over.
            if (time >= startUs) {
                // Times are shifted so the cut begins at 0: with a start of 2,000 ms, a sample at
                // 2,500,000 µs is written at 500,000 µs.
                info.set(0, size, time - startUs, extractor.getSampleFlags());
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
            }
            // Moves on to the next sample across all selected tracks.
            extractor.advance();
        }
        // stop finishes writing the MP4 file; it comes before release.
        muxer.stop();
        muxer.release();
        extractor.release();
    }
}
