/*
 * Shows the licenses HTML bundled in the app's assets inside a WebView, placed in an alert dialog
 * titled Licenses and opened from the settings screen.
 */
package com.teltavio.app;

import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

/**
 * inflate {@link WebView} which points to the bundled file for licenses
 */
class LicensesClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

    LicensesClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        View licensesView = View.inflate(activity, R.layout.dialog_layout_licenses, null);
        WebView webView = (WebView) licensesView.findViewById(R.id.webview_dialog);
        // The android_asset path reads from the packaged assets folder, so no network is involved.
        webView.loadUrl("file:///android_asset/licenses.html");
        AlertDialog.Builder licensesDialogBuilder = new AlertDialog.Builder(activity);
        licensesDialogBuilder.setTitle("Licenses").setView(licensesView).show();
        // Returning true marks the preference click as handled.
        return true;
    }
}
