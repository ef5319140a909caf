/*
 * Starts the ad-removal purchase flow through SettingsActivity.launchUpgradePurchase when its
 * preference is tapped, and returns true so the click counts as handled.
 */
package com.teltavio.app;

import android.preference.Preference;

/**
 * go through {@link SettingsActivity#launchUpgradePurchase()} to handle upgrade
 * button click
 */
class UpgradeClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

    UpgradeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.launchUpgradePurchase();
        return true;
    }
}
