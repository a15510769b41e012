/*
 * Lists image files as center-cropped thumbnails in a RecyclerView, each loaded by Glide from the
 * file path and captioned with the file name. Tapping a thumbnail stores that file in the static
 * Constans.fileSaved field, opens ResultActivity and calls the interstitial ad helper.
 */
package com.lanvalin.alientwibbonframejson.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanvalin.alientwibbonframejson.R;
import com.lanvalin.alientwibbonframejson.config.Constans;
import com.lanvalin.alientwibbonframejson.config.SettingsAlien;
import com.lanvalin.alientwibbonframejson.config.Utils;
import com.lanvalin.alientwibbonframejson.ui.ResultActivity;

import java.io.File;
import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter {

    ArrayList<File> listWall;
    Context context;

    /**
     * The given list is kept as is, so later changes to it show up after the adapter is notified.
     * The context must be an Activity, because the click handler casts it.
     */
    public DownloadAdapter(ArrayList<File> listWall, Context context) {
        this.listWall = listWall;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns this adapter's ViewHolder, so this check passes for
        // each holder it creates.
        if (holder instanceof ViewHolder) {
            RequestBuilder<Drawable> builder = Glide.with(context).load(listWall.get(position).getPath()).centerCrop();
            // After the image is bound, the caption replaces every ".png" in the name with
            // nothing: "frame_1.png" shows as "frame_1", while "frame_1.jpg" keeps its extension.
            builder.into(((ViewHolder) holder).postImage);
            ((ViewHolder) holder).txtTitle.setText(listWall.get(position).getName().replace(".png",""));
            ((ViewHolder) holder).postImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The started intent carries no extras, so this static field is the only thing
                    // in this code that passes the tapped file along.
                    Constans.fileSaved = new File(listWall.get(position).getPath());
                    context.startActivity(new Intent(context, ResultActivity.class));
                    Utils.ShowInterstitialAds((Activity) context, SettingsAlien.INTERVAL);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return listWall == null ? 0 : listWall.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView postImage;
        public TextView txtTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.postImage);
            txtTitle = itemView.findViewById(R.id.postTitle);
        }
    }
}
