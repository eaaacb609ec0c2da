// The host's part for the tests and the start: installs apps on the Robolectric device, starts the
// launcher afresh and runs the main looper until Picasso's icon loads land.
package com.fenvitra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitra.Utils.Constants;
import com.fenvitra.Utils.Utilities;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;

/**
 * All members are static; they act only on the Robolectric application and on shared statics.
 */
class Device {
    /**
     * Registers the activity pname + ".Main" with the given label, a MAIN/LAUNCHER filter so that
     * queryIntentActivities finds it, and a 48-pixel dark grey icon for icon loads to draw.
     */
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

    static ActivityController<MainActivity> launch() throws InterruptedException {
        // These statics outlive any activity, so they are cleared first; otherwise an earlier
        // launch's taps and flags could show in this one.
        Constants.recentApps.clear();
        Utilities.appIcons.clear();
        MainActivity.isAdRemoved = MainActivity.fast_key = false;
        MainActivity.ads_counter = 0;
        // setup runs create, start, post-create, resume and visible, so both the app query in
        // onCreate and the rebind in onResume have run.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return launcher;
    }

    static void settle() throws InterruptedException {
        // Thirty rounds, each advancing the looper 50 ms and sleeping 20 ms of real time. The
        // looper advance runs posted main-thread work, and the sleep gives background loads time
        // to post their results back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The labels that a list shows, each followed by ';'. */
    static String labels(Activity activity, int listId) {
        ViewGroup list = activity.findViewById(listId);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold an app_name TextView; the rows are read in child order.
            labels.append(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText()).append(';');
        }
        return labels.toString();
    }

    /** The one view under root that shows this text. */
    static View find(View root, CharSequence text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // No match or several matches both fail with the text as the message, so a label shown
        // twice cannot pass.
        if (found.size() != 1) throw new AssertionError(text);
        return found.get(0);
    }
}
