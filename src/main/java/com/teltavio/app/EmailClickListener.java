/*
 * Opens an email composer with a fixed recipient, subject and body when the contact preference is
 * clicked, letting the user pick a mail app through a chooser.
 */
package com.teltavio.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.widget.Toast;

class EmailClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    EmailClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // SENDTO with a mailto URI restricts the offered apps to those handling mail addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "contact@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sent from WiFi Passwords");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "This mail is sent from WiFi Passwords Application.");

        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Email"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,"There are no email clients installed.",Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
