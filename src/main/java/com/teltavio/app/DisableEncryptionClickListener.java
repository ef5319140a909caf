/*
 * Answers a click on the disable-encryption preference by building and showing a dialog of manual
 * steps. Its download button hands off to BuildPropLinkClickListener, which opens the link from
 * this listener's activity.
 */
package com.teltavio.app;

import android.preference.Preference;
import android.support.v7.app.AlertDialog;

class DisableEncryptionClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    DisableEncryptionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // Not cancelable, so the dialog closes only through its two buttons; the null cancel
        // listener just dismisses it.
        dialog.setCancelable(false);
        dialog.setPositiveButton("DOWNLOAD", new BuildPropLinkClickListener(this));
        dialog.setNegativeButton("CANCEL", null);
        dialog.setTitle("Disable Encryption");
        dialog.setMessage("This process will disable encryption on future WiFi passwords. Presently stored passwords cannot be decrypted! So next time you connect to any WiFi network, its password will not be encrypted.\n\nSteps:\n" +
                "1. Download 'BuildProp Editor' application from the button below.\n" +
                "2. Find 'ro.securestorage.support' property and change its value from true to false.\n" +
                "3. Reboot your device.\n\nDONE!");
        dialog.show();
        // Returning true marks the click as handled here.
        return true;

    }
}
