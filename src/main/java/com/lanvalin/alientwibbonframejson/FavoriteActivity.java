/*
 * Shows the frames stored as favorites in a two-column grid. onCreate reads the list once from
 * SharedPreference.getFavorites and passes it to FavoriteAdapter, which supplies the grid items.
 */
package com.lanvalin.alientwibbonframejson;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.alientwibbonframejson.adapter.FavoriteAdapter;
import com.lanvalin.alientwibbonframejson.config.SharedPreference;
import com.lanvalin.alientwibbonframejson.model.Frame;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private FavoriteAdapter adapter;
    SharedPreference sharedPreference;
    ArrayList<Frame> favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        sharedPreference = new SharedPreference();
        favorites = sharedPreference.getFavorites(this);
        recyclerView = findViewById(R.id.list_favorites);
        // Lets RecyclerView skip measuring itself again when adapter contents change.
        recyclerView.setHasFixedSize(true);
        // Span count 2 puts two frames in each row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FavoriteAdapter(this,favorites);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Gives a layout click handler a way to close the screen through Activity.finish().
     */
    public void finish(View view) {
        finish();
    }
}
