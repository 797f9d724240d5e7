/*
 * Lists saved video files: each row gives its VideoView a path under basePath, a tap on the row's
 * play icon opens a preview screen, and a delete button removes the file and the row after a
 * confirm dialog. The public fileNames list supplies the row count, the video path, the preview
 * path and the entry to delete, and deleteItem shrinks it and notifies RecyclerView. Preview and
 * delete build paths under the Squarefit_Video folder, not basePath, so the two must name the same
 * directory to act on the shown video. The videoView, imageView and deleteView fields are shared
 * by all holders and are overwritten each time a holder is created or bound.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.R;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_VideoCreationActivity;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_VideoCreationPreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoCreationAdapter extends RecyclerView.Adapter {

    Activity activity;
    LayoutInflater inflater;
    String basePath;
    public ArrayList<String> fileNames;
    ImageView imageView, deleteView;
    VideoView videoView;
    /**
     * Built once from the external storage root; used for the preview path and logged on every
     * bind.
     */
    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Squarefit_Video/");


    public VideoCreationAdapter(Square_QuadaVan_VideoCreationActivity activity, ArrayList<String> fileNames, String basePath) {
        this.activity = activity;
        this.fileNames = fileNames;
        this.basePath = basePath;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindVideo((VideoCreationViewHolder) viewHolder, i);
    }

    public void bindVideo(final VideoCreationViewHolder holder, final int position) {
        // the shared view fields must refer to the holder being bound
        videoView = holder.itemView.findViewById(R.id.creationvideo);
        imageView = holder.itemView.findViewById(R.id.play);
        // Only the source is set here; nothing in this adapter starts playback in the row.
        videoView.setVideoPath(basePath + "/" + fileNames.get(position));
        Log.e("msg", String.valueOf(folder));

        // The listener captures the final position and reads fileNames when tapped, so it relies
        // on the rebind after a deletion to pick up shifted indices.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.itemView.getContext(), Square_QuadaVan_VideoCreationPreviewActivity.class);
                intent.putExtra("path", folder.getAbsolutePath() + "/" + fileNames.get(position));
                // Unlike the image list, the current activity is not finished, so going back from
                // the preview returns to this list.
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    public VideoCreationViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.square_quadavan_video_creation_item, viewGroup, false);
        return new VideoCreationViewHolder(view);
    }

    public class VideoCreationViewHolder extends RecyclerView.ViewHolder {
        /**
         * The lint suppression covers the findViewById assignments below; like the image holder,
         * this holder writes into the adapter's shared fields and wires the delete button once
         * when created.
         */
        @SuppressLint("WrongViewCast")
        public VideoCreationViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.creationvideo);
            imageView = itemView.findViewById(R.id.play);
            deleteView = itemView.findViewById(R.id.delete_video_creation);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Are you sure to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getAdapterPosition() is read when Yes is tapped, so the holder's current row is the
                            // one removed.
                            deleteItem(getAdapterPosition());

                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("no", "No select");

                        }
                    });
                    builder.create().show();

                }
            });

        }
    }
    /**
     * The file under the Squarefit_Video folder is deleted only if it exists, with the log showing
     * File.delete's result, but the name is removed from the list either way. notifyItemRemoved
     * animates the row out, and notifyItemRangeChanged rebinds later rows so their play listeners
     * capture the new positions; for example, removing position 0 of 3 names leaves 2 and notifies
     * a change starting at 0 with a count of 2.
     */
    public void deleteItem(int position) {
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Squarefit_Video/";

        File file = new File(folderPath + fileNames.get(position));

        if (file.exists()) {
            Log.e("del", "delete----" + file.delete());
        }

        fileNames.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, fileNames.size());

    }
}
