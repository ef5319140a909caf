/*
 * Opens the donation dialog through SettingsActivity.showDonateDialog when the Donate preference
 * is tapped, and returns true so the tap counts as handled.
 */
package com.teltavio.app;

import android.preference.Preference;

/**
 * go through {@link SettingsActivity#showDonateDialog()} to handle donate button
 * click
 */
class DonateClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

    DonateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showDonateDialog();
        return true;
    }
}
