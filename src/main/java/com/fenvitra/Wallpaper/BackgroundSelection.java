/*
 * pick is the tap handler for the images in the layout's grid. It takes the bitmap behind the
 * tapped ImageView, makes it the system wallpaper, reports RESULT_OK and closes.
 */
package com.fenvitra.Wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvitra.R;

import java.io.IOException;

/** A grid of the bundled wallpapers. A tap sets that one as the system wallpaper and closes. */
public class BackgroundSelection extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.background_selection);
    }

    public void pick(View view) {
        try {
            // The tapped view must be an ImageView holding a BitmapDrawable, or the casts throw.
            WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Finishes whether or not setBitmap failed; after an IOException no result is set.
        finish();
    }
}
