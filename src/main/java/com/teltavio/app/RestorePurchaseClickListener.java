package com.teltavio.app;

import android.preference.Preference;

/**
 * go through {@link SettingsActivity#queryInventory} to handle restore purchase
 * button click
 */
class RestorePurchaseClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

    RestorePurchaseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Restore reuses the inventory query, and its result arrives in UpgradeInventoryListener.
        activity.queryInventory();
        return true;
    }
}
