// Stand-in for the Google Mobile Ads request, which is not served here. No ad is served, so the
// test devices go nowhere.
package com.google.android.gms.ads;

/**
 * addTestDevice discards the id; the request carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
