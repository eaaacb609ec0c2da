// Stand-in for a Google Play Billing purchase, which is not served here. The billing stand-in never
// makes one.
package com.android.billingclient.api;

/**
 * Has none of Play Billing's purchase getters.
 */
public class Purchase {
}
