// The README's start: launches with three apps, prints the two lists, saves target/launcher.png.
package com.fenvitra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Installs three apps through Device and launches MainActivity. It prints the labels under the
 * activity's all_apps and home_list views, then paints the window's decor view into an ARGB_8888
 * bitmap and writes it as a full-quality PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Device.install("Calculator", "org.example.calculator");
        Device.install("Notes", "org.example.notes");
        Device.install("Phone", "com.android.dialer");
        MainActivity activity = Device.launch().get();
        System.out.println("All apps: " + Device.labels(activity, R.id.all_apps));
        System.out.println("Home list: " + Device.labels(activity, R.id.home_list));
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out by
        // the launch.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
