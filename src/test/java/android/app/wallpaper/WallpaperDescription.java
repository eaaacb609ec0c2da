// Stands in for the device's API 36 class that Robolectric 4.18.1's wallpaper shadow names: without
// it WallpaperManager.getInstance throws NoClassDefFoundError on SDK 35.
package android.app.wallpaper;

/**
 * Needs no members; only a loadable class with this exact name matters.
 */
public class WallpaperDescription {
}
