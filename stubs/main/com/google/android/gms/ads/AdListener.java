// Stand-in for the ads library (stubs/): told about an ad's progress.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
