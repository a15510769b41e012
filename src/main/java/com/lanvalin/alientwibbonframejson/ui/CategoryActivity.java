/*
 * Reads the category title from the static CategoryAdapter.TITLE_IMAGE rather than from the
 * intent, so it shows whatever category was set there last. It reads frames.json again and keeps
 * only the frames whose label equals that title, shown in a 2-column grid.
 */
package com.lanvalin.alientwibbonframejson.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.alientwibbonframejson.R;
import com.lanvalin.alientwibbonframejson.adapter.CategoryAdapter;
import com.lanvalin.alientwibbonframejson.adapter.FrameAdapter;
import com.lanvalin.alientwibbonframejson.config.Utils;
import com.lanvalin.alientwibbonframejson.model.Frame;

import java.util.ArrayList;

/**
 * Shows the tapped category's title and the frames whose label is that title.
 */
public class CategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ((TextView) findViewById(R.id.txtTitle)).setText(CategoryAdapter.TITLE_IMAGE);
        ArrayList<Frame> frames = new ArrayList<>();
        for (Frame frame : Utils.readAsset(this, "frames.json", Frame[].class)) {
            // Calling equals on the title lets a frame with a null label simply not match; the
            // match is exact, so "sport" would not match "Sport".
            if (CategoryAdapter.TITLE_IMAGE.equals(frame.getLabel())) {
                frames.add(frame);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new FrameAdapter(this, frames));
    }

    public void finish(View view) {
        finish();
    }
}
