/*
 * Lets Picasso load app icons by URI. getUri wraps a key as the opaque part of an appicon URI, and
 * canHandleRequest claims every URI of that scheme. load scans the app list given at construction
 * for the entry whose appname followed by pname equals the key, then draws that entry's activity
 * icon at its intrinsic size into a new bitmap. The list is kept by reference, so entries the
 * caller adds later are searched too.
 */
package com.fenvitra;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.fenvitra.Entity.AppInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves app icons to Picasso: a URI of the scheme below names an app by appname followed by
 * pname, and load draws that app's icon from the PackageManager into a bitmap.
 */
public class AppIconRequestHandler extends RequestHandler {
    public static final String SCHEME = "appicon";
    private final Context context;
    private final ArrayList<AppInfo> apps;

    public AppIconRequestHandler(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    public static Uri getUri(String key) {
        return Uri.fromParts(SCHEME, key, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // For an opaque URI built by getUri, this is the key exactly as it was passed.
        String key = request.uri.getSchemeSpecificPart();
        for (AppInfo app : apps) {
            // The first match wins, so two entries with the same label and package give the same
            // icon.
            if (key.equals(app.appname + app.pname)) {
                try {
                    Drawable icon = context.getPackageManager().getActivityIcon(new ComponentName(app.pname, app.name));
                    Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    icon.draw(new Canvas(bitmap));
                    return new Result(bitmap, Picasso.LoadedFrom.DISK);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IOException(e);
                }
            }
        }
        // Reached when nothing matches, including when the list is empty; Picasso treats the
        // exception as a failed load.
        throw new IOException("No app for " + key);
    }
}
