/*
 * Opens the app's homepage by starting a web VIEW intent from the held AboutActivity whenever the
 * view it is attached to is clicked.
 */
package com.teltavio.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's website from {@link AboutActivity}.
 */
class AboutWebsiteClickListener implements View.OnClickListener {
	final AboutActivity activity;

    AboutWebsiteClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-homepage.example")));
    }
}
