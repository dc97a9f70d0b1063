/*
 * First intro screen: its next button starts Screen2 and finishes this one. The intro then
 * continues from Screen2 to Skip and on to MainActivity.
 */
package com.zenratia.jiotunesetcallertune.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratia.jiotunesetcallertune.R;

/**
 * First intro screen. Its button goes on to Screen2.
 */
public class Screen1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen1);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after the start takes this screen off the back stack, so the
                // back key on Screen2 does not return here.
                startActivity(new Intent(Screen1.this, Screen2.class));
                finish();
            }
        });
    }
}
