/*
 * Lists the file names found in Squarefit_Video under external storage and hands them to
 * VideoCreationAdapter together with the folder's path. Back closes the screen.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.VideoCreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the videos saved under Squarefit_Video on external storage, one per row.
 */
public class Square_QuadaVan_VideoCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_video_creation);
        File directory = new File(Environment.getExternalStorageDirectory(), "Squarefit_Video");
        // mkdir creates only the last folder level, and its result is ignored; if the folder
        // already exists, nothing changes.
        directory.mkdir();
        // File.list returns null when the path is not a readable directory, for example when a
        // plain file has that name.
        String[] names = directory.list();
        ArrayList<String> list = new ArrayList<>();
        // A null listing leaves the list empty, so the screen opens with no rows rather than
        // failing.
        if (names != null) list.addAll(Arrays.asList(names));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets bare names plus the folder path; the rows join the two to build each
        // video's full path.
        recyclerView.setAdapter(new VideoCreationAdapter(this, list, directory.getAbsolutePath()));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
