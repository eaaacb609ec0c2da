// Stand-in for the Google Mobile Ads request, which is not served here: it only holds the test
// devices it is built with.
package com.google.android.gms.ads;

import java.util.ArrayList;

public class AdRequest {
    private final ArrayList<String> testDevices = new ArrayList<>();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
