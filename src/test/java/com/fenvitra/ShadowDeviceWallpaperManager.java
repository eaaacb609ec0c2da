// Stands in for the device's WallpaperManager.getDrawable(), which Robolectric answers with null:
// like a device, it returns the wallpaper that is set, else the built-in one.
package com.fenvitra;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Robolectric runs this getDrawable in place of WallpaperManager's own: it wraps the system bitmap
 * held by the inherited shadow, and when there is none it asks the real manager for its built-in
 * drawable.
 */
@Implements(WallpaperManager.class)
public class ShadowDeviceWallpaperManager extends ShadowWallpaperManager {
    @RealObject
    private WallpaperManager realManager;

    @Implementation
    protected Drawable getDrawable() {
        // Only FLAG_SYSTEM is read, so a lock-screen bitmap alone still yields the built-in
        // drawable.
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return bitmap == null ? realManager.getBuiltInDrawable() : new BitmapDrawable(bitmap);
    }
}
