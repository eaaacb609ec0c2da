// Starts the launcher as Android would, with three apps installed, prints what its grid and home list
// show and saves a screenshot to target/launcher.png. Run: mvn -q test -Dtest=Start
package com.fenvitra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Device.install("Calculator", "org.example.calculator");
        Device.install("Notes", "org.example.notes");
        Device.install("Phone", "com.android.dialer");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle();
        System.out.println("All apps: " + labels((ViewGroup) activity.findViewById(R.id.all_apps)));
        System.out.println("Home list: " + labels((ViewGroup) activity.findViewById(R.id.home_list)));
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launcher.png");
    }

    private static String labels(ViewGroup list) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText());
        }
        return labels.toString();
    }
}
