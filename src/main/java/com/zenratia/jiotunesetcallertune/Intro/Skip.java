/*
 * Last intro screen, also reached directly by the splash on later runs: its next button starts
 * MainActivity and finishes itself.
 */
package com.zenratia.jiotunesetcallertune.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratia.jiotunesetcallertune.MainActivity;
import com.zenratia.jiotunesetcallertune.R;

/**
 * Later launches land here. Its button opens MainActivity.
 */
public class Skip extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this screen finishes, the back key in MainActivity does not bring it
                // back; MainActivity becomes the bottom of the task.
                startActivity(new Intent(Skip.this, MainActivity.class));
                finish();
            }
        });
    }
}
