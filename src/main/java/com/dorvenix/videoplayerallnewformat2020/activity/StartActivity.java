/*
 * Builds the whole screen in code, with no layout file: a single Start button is the content view
 * and opens MainActivity.
 */
package com.dorvenix.videoplayerallnewformat2020.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

// The start screen: one button that opens the folder list.
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button start = new Button(this);
        start.setText("Start");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity opens on top of this screen, which is not finished, so Back returns
                // here.
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        });
        setContentView(start);
    }
}
