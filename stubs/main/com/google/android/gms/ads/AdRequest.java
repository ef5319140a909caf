// Stand-in for the ads library (stubs/): a request for an ad; no ad network is reached.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // The device id is ignored here, unlike the library, which records it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
