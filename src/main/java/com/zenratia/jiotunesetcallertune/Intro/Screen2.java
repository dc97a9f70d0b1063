/*
 * Second intro screen: its next button starts Skip and finishes this one, so the intro moves
 * forward without leaving earlier screens behind it.
 */
package com.zenratia.jiotunesetcallertune.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratia.jiotunesetcallertune.R;

/**
 * Second intro screen. Its button goes on to Skip.
 */
public class Screen2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen2);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start means back on Skip leaves the app rather than
                // returning to this screen.
                startActivity(new Intent(Screen2.this, Skip.class));
                finish();
            }
        });
    }
}
