// Stand-in for the Google Play Billing purchase parameters, which are not served here. The billing
// stand-in reaches no store, so it reads none of them; the parameters are their own builder.
package com.android.billingclient.api;

/**
 * setSku and setType discard their arguments, which Google Play Billing's builder keeps.
 */
public class BillingFlowParams {
    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setSku(String sku) {
        return this;
    }

    public BillingFlowParams setType(String type) {
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }
}
