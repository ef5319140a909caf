// Stand-in for the ads library (stubs/): a full-screen ad that loads on the main thread's next
// turn and tells its listener; showing a loaded ad is only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always loads, unlike the library, which may report a failure instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** Shows a loaded ad once; one that has not loaded yet is not shown. */
    public void show() {
        Log.i("Ads", (loaded ? "Interstitial shown: " : "Interstitial not loaded yet: ") + adUnitId);
        loaded = false;
    }
}
