package com.teltavio.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The about screen with a button to the website.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.websiteButton).setOnClickListener(new AboutWebsiteClickListener(this));
    }
}
