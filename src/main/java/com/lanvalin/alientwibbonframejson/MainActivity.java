/*
 * Main screen: one 2-column RecyclerView whose adapter depends on the selected tab. Frames and
 * categories are read from the asset JSON files, and downloads are listed from the app's Pictures
 * folder. A tab tap goes through the listener held by tabEventObject, which moves the selected
 * state, stores the new index and calls showTab. showTab builds a fresh adapter and then calls
 * filter, so the search text always applies to the list shown, and each edit of that field calls
 * filter again.
 */
package com.lanvalin.alientwibbonframejson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmebex.flarebarlib.TabEventObject;
import com.lanvalin.alientwibbonframejson.adapter.CategoryAdapter;
import com.lanvalin.alientwibbonframejson.adapter.DownloadAdapter;
import com.lanvalin.alientwibbonframejson.adapter.FrameAdapter;
import com.lanvalin.alientwibbonframejson.config.Utils;
import com.lanvalin.alientwibbonframejson.model.Category;
import com.lanvalin.alientwibbonframejson.model.Frame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start: a tab row Frames / Categories / Downloads over one 2-column list, a search field
 * and the buttons to the favourites and to a frame request.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Indexes of the children of the tabs layout; showTab treats any other index, such as 2 for
     * the third child, as the downloads tab.
     */
    static final int TAB_FRAMES = 0, TAB_CATEGORIES = 1;

    RecyclerView recyclerView;
    EditText edSearch;
    LinearLayout tabs;
    TabEventObject tabEventObject;
    /**
     * Index of the tab child now marked selected; only the tab listener changes it, and showTab
     * reads it to pick the adapter.
     */
    int selectedTab = TAB_FRAMES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        edSearch = findViewById(R.id.edSearch);
        tabs = findViewById(R.id.tabs);
        tabEventObject = new TabEventObject(new TabEventObject.TabChangedListener() {
            @Override
            public void onTabChanged(LinearLayout tabsRoot, int oldSelectedIndex, int newSelectedIndex) {
                tabsRoot.getChildAt(oldSelectedIndex).setSelected(false);
                tabsRoot.getChildAt(newSelectedIndex).setSelected(true);
                selectedTab = newSelectedIndex;
                showTab();
            }
        });
        // The listener runs only on a change, so the first tab has to be marked selected here by
        // hand.
        tabs.getChildAt(selectedTab).setSelected(true);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already selected does nothing, so the list and query stay as
                    // they are; tapping the second tab while on the first calls onTabChanged(tabs,
                    // 0, 1).
                    if (tabEventObject.tabChangedListener != null && index != selectedTab) {
                        tabEventObject.tabChangedListener.onTabChanged(tabs, selectedTab, index);
                    }
                }
            });
        }
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens build adapters too, and they replace the adapters' static lists.
        showTab();
    }

    /**
     * Gives the list a new adapter over the selected tab's full data, filtered by the query.
     */
    void showTab() {
        if (selectedTab == TAB_FRAMES) {
            recyclerView.setAdapter(new FrameAdapter(this, Utils.readAsset(this, "frames.json", Frame[].class)));
        } else if (selectedTab == TAB_CATEGORIES) {
            recyclerView.setAdapter(new CategoryAdapter(this, Utils.readAsset(this, "categories.json", Category[].class)));
        } else {
            // Only names ending in .png count, and listFiles gives null when the folder is missing
            // or unreadable, which the next line turns into an empty list.
            File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.endsWith(".png"));
            ArrayList<File> downloads = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
            // A null comparator sorts by the files' natural order, their path names; with
            // FrameActivity's title_millis.png names, Sport_1000.png comes before Sport_2000.png.
            downloads.sort(null);
            recyclerView.setAdapter(new DownloadAdapter(downloads, this));
        }
        // Without this the new adapter would show every row while the search field still holds
        // text.
        filter();
    }

    /**
     * Only the frame and category adapters filter, and the downloads list ignores the query.
     * Filter.filter works off the main thread and publishes later, so rows change after this
     * returns.
     */
    void filter() {
        String query = edSearch.getText().toString();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FrameAdapter) {
            ((FrameAdapter) adapter).getFilter().filter(query);
        } else if (adapter instanceof CategoryAdapter) {
            ((CategoryAdapter) adapter).getFilter().filter(query);
        }
    }

    public void favorites(View view) {
        startActivity(new Intent(this, FavoriteActivity.class));
    }

    public void request(View view) {
        startActivity(new Intent(this, AddFrameActivity.class));
    }
}
