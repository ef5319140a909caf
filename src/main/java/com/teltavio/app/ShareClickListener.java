package com.teltavio.app;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Holds the network name and value captured when the dialog was built.
 */
class ShareClickListener implements DialogInterface.OnClickListener {
    final WifiDetailsClickListener parent;
    final String ssid;
    final String password;

    /**
   * Constructs a new instance.
   *
   * @param parent   The parent.
   * @param ssid     The ssid.
   * @param password The password.
   */
    ShareClickListener(WifiDetailsClickListener parent, final String ssid,
                       final String password) {
        this.parent = parent;
        this.ssid = ssid;
        this.password = password;
    }

    /**
   * Shares the network name and password as plain text.
   * dialogInterface The dialog interface.
   * i               The clicked button.
   */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String shareBody;
        final Intent sendIntent;

        // The name and value are placed inside quotes as given, with no escaping.
        shareBody = "Password for \"" + ssid + "\" is \"" + password +
                "\". \n\nShared from WiFi Passwords Application.\n" +
                "https://app.example/share";
        sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // A chooser is always shown, so the user picks the target app each time.
        parent.activity.startActivity(Intent.createChooser(sendIntent, "Share App via"));
    }
}
