/*
 * Frame screen: the frame comes from the static Constans.TITLE_FRAME and URL_FRAME, its image is
 * loaded with Glide, and the favourite button toggles it in SharedPreference. Picking a photo runs
 * from photo through onActivityResult, which decodes the photo and then loads the frame as a
 * bitmap. save draws both, writes a PNG to the app's Pictures folder, puts the file in
 * Constans.fileSaved and opens ResultActivity.
 */
package com.lanvalin.alientwibbonframejson.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvalin.alientwibbonframejson.R;
import com.lanvalin.alientwibbonframejson.config.Constans;
import com.lanvalin.alientwibbonframejson.config.SharedPreference;
import com.lanvalin.alientwibbonframejson.model.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the frame set in Constans, keeps it as a favourite and puts a picked photo in it.
 */
public class FrameActivity extends AppCompatActivity {
    static final int PICK_PHOTO = 1;

    SharedPreference sharedPreference = new SharedPreference();
    Frame frame;
    Button btnFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // The label stays null; favourites are matched by content, so isFavorite works without it.
        frame = new Frame(Constans.TITLE_FRAME, Constans.URL_FRAME, null);
        ((TextView) findViewById(R.id.txtTitle)).setText(frame.getTitle());
        Glide.with(this).load(source()).into((ImageView) findViewById(R.id.imgFrame));
        btnFavorite = findViewById(R.id.btnFavorite);
        showFavorite();
    }

    /**
     * The frame's image as the adapters load it: an http address as it is, else an asset path.
     */
    String source() {
        return frame.getContent().startsWith("http") ? frame.getContent() : "file:///android_asset/" + frame.getContent();
    }

    void showFavorite() {
        btnFavorite.setText(sharedPreference.isFavorite(this, frame) ? R.string.favorite_remove : R.string.favorite_add);
    }

    public void favorite(View view) {
        // Reads the stored state again and flips it, then refreshes the button text.
        if (sharedPreference.isFavorite(this, frame)) {
            sharedPreference.removeFavorite(this, frame);
        } else {
            sharedPreference.addFavorite(this, frame);
        }
        showFavorite();
    }

    public void photo(View view) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker and empty results change nothing, so no file is
        // written.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Bitmap photo;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The no-size CustomTarget asks for the image at its original size, and a software bitmap
        // is needed because save draws it with a Canvas onto a software bitmap.
        Glide.with(this).asBitmap().load(source()).disallowHardwareConfig().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap frameImage, Transition<? super Bitmap> transition) {
                save(photo, frameImage);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Draws the photo scaled to the frame's size with the frame over it and saves it as a PNG.
     */
    void save(Bitmap photo, Bitmap frameImage) {
        // The output takes the frame's size and the photo is stretched to it without keeping its
        // shape: a 60x30 photo under a 240x240 frame becomes 240x240.
        int width = frameImage.getWidth(), height = frameImage.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(photo, width, height, true), 0, 0, null);
        // Drawn second, the frame covers the photo, which shows only where the frame is
        // transparent.
        canvas.drawBitmap(frameImage, 0, 0, null);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                frame.getTitle() + "_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after a successful write; on failure fileSaved keeps its old value and no
        // result screen opens.
        Constans.fileSaved = file;
        startActivity(new Intent(this, ResultActivity.class));
    }

    public void finish(View view) {
        finish();
    }
}
