/*
 * Only shows the privacy layout; it keeps no state and returns no result.
 */
package com.fenvitra;

import android.app.Activity;
import android.os.Bundle;

/** Shows the privacy policy. */
public class Privacy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
    }
}
