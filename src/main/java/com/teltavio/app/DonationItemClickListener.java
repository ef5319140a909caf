/*
 * Starts a donation purchase for the row tapped in the donate dialog's list.
 */
package com.teltavio.app;

import android.view.View;
import android.widget.AdapterView;

class DonationItemClickListener implements AdapterView.OnItemClickListener {
	final SettingsActivity activity;

    DonationItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Row position i indexes donationSkus, so row 0 buys donate.small.
        activity.launchDonationPurchase((String) activity.donationSkus.get(i));
    }
}
