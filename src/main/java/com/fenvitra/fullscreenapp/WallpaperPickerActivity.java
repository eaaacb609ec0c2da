package com.fenvitra.fullscreenapp;

import com.fenvitra.Wallpaper.BackgroundSelection;

/** The wallpaper picker that the options screen opens: the same grid as BackgroundSelection. */
public class WallpaperPickerActivity extends BackgroundSelection {
}
