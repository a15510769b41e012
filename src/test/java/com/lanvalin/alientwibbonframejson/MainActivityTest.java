/*
 * Robolectric tests of the main screen and the screens it opens, plus helpers that
 * FrameActivityTest and Start share. The assertions fix the shipped asset data: four frames, two
 * categories Event and Sport with two frames each, and no downloads at start. Further tests cover
 * search, filtering that leaves rows alone until it publishes, the interstitial interval and the
 * request form.
 */
package com.lanvalin.alientwibbonframejson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.lanvalin.alientwibbonframejson.adapter.CategoryAdapter;
import com.lanvalin.alientwibbonframejson.adapter.DownloadAdapter;
import com.lanvalin.alientwibbonframejson.adapter.FavoriteAdapter;
import com.lanvalin.alientwibbonframejson.adapter.FrameAdapter;
import com.lanvalin.alientwibbonframejson.config.SettingsAlien;
import com.lanvalin.alientwibbonframejson.ui.CategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Launches MainActivity with the package's launcher intent and runs it through create, start
     * and resume.
     */
    static MainActivity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanvalin.alientwibbonframejson");
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Each round sleeps real time so work on other threads, such as Glide loads and Filter runs,
     * can finish, then runs what they posted to the paused main looper; ten rounds give about 300
     * ms of real and 500 ms of looper time.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Lists only create view holders for rows they lay out, so the list is measured and laid out
     * at 1080x4000, tall enough for the few rows these tests use.
     */
    static RecyclerView list(Activity activity, int id) throws InterruptedException {
        idle();
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View row(Activity activity, int id, int position) throws InterruptedException {
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The click goes through MainActivity's listener, so the tab switches only when index differs
     * from the selected one.
     */
    static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(index).performClick();
    }

    /**
     * Setting the text runs the TextWatcher, and list idles so the filter result is published
     * before counting.
     */
    static int count(MainActivity main, String query) throws InterruptedException {
        ((EditText) main.findViewById(R.id.edSearch)).setText(query);
        return list(main, R.id.recyclerView).getAdapter().getItemCount();
    }

    @Test
    public void tabsSwitchTheListAndButtonsOpenTheirScreens() throws Exception {
        MainActivity main = start();
        RecyclerView list = list(main, R.id.recyclerView);
        assertTrue(list.getAdapter() instanceof FrameAdapter);
        // Four frames, the second labelled Event; then two categories and no downloads.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Event", ((TextView) row(main, R.id.recyclerView, 1).findViewById(R.id.txtCategory)).getText().toString());
        tab(main, 1);
        assertTrue(list.getAdapter() instanceof CategoryAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        tab(main, 2);
        assertTrue(list.getAdapter() instanceof DownloadAdapter);
        assertEquals(0, list.getAdapter().getItemCount());
        main.findViewById(R.id.btnFavorites).performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnRequest).performClick();
        assertEquals(AddFrameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFollowsEachFiltersRules() throws Exception {
        MainActivity main = start();
        // Grad finds one frame and sPort two, so the frame search ignores case; an empty query
        // brings back all four.
        assertEquals(1, count(main, "Grad"));
        assertEquals(2, count(main, "sPort"));
        assertEquals(0, count(main, "golf"));
        assertEquals(4, count(main, ""));
        tab(main, 1);
        // The category search keeps only Sport, and an empty query shows both again.
        assertEquals(1, count(main, "Sport"));
        assertEquals(2, count(main, ""));
    }

    @Test
    public void filteringKeepsTheShownRowsUntilItPublishes() throws Exception {
        // performFiltering is protected in Filter, so reflection calls it directly; with no
        // publishResults after it, the adapters must still show their old rows.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        MainActivity main = start();
        FrameAdapter frames = (FrameAdapter) list(main, R.id.recyclerView).getAdapter();
        // Built over the static FrameAdapter.items, which the assertion below shows held four
        // frames.
        FavoriteAdapter favorites = new FavoriteAdapter(main, FrameAdapter.items);
        tab(main, 1);
        CategoryAdapter categories = (CategoryAdapter) list(main, R.id.recyclerView).getAdapter();
        filtering.invoke(frames.getFilter(), "golf");
        filtering.invoke(favorites.getFilter(), "golf");
        filtering.invoke(categories.getFilter(), "golf");
        assertEquals(4, frames.getItemCount());
        assertEquals(4, favorites.getItemCount());
        assertEquals(2, categories.getItemCount());
    }

    @Test
    public void categoryShowsOnlyItsFrames() throws Exception {
        MainActivity main = start();
        tab(main, 1);
        for (int i = 0; i < 2; i++) {
            // Category row 0 is Event and row 1 Sport; each opens a CategoryActivity whose two
            // frames all carry that label.
            row(main, R.id.recyclerView, i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
            Activity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
            String title = i == 0 ? "Event" : "Sport";
            assertEquals(title, ((TextView) category.findViewById(R.id.txtTitle)).getText().toString());
            assertEquals(2, list(category, R.id.recyclerView).getAdapter().getItemCount());
            for (int j = 0; j < 2; j++) {
                assertEquals(title, ((TextView) row(category, R.id.recyclerView, j).findViewById(R.id.txtCategory)).getText().toString());
            }
        }
    }

    @Test
    public void interstitialShowsOnEveryIntervalthTap() throws Exception {
        MainActivity main = start();
        View frame = row(main, R.id.recyclerView, 0);
        int shown = InterstitialAd.shown;
        // InterstitialAd.shown counts shows, and the ad counter is static and survives earlier
        // taps, so the test first taps until a show happens. From there INTERVAL - 1 taps must not
        // show another and the next must: with INTERVAL 3, two quiet taps and a show on the third.
        while (InterstitialAd.shown == shown) {
            frame.performClick();
        }
        for (int i = 1; i < SettingsAlien.INTERVAL; i++) {
            frame.performClick();
        }
        assertEquals(shown + 1, InterstitialAd.shown);
        frame.performClick();
        assertEquals(shown + 2, InterstitialAd.shown);
    }

    @Test
    public void requestIsStoredAfterTheOverlay() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.btnRequest).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The database's values map records what requests store; a copy taken now lets the end
        // check count new entries.
        Map<String, Object> values = FirebaseDatabase.getInstance().values;
        Map<String, Object> before = new HashMap<>(values);
        for (String text : new String[] {"", "Heroes Day", "New Year"}) {
            AddFrameActivity add = Robolectric.buildActivity(AddFrameActivity.class, intent).setup().get();
            EditText field = add.findViewById(R.id.edAdd);
            field.setText(text);
            add.findViewById(R.id.btnSend).performClick();
            // An empty text leaves Send enabled, shows the addframe toast and keeps laySend
            // hidden; any other text disables Send and shows laySend.
            assertEquals(text.isEmpty(), add.findViewById(R.id.btnSend).isEnabled());
            if (text.isEmpty()) {
                assertEquals(add.getString(R.string.addframe), ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, add.findViewById(R.id.laySend).getVisibility());
                continue;
            }
            assertEquals(View.VISIBLE, add.findViewById(R.id.laySend).getVisibility());
            // Four seconds of looper time let the request finish; then the field shows
            // progressRequest and values holds the text under a key like Request1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(add.getString(R.string.progressRequest), field.getText().toString());
            assertTrue(values.entrySet().stream().anyMatch(e -> text.equals(e.getValue()) && e.getKey().matches("Request\\d+")));
        }
        // Only the two non-empty texts are stored.
        assertEquals(before.size() + 2, values.size());
    }
}
