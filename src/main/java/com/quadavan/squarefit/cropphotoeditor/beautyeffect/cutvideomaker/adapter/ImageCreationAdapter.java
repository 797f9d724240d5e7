/*
 * Lists saved image files, decodes each from disk when its row binds, opens a preview screen on
 * tap and deletes a file after a confirm dialog. The public fileNames list drives everything: row
 * count, the decoded file, the preview path and deletion all index into it, and deleteItem removes
 * from it and notifies RecyclerView so later rows shift up. Display reads files under basePath,
 * while preview and delete build paths under the Squarefit folder on external storage, so both
 * must name the same directory for a tap to act on the shown file. The imageView, deleteView and
 * bitmap fields are shared by all holders and are overwritten each time a holder is created or
 * bound.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.R;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_ImageCreationActivity;
import com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker.Square_QuadaVan_ImageCreationPreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class ImageCreationAdapter extends RecyclerView.Adapter {

    Activity activity;
    LayoutInflater inflater;
    String basePath;
    public ArrayList<String> fileNames;
    ImageView imageView, deleteView;
    Bitmap bitmap;
    /**
     * Built once per adapter from the external storage root; used only to form the path handed to
     * the preview activity.
     */
    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Squarefit/");


    public ImageCreationAdapter(Square_QuadaVan_ImageCreationActivity activity, ArrayList<String> fileNames, String basePath) {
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
        bindImage((ImageCreationViewHolder) viewHolder, i);
    }

    public void bindImage(final ImageCreationViewHolder holder, final int position) {
        // the shared view field must refer to the holder being bound
        imageView = holder.itemView.findViewById(R.id.creationimage);
        // The full file is decoded on every bind with no downsampling; if the file is missing or
        // undecodable, decodeFile returns null and the view shows nothing.
        bitmap = BitmapFactory.decodeFile(basePath + "/" + fileNames.get(position));
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview receives the absolute file path through the "path" extra.
                Intent intent = new Intent(holder.itemView.getContext(), Square_QuadaVan_ImageCreationPreviewActivity.class);
                intent.putExtra("path", folder.getAbsolutePath() + "/" + fileNames.get(position));
                // Finishing the list first keeps it off the back stack beneath the preview.
                activity.finish();
                holder.itemView.getContext().startActivity(intent);

            }
        });
    }

    public ImageCreationViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.square_quadavan_image_creation_item, viewGroup, false);
        return new ImageCreationViewHolder(view);
    }

    /**
     * The holder has no fields of its own; its constructor writes into the adapter's shared
     * imageView and deleteView and wires the delete button once per holder, not on every bind.
     */
    public class ImageCreationViewHolder extends RecyclerView.ViewHolder {
        public ImageCreationViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.creationimage);
            deleteView = itemView.findViewById(R.id.deletecreation);

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Are you sure to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getAdapterPosition() is read when Yes is pressed, so the row that is deleted is the
                            // one the holder shows at that moment.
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
     * The file is deleted under the Squarefit folder only if it exists, with the log showing
     * File.delete's result, but the name is removed from the list either way. notifyItemRemoved
     * animates the row out, and notifyItemRangeChanged rebinds later rows so their click listeners
     * capture the shifted positions; for example, deleting position 1 of 5 names leaves 4 and
     * notifies a change starting at 1 with a count of 4.
     */
    public void deleteItem(int position) {
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Squarefit/";

        File file = new File(folderPath + fileNames.get(position));

        if (file.exists()) {
            Log.e("del", "delete----" + file.delete());
        }

        fileNames.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, fileNames.size());

    }
}
