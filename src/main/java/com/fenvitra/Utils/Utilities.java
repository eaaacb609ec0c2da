/*
 * Reads and writes the launcher's settings in one private SharedPreferences file. Each setter uses
 * apply, so later reads see the value at once while the disk write completes in the background.
 * The class also keeps a static icon map that MainActivity fills at start. Each getter supplies
 * the value that holds before anything is stored: gesture and 3D wallpaper off, Celsius on, theme
 * sans-serif.
 */
package com.fenvitra.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.fenvitra.Entity.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

/** The launcher's settings, kept in SharedPreferences, and its icon cache. */
public class Utilities {
    /** Icons of the installed apps, keyed by name followed by appname. */
    public static HashMap<String, Drawable> appIcons = new HashMap<>();

    public Utilities(Context context) {
    }

    /**
     * Every accessor opens the same named file, so a new launcher start reads what an earlier one
     * stored.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getgesture(Context context) {
        return prefs(context).getBoolean("gesture", false);
    }

    public static void setgesture(Context context, boolean value) {
        put(context, "gesture", value);
    }

    /** true for Celsius, false for Fahrenheit. */
    public static boolean getWeatherType(Context context) {
        return prefs(context).getBoolean("weather_type", true);
    }

    public static void setWeatherType(Context context, boolean value) {
        put(context, "weather_type", value);
    }

    public static boolean get3Dwallpaper(Context context) {
        return prefs(context).getBoolean("3d_wallpaper", false);
    }

    public static void set3Dwallpaper(Context context, boolean value) {
        put(context, "3d_wallpaper", value);
    }

    public static String getTheme(Context context) {
        return prefs(context).getString("theme", "sans-serif");
    }

    public static void setTheme(Context context, String family) {
        prefs(context).edit().putString("theme", family).apply();
    }

    /** The icon id of the default app with this package and label, else 0. */
    public int searchPkg(ArrayList<AppInfo> defaultApps, String pname, String appname) {
        for (AppInfo app : defaultApps) {
            // Both package and label must match, so a launcher entry with the same package but a
            // different label gets 0.
            if (app.pname.equals(pname) && app.appname.equals(appname)) {
                return app.icon;
            }
        }
        return 0;
    }
}
