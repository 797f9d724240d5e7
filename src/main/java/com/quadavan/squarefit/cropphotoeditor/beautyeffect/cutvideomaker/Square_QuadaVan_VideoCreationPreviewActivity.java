/*
 * Plays the video file named by the intent's "path" extra as soon as the screen opens, and Back
 * closes the screen.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.VideoView;

/**
 * Plays the video of the "path" extra.
 */
public class Square_QuadaVan_VideoCreationPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_video_creation_pre);
        VideoView videoView = (VideoView) findViewById(R.id.video);
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // start can be called before the video is prepared; VideoView begins playback once
        // preparing finishes.
        videoView.start();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
