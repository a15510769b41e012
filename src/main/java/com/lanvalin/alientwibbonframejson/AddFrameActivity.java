/*
 * Takes a frame request typed into a text field and stores it as a string in Firebase Realtime
 * Database. submit is a click handler: empty input only shows a toast, otherwise a sending layout
 * is shown for three seconds and the write happens when the timer ends.
 */
package com.lanvalin.alientwibbonframejson;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Random;

public class AddFrameActivity extends AppCompatActivity {

    RelativeLayout laySend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frame);
    }


    /**
     * The clicked view is disabled before the timer starts so further taps cannot queue more
     * delayed writes.
     */
    public void submit(View view) {
        final EditText text1 = findViewById(R.id.edAdd);
        String cekText = text1.getText().toString();

        if ("".equals(cekText)) {

            Toast.makeText(this, getString(R.string.addframe), Toast.LENGTH_SHORT).show();
        } else {

            laySend = findViewById(R.id.laySend);
            laySend.setVisibility(View.VISIBLE);
            view.setEnabled(false);

            final Random random = new Random();
            // The value falls in 0 to 999999, so for example 4821 gives the database key
            // Request4821.
            final int randomNumber = random.nextInt(1000000);


            // Runs 3000 ms with 1000 ms ticks; onTick does nothing, so this only delays onFinish.
            new CountDownTimer(3000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    laySend.setVisibility(View.GONE);
                    text1.setEnabled(false);
                    //Add to Database
                    // Write a message to the database
                    FirebaseDatabase database = FirebaseDatabase.getInstance();
                    DatabaseReference myRef = database.getReference("Request"+randomNumber);

                    // The field is read before it is overwritten on the next line; swapping the
                    // two would store the progress message instead of the request.
                    myRef.setValue(text1.getText().toString());
                    text1.setText(getString(R.string.progressRequest));

                    Context context = AddFrameActivity.this;
                    Toast.makeText(context, context.getString(R.string.progressRequest), Toast.LENGTH_SHORT).show();

                }
            }.start();

        }


    }

    /**
     * View-taking overload so a layout click handler can close the screen through
     * Activity.finish().
     */
    public void finish(View view) {
        finish();
    }
}
