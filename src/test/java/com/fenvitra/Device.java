// The host's part for the tests and the start: installs launcher apps on the Robolectric device,
// clears what the launcher keeps in static fields between runs, and runs the main looper until
// Picasso's icon loads land.
package com.fenvitra;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.fenvitra.Utils.Constants;
import com.fenvitra.Utils.Utilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

class Device {
    static ComponentName install(String label, String pname) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pname, pname + ".Main");
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.DKGRAY);
        pm.addActivityIcon(component, new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
        return component;
    }

    static void reset() {
        Constants.recentApps.clear();
        Utilities.appIcons.clear();
        MainActivity.isAdRemoved = false;
        MainActivity.fast_key = false;
        MainActivity.ads_counter = 0;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
