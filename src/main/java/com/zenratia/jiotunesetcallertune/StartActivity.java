/*
 * Shown when the splash finds no internet: its single button starts MainActivity and finishes this
 * screen.
 */
package com.zenratia.jiotunesetcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens MainActivity with one button.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                // Finishing keeps this screen off the back stack under MainActivity.
                finish();
            }
        });
    }
}
