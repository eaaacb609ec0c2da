/*
 * Shows a settings screen drawn over a blurred copy of the current wallpaper, with toggle rows and
 * link rows. Each toggle reads its current value when the screen is created, shows the matching on
 * or off image, and flips the value and image together on click. Fast keys live in the static
 * MainActivity.fast_key field, while gestures, temperature unit and 3D wallpaper go through
 * Utilities getters and setters. Link rows open the privacy screen, theme list, wallpaper picker,
 * background selection screen and store pages, and several of them finish this activity
 * afterwards. The remove-ads row returns result code 3333 to the caller and closes.
 */
package com.fenvitra;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenvitra.Utils.BlurBuilder;
import com.fenvitra.Utils.Utilities;
import com.fenvitra.Wallpaper.BackgroundSelection;
import com.fenvitra.fullscreenapp.WallpaperPickerActivity;

public class MoreOption extends Activity {


    LinearLayout privacy_layout;
    LinearLayout more_wallpaper, rate_us, more_apps, weather_selc, d_bg, wallpaper_layout, gesture, settling_layout, more_option_main, all_icons_layout, theme_api, remove_ads;
    Context mContxt;
    ImageView weather_sel_img, fast_key_img, gesture_btn_img, three_D_image;
    AdView mAdView;
    private static final int REQUEST_PICK_WALLPAPER = 10;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // From KITKAT, FLAG_LAYOUT_NO_LIMITS lets the window extend beneath the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        try {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect
            // on LOLLIPOP and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //make fully Android Transparent Status bar
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The translucent-status flag is cleared so that the transparent colour set below is
            // used instead of the system's translucent scrim.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(this.getResources().getColor(android.R.color.transparent));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        setContentView(R.layout.more_option);

        mContxt = this;

        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw behind the status bar while
        // its insets stay fixed.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        remove_ads = findViewById(R.id.remove_ads_layout);
        remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish() so the caller receives 3333 when this activity
                // returns.
                setResult(3333);
                MoreOption.this.finish();
            }
        });



        // Ads Implimentation

        mAdView = findViewById(R.id.banrAd);

        // The remove-ads row is shown and a banner ad requested only while ads are not removed.
        // Otherwise the banner is never asked to load.
        if (!MainActivity.isAdRemoved) {
            remove_ads.setVisibility(View.VISIBLE);

            // The ad SDK serves test ads to the listed device ids instead of live ads.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("97698853EE9098B05CBA5651E2ECD010")
                    .build();

// Start loading the ad in the background.
            mAdView.loadAd(adRequest);
        }


        three_D_image = findViewById(R.id.three_D_image);
        weather_sel_img = findViewById(R.id.weather_sel_img);
        privacy_layout = findViewById(R.id.privacy_layout);
        theme_api = findViewById(R.id.theme_api);
        fast_key_img = findViewById(R.id.fast_key_image);
        gesture_btn_img = findViewById(R.id.gesture_btn_img);
        more_option_main = findViewById(R.id.more_option_main);
        all_icons_layout = findViewById(R.id.all_icons_layout);


        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(MoreOption.this);

        Drawable wallpaperDrawable = myWallpaperManager.getDrawable();

        // The bitmap of the current system wallpaper is the source for this screen's blurred
        // background.
        Bitmap bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();

        try {
            // Below JELLY_BEAN_MR1, the bundled all_main_bg image is used unblurred. From that
            // level on, BlurBuilder.blur produces the background. Any exception is only printed,
            // leaving the layout's own background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.all_main_bg);
                more_option_main.setBackground(new BitmapDrawable(getResources(), bitmap));
            } else {
                Bitmap blurredBitmap = BlurBuilder.blur(this, bitmap);
                more_option_main.setBackground(new BitmapDrawable(getResources(), blurredBitmap));
            }
        } catch (Exception c) {
            c.printStackTrace();
        }


        gesture = findViewById(R.id.gesture_btn);
        settling_layout = findViewById(R.id.settling_layout);

        // The image shows the static fast-key flag as it stands when the screen is created.
        if (MainActivity.fast_key)

        {

            fast_key_img.setImageResource(R.drawable.keyboard_on);
        } else {

            fast_key_img.setImageResource(R.drawable.keyboard_off);
        }


        if (Utilities.getgesture(mContxt)) {
            gesture_btn_img.setImageResource(R.drawable.gesture_on);
        } else {
            gesture_btn_img.setImageResource(R.drawable.gesture_off);
        }

        settling_layout.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v)

            {


                // Each click inverts the static flag and switches the image, so both stay in step.
                if (MainActivity.fast_key) {

                    MainActivity.fast_key = false;

                    fast_key_img.setImageResource(R.drawable.keyboard_off);
                } else {
                    MainActivity.fast_key = true;

                    fast_key_img.setImageResource(R.drawable.keyboard_on);
                }

            }
        });
        gesture.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The stored gesture setting is read again on every click, so the toggle always
                // inverts whatever Utilities currently holds.
                if (Utilities.getgesture(mContxt)) {
                    Utilities.setgesture(mContxt, false);
                    gesture_btn_img.setImageResource(R.drawable.gesture_off);
                } else {
                    Utilities.setgesture(mContxt, true);
                    gesture_btn_img.setImageResource(R.drawable.gesture_on);
                }
            }
        });
        gesture = findViewById(R.id.gesture_btn);
        fast_key_img = findViewById(R.id.fast_key_image);
        gesture_btn_img = findViewById(R.id.gesture_btn_img);
        // The icon grid fades in each time the screen is created.
        all_icons_layout.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.icon_fade_in));
        wallpaper_layout = findViewById(R.id.wallpaper_layout);
        settling_layout = findViewById(R.id.settling_layout);
        d_bg = findViewById(R.id.d_bg);
        weather_selc = findViewById(R.id.weather_selc);
        // A true weather type is shown with the Celsius image and false with the Fahrenheit image.
        // The click handler below inverts the stored value.
        if (Utilities.getWeatherType(mContxt)) {
            weather_sel_img.setImageResource(R.drawable.celcius);
        } else {
            weather_sel_img.setImageResource(R.drawable.ferrn);
        }
        more_apps = findViewById(R.id.more_apps);
        rate_us = findViewById(R.id.rate_us);
        more_wallpaper = findViewById(R.id.more_wallpaper);
        // The 3D image is picked from the stored setting and toggled by the d_bg row below.
        if (Utilities.get3Dwallpaper(mContxt)) {
            three_D_image.setImageResource(R.drawable.d_on);
        } else {
            three_D_image.setImageResource(R.drawable.d_off);
        }
        privacy_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The privacy screen opens on top of this one, so back returns here.
                Intent i = new Intent(MoreOption.this, Privacy.class);
                startActivity(i);

            }
        });

        theme_api.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The theme list also opens on top without closing this screen.
                Intent theme_list = new Intent(MoreOption.this, ThemeList.class);
                startActivity(theme_list);

            }
        });

        wallpaper_layout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The picker is started with the set-wallpaper action and request code
                // REQUEST_PICK_WALLPAPER. If starting it throws, a short toast is shown instead.
                Intent i = new Intent(MoreOption.this, WallpaperPickerActivity.class);
                i.setAction(Intent.ACTION_SET_WALLPAPER);
                try {
                    startActivityForResult(i, REQUEST_PICK_WALLPAPER);
                } catch (Exception e) {
                    Toast.makeText(getApplication(), "To be Done", Toast.LENGTH_SHORT).show();
                }


                // This activity finishes whether or not the picker started.
                MoreOption.this.finish();

            }
        });
        d_bg.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The stored 3D-wallpaper setting is inverted and the image switched to match.
                if (Utilities.get3Dwallpaper(mContxt)) {
                    Utilities.set3Dwallpaper(mContxt, false);
                    three_D_image.setImageResource(R.drawable.d_off);
                } else {
                    Utilities.set3Dwallpaper(mContxt, true);
                    three_D_image.setImageResource(R.drawable.d_on);
                }
            }
        });
        weather_selc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The stored unit is inverted, with the image following: Celsius becomes
                // Fahrenheit and the reverse.
                if (Utilities.getWeatherType(mContxt)) {
                    Utilities.setWeatherType(mContxt, false);

                    weather_sel_img.setImageResource(R.drawable.ferrn);
                } else {
                    Utilities.setWeatherType(mContxt, true);

                    weather_sel_img.setImageResource(R.drawable.celcius);
                }
            }
        });

        more_apps.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                try {
                    // The web address of the publisher's store page is opened in whichever app
                    // handles it, and then this screen closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
                }

                MoreOption.this.finish();

            }
        });

        rate_us.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The market details URI is built from getPackageName(), so the store opens this
                // app's own page, and the screen then closes.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                MoreOption.this.finish();
            }
        });


        more_wallpaper.setOnClickListener(new View.OnClickListener()

        {


            @Override
            public void onClick(View v) {
                // This screen is not finished here, so back from background selection returns to
                // it.
                Intent intent = new Intent(MoreOption.this, BackgroundSelection.class);
                startActivity(intent);
            }
        });
    }

}
