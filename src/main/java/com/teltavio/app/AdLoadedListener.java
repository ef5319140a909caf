/*
 * Shows the main activity's interstitial ad as soon as its load completes, so display waits on the
 * load.
 */
package com.teltavio.app;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    final MainActivity activity;

    AdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
