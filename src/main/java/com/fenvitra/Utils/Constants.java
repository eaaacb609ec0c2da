/*
 * Holds the shared recent-apps list. addRecent removes any entry with the same package and
 * activity class, then inserts a fresh copy at the front, so an app appears at most once. Adding
 * Calculator, Phone, Calculator leaves Calculator followed by Phone.
 */
package com.fenvitra.Utils;

import com.fenvitra.Entity.AppInfo;
import com.fenvitra.Entity.SelectedAppInfoNew;

import java.util.ArrayList;

public class Constants {
    /** The recent apps that the home list shows, newest first. */
    public static ArrayList<SelectedAppInfoNew> recentApps = new ArrayList<>();

    /** Puts the app first in the recent list, dropping its earlier entry. */
    public static void addRecent(AppInfo app) {
        for (int i = 0; i < recentApps.size(); i++) {
            if (recentApps.get(i).pname.equals(app.pname) && recentApps.get(i).name.equals(app.name)) {
                recentApps.remove(i);
                break;
            }
        }
        recentApps.add(0, new SelectedAppInfoNew(app));
    }
}
