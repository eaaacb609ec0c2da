// Stand-in for the Google Play Billing client, which is not served here. It reaches no store, so
// every purchase flow answers BILLING_UNAVAILABLE with no purchases: always unpaid. The client is
// its own builder.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

/**
 * Answers launchBillingFlow without any startConnection, which Google Play Billing requires, and
 * calls the listener synchronously with a null list.
 */
public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private PurchasesUpdatedListener listener;

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient build() {
        return this;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
        return BillingResponse.BILLING_UNAVAILABLE;
    }
}
