/*
 * Shows the picture in Constans.fileSaved and its file name, so that field must be set before this
 * screen starts; FrameActivity.save sets it, and so does a tap on a download.
 */
package com.lanvalin.alientwibbonframejson.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanvalin.alientwibbonframejson.R;
import com.lanvalin.alientwibbonframejson.config.Constans;

/**
 * Shows the picture at Constans.fileSaved and its name.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Glide loads the File directly.
        Glide.with(this).load(Constans.fileSaved).into((ImageView) findViewById(R.id.imgResult));
        ((TextView) findViewById(R.id.txtName)).setText(Constans.fileSaved.getName());
    }

    public void finish(View view) {
        finish();
    }
}
