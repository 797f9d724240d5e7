/*
 * Lists the file names found in the Squarefit folder on external storage, one per row, through
 * ImageCreationAdapter. The folder is created first if it is missing. The back button closes the
 * screen, and "create new" replaces it with the start screen.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter.ImageCreationAdapter;

import java.io.File;
import java.util.ArrayList;

public class Square_QuadaVan_ImageCreationActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView createNewText;
    /**
     * Has a leading and a trailing slash so it can be appended directly to the storage root's
     * absolute path.
     */
    private static String folderPath="/Squarefit/";
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_quadavan_activity_image_creation);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        backButton=(ImageView) findViewById(R.id.back);

        final File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + folderPath);
        // Creates only the last path level. The result is ignored, so an existing folder is fine,
        // and a failure shows up as an empty list.
        directory.mkdir();
        Log.e("hij", "------------- ? "+directory);
        // list() returns null if the directory cannot be read; the list is then empty.
        String[] filelist = directory.list();
        if (filelist == null) filelist = new String[0];

        // Copied into an ArrayList for the adapter; the order is whatever list() returned, which
        // is not sorted.
        ArrayList<String> fileNames = new ArrayList<String>();

         for (String filename : filelist){
             fileNames.add(filename);}

        Log.e("hij", "------------- ? "+directory.canRead());
        // The adapter receives the bare names and the folder's absolute path separately.
        ImageCreationAdapter adapter = new ImageCreationAdapter(this, fileNames, directory.getAbsolutePath());
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        createNewText=(TextView) findViewById(R.id.txtcreatenew);
        createNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs before startActivity, so this list is not left on the back stack
                // under the start screen.
                Intent intent=new Intent(Square_QuadaVan_ImageCreationActivity.this,Square_QuadaVan_StartActivity.class);
                finish();
                startActivity(intent);
            }
        });

    }

}
