/*
 * Robolectric tests that drive the frame screen from the main list. One frames a photo, saves it,
 * shows the result and finds it under Downloads; the other keeps, lists and removes favourites.
 * They reuse MainActivityTest's helpers to start the app, let the looper and background loads run,
 * and lay out lists so rows exist. NATIVE graphics mode is needed so bitmaps really hold pixels
 * and PNGs encode and decode.
 */
package com.lanvalin.alientwibbonframejson;

import static com.lanvalin.alientwibbonframejson.MainActivityTest.row;
import static com.lanvalin.alientwibbonframejson.MainActivityTest.idle;
import static com.lanvalin.alientwibbonframejson.MainActivityTest.list;
import static com.lanvalin.alientwibbonframejson.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalin.alientwibbonframejson.config.Constans;
import com.lanvalin.alientwibbonframejson.ui.FrameActivity;
import com.lanvalin.alientwibbonframejson.ui.FrameFavoriteActivity;
import com.lanvalin.alientwibbonframejson.ui.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameActivityTest {

    /**
     * A tap on a row leaves the chosen frame in Constans, and FrameActivity reads it from there,
     * so building it with the captured intent shows the tapped frame.
     */
    static FrameActivity open(MainActivity main, int position) throws Exception {
        row(main, R.id.recyclerView, position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void photoIsFramedSavedAndListedInDownloads() throws Exception {
        MainActivity main = start();
        FrameActivity frame = open(main, 0);
        // Waits for Glide to load the frame image before checking the drawable.
        idle();
        assertEquals("Independence Day", title(frame));
        assertNotNull(((ImageView) frame.findViewById(R.id.imgFrame)).getDrawable());

        frame.findViewById(R.id.btnPhoto).performClick();
        Intent pick = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled pick must write nothing; the folder may not exist yet, so a null list counts
        // as empty.
        shadowOf(frame).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        File folder = frame.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertEquals(0, folder.list() == null ? 0 : folder.list().length);

        // A 60x30 yellow photo lets the checks below show it was stretched to the frame's size.
        Bitmap photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.YELLOW);
        File photoFile = new File(frame.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(frame).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
        idle();
        Intent result = shadowOf(frame).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File saved = Constans.fileSaved;
        assertEquals(folder, saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The output takes the 240x240 size of frame 0's image. The top edge at (120, 10) shows
        // the frame's own colour, and the centre at (120, 120) shows the photo through the frame's
        // transparent middle.
        assertEquals(240, picture.getWidth());
        assertEquals(240, picture.getHeight());
        assertEquals(Color.rgb(220, 30, 30), picture.getPixel(120, 10));
        assertEquals(Color.YELLOW, picture.getPixel(120, 120));
        Activity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        idle();
        assertEquals(saved.getName(), ((TextView) shown.findViewById(R.id.txtName)).getText().toString());
        assertNotNull(((ImageView) shown.findViewById(R.id.imgResult)).getDrawable());

        // Cleared so the last check proves that tapping the download sets it again.
        Constans.fileSaved = null;
        MainActivityTest.tab(main, 2);
        assertEquals(1, list(main, R.id.recyclerView).getAdapter().getItemCount());
        TextView name = row(main, R.id.recyclerView, 0).findViewById(R.id.postTitle);
        // The downloads row shows the file name without .png.
        assertEquals(saved.getName().replace(".png", ""), name.getText().toString());
        row(main, R.id.recyclerView, 0).findViewById(R.id.postImage).performClick();
        assertEquals(ResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(saved, Constans.fileSaved);
    }

    @Test
    public void favouritesAreKeptListedAndRemoved() throws Exception {
        MainActivity main = start();
        // Favourites the first two frames, each through its own FrameActivity.
        for (int i = 0; i < 2; i++) {
            open(main, i).findViewById(R.id.btnFavorite).performClick();
        }
        main.findViewById(R.id.btnFavorites).performClick();
        Intent favorites = shadowOf(main).getNextStartedActivity();
        FavoriteActivity list = Robolectric.buildActivity(FavoriteActivity.class, favorites).setup().get();
        assertEquals(2, list(list, R.id.list_favorites).getAdapter().getItemCount());

        row(list, R.id.list_favorites, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FrameFavoriteActivity.class.getName(), intent.getComponent().getClassName());
        // Row 0 is the first frame favourited, and its button now removes it, leaving Graduation,
        // the second frame.
        FrameActivity favorite = Robolectric.buildActivity(FrameFavoriteActivity.class, intent).setup().get();
        assertEquals("Independence Day", title(favorite));
        favorite.findViewById(R.id.btnFavorite).performClick();

        // A fresh FavoriteActivity rereads the stored list.
        list = Robolectric.buildActivity(FavoriteActivity.class, favorites).setup().get();
        assertEquals(1, list(list, R.id.list_favorites).getAdapter().getItemCount());
        TextView left = row(list, R.id.list_favorites, 0).findViewById(R.id.postTitle);
        assertEquals("Graduation", left.getText().toString());
    }
}
