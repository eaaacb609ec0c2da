/*
 * Runs the launcher end to end on a Robolectric device. Before each test, three apps are
 * installed, a 100 by 100 wallpaper with a black left half and a white right half is set, and the
 * launcher starts with cleared statics. Tests tap rows by their label text and follow each started
 * intent by building the target screen from it. They then check lists, icons, stored toggles,
 * fonts, the wallpaper and the ad flags, comparing lists as semicolon-joined labels.
 */
package com.fenvitra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.fenvitra.Utils.Constants;
import com.fenvitra.Wallpaper.BackgroundSelection;
import com.fenvitra.fullscreenapp.WallpaperPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * phone has the same package and label as the default Phone entry, so its rows show the
     * ic_phone background instead of the installed icon.
     */
    private ComponentName calculator, notes, phone;
    private ActivityController<MainActivity> controller;
    private ShadowActivity launcher;
    private Intent moreIntent;

    @Before
    public void start() throws Exception {
        calculator = Device.install("Calculator", "org.example.calculator");
        notes = Device.install("Notes", "org.example.notes");
        phone = Device.install("Phone", "com.android.dialer");
        int[] pixels = new int[100 * 100];
        // The column index is i % 100, so columns 0 to 49 are black and 50 to 99 white; the blur
        // check relies on that sharp edge.
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 100 < 50 ? Color.BLACK : Color.WHITE;
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888));
        controller = Device.launch();
        launcher = shadowOf(controller.get());
    }

    /** The row of the app with this label in a list; its label's parent is the row. */
    private View row(int listId, String label) {
        // Device.find requires exactly one match, so a label shown twice in the list fails here.
        return (View) Device.find(controller.get().findViewById(listId), label).getParent();
    }

    private View row(String label) {
        return row(R.id.all_apps, label);
    }

    private ImageView icon(int listId, String label) {
        return row(listId, label).findViewById(R.id.app_icon);
    }

    /**
     * Pausing and resuming reruns onResume, which rebinds both lists; settle then lets the rows
     * and icon loads finish.
     */
    private void resume() throws InterruptedException {
        controller.pause().resume();
        Device.settle();
    }

    private static void assertOpens(String action, String pname, Intent intent) {
        assertEquals(action, intent.getAction());
        assertEquals("package:" + pname, intent.getDataString());
    }

    @Test
    public void gridListsInstalledAppsWithIconsAndPhoneWithItsDefaultIcon() {
        assertEquals("Calculator;Launcher;Notes;Phone;", Device.labels(controller.get(), R.id.all_apps));
        assertNotNull(icon(R.id.all_apps, "Notes").getDrawable());
        assertNull(icon(R.id.all_apps, "Phone").getDrawable());
        assertEquals(R.drawable.ic_phone, shadowOf(icon(R.id.all_apps, "Phone").getBackground()).getCreatedFromResId());
        assertEquals("", Device.labels(controller.get(), R.id.home_list));
    }

    @Test
    public void tapInGridStartsTheAppAndPutsItFirstInTheHomeListOnce() throws InterruptedException {
        row("Calculator").performClick();
        assertEquals(calculator, launcher.getNextStartedActivity().getComponent());
        row("Phone").performClick();
        assertEquals(phone, launcher.getNextStartedActivity().getComponent());
        row("Calculator").performClick();
        // Three taps give a count of three, so the repeated Calculator launch is counted too.
        assertEquals(3, MainActivity.ads_counter);
        resume();
        // Calculator was tapped twice yet appears once, first, with Phone after it.
        assertEquals("Calculator;Phone;", Device.labels(controller.get(), R.id.home_list));
    }

    @Test
    public void longPressInGridOffersAppInfoAndUninstall() {
        assertTrue(row("Notes").performLongClick());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(popup.getMenu().findItem(R.id.remove).isVisible());
        // Both actions run on the same menu, and each is recorded as a started activity in order.
        popup.getMenu().performIdentifierAction(R.id.app_info, 0);
        assertOpens(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "org.example.notes", launcher.getNextStartedActivity());
        popup.getMenu().performIdentifierAction(R.id.uninstall, 0);
        assertOpens(Intent.ACTION_DELETE, "org.example.notes", launcher.getNextStartedActivity());
    }

    @Test
    public void homeListShowsIconsAndATapStartsTheAppAndALongPressRemovesIt() throws InterruptedException {
        row("Notes").performClick();
        row("Phone").performClick();
        row("Calculator").performClick();
        resume();
        // Drops the three launches from the grid taps, so the next check sees only the home-list
        // tap.
        launcher.clearNextStartedActivities();
        assertNotNull(icon(R.id.home_list, "Notes").getDrawable());
        assertEquals(R.drawable.ic_phone, shadowOf(icon(R.id.home_list, "Phone").getBackground()).getCreatedFromResId());
        row(R.id.home_list, "Notes").performClick();
        assertEquals(notes, launcher.getNextStartedActivity().getComponent());
        resume();
        // The taps on Notes, Phone and Calculator left Calculator;Phone;Notes;, and tapping Notes
        // in the home list moved it from last to first.
        assertEquals("Notes;Calculator;Phone;", Device.labels(controller.get(), R.id.home_list));

        assertTrue(row(R.id.home_list, "Calculator").performLongClick());
        assertNull(launcher.getNextStartedActivity());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.remove, 0);
        // Remove calls notifyDataSetChanged itself, so settling is enough without a resume.
        Device.settle();
        assertEquals("Notes;Phone;", Device.labels(controller.get(), R.id.home_list));

        // Giving the first entry, Notes, a phone number makes its row show an empty label and
        // ignore clicks, as the next two assertions check.
        Constants.recentApps.get(0).PhoneNo = "5550100";
        resume();
        assertEquals(";Phone;", Device.labels(controller.get(), R.id.home_list));
        assertFalse(((ViewGroup) controller.get().findViewById(R.id.home_list)).getChildAt(0).performClick());
    }

    @Test
    public void moreOpensTheOptionsScreenForAResult() {
        openOptions();
        assertEquals(MoreOption.class.getName(), moreIntent.getComponent().getClassName());
    }

    /** Taps More in the launcher and opens the options screen from the intent it sends. */
    private MoreOption openOptions() {
        Device.find(controller.get().getWindow().getDecorView(), "More").performClick();
        // The intent is kept in moreIntent so that a later test can send a result back to the
        // launcher through it.
        moreIntent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MoreOption.class, moreIntent).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the next activity that from started, checks that it targets screen, and builds
        // that screen from the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int icon(Activity options, int id) {
        // The resource id that Robolectric recorded when the ImageView's drawable was created.
        return shadowOf(((ImageView) options.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertAds(boolean shown, Activity options) {
        // Ads count as shown when the remove-ads row is visible and the banner's private request
        // field is set; hidden means GONE and no request.
        assertEquals(shown ? View.VISIBLE : View.GONE, options.findViewById(R.id.remove_ads_layout).getVisibility());
        assertEquals(shown, ReflectionHelpers.getField(options.findViewById(R.id.banrAd), "request") != null);
    }

    private static Typeface labelFont(MainActivity launcher) {
        return ((TextView) ((ViewGroup) launcher.findViewById(R.id.all_apps)).getChildAt(0).findViewById(R.id.app_name)).getTypeface();
    }

    @Test
    public void openingShowsBlurredWallpaperStoredTogglesAndABanner() {
        MoreOption options = openOptions();
        Bitmap background = ((BitmapDrawable) options.findViewById(R.id.more_option_main).getBackground()).getBitmap();
        // BlurBuilder scales the 100-pixel-wide wallpaper by 0.4, which gives 40 columns.
        assertEquals(40, background.getWidth());
        // The black and white edge lands near x = 20 after scaling. Column 0's whole 13-pixel
        // window is black, while pixel 20's window straddles the edge, so its red value is
        // strictly between 0 and 255.
        assertEquals(Color.BLACK, background.getPixel(0, 20));
        int edge = Color.red(background.getPixel(20, 20));
        assertTrue(edge > 0 && edge < 255);
        assertEquals(R.drawable.keyboard_off, icon(options, R.id.fast_key_image));
        assertEquals(R.drawable.gesture_off, icon(options, R.id.gesture_btn_img));
        assertEquals(R.drawable.d_off, icon(options, R.id.three_D_image));
        assertEquals(R.drawable.celcius, icon(options, R.id.weather_sel_img));
        // Opening the options screen starts exactly one animation on its icon row.
        assertEquals(1, shadowOf((View) options.findViewById(R.id.all_icons_layout)).getAnimations().size());
        assertAds(true, options);
    }

    @Test
    public void togglesFlipTheirValueAndIconAndStoredOnesSurviveReopening() {
        MoreOption options = openOptions();
        for (int id : new int[]{R.id.settling_layout, R.id.gesture_btn, R.id.d_bg, R.id.weather_selc}) {
            options.findViewById(id).performClick();
        }
        assertTrue(MainActivity.fast_key);
        assertEquals(R.drawable.keyboard_on, icon(options, R.id.fast_key_image));
        // A fresh screen shows the flipped gesture, 3D and weather icons, so those values were
        // read back from storage.
        options = openOptions();
        assertEquals(R.drawable.gesture_on, icon(options, R.id.gesture_btn_img));
        assertEquals(R.drawable.d_on, icon(options, R.id.three_D_image));
        assertEquals(R.drawable.ferrn, icon(options, R.id.weather_sel_img));
    }

    @Test
    public void privacyShowsThePolicy() {
        MoreOption options = openOptions();
        options.findViewById(R.id.privacy_layout).performClick();
        Privacy privacy = follow(options, Privacy.class);
        Device.find(privacy.getWindow().getDecorView(), privacy.getString(R.string.privacy_policy));
    }

    @Test
    public void pickedThemeBecomesTheLabelFontNowAndAtTheNextStart() throws InterruptedException {
        MoreOption options = openOptions();
        options.findViewById(R.id.theme_api).performClick();
        ThemeList themes = follow(options, ThemeList.class);
        ListView fonts = themes.findViewById(R.id.font_list);
        // Position 2 is expected to be the serif family, which the typeface check below confirms.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        assertTrue(themes.isFinishing());
        resume();
        Typeface serif = Typeface.create("serif", Typeface.NORMAL);
        assertEquals(serif, labelFont(controller.get()));
        // Clearing tf makes the new launcher take the font from storage, which shows that the
        // choice persisted.
        MainActivity.tf = null;
        assertEquals(serif, labelFont(Device.launch().get()));
    }

    @Test
    public void wallpaperEntriesOpenThePickersAndAPickSetsTheWallpaper() {
        MoreOption options = openOptions();
        options.findViewById(R.id.more_wallpaper).performClick();
        // The bundled-wallpaper entry keeps the options screen open, unlike the picker entry
        // checked at the end.
        assertFalse(options.isFinishing());
        BackgroundSelection selection = follow(options, BackgroundSelection.class);
        // The first touchable under the content root's first child is the first wallpaper image.
        ImageView first = (ImageView) ((ViewGroup) selection.findViewById(android.R.id.content)).getChildAt(0).getTouchables().get(0);
        first.performClick();
        // assertSame checks that the very bitmap behind the tapped image became the system
        // wallpaper.
        assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(), shadowOf(WallpaperManager.getInstance(selection)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        assertTrue(selection.isFinishing());

        options.findViewById(R.id.wallpaper_layout).performClick();
        Intent picker = shadowOf(options).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is started for a result with ACTION_SET_WALLPAPER, and the options screen
        // then closes.
        assertEquals(Intent.ACTION_SET_WALLPAPER, picker.getAction());
        assertTrue(options.isFinishing());
    }

    @Test
    public void storeEntriesSendTheirIntentsAndClose() {
        MoreOption options = openOptions();
        options.findViewById(R.id.more_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Publisher", shadowOf(options).getNextStartedActivity().getDataString());
        assertTrue(options.isFinishing());
        // Each store entry closes the options screen after sending its intent, so the screen is
        // reopened before the second entry.
        options = openOptions();
        options.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=com.fenvitra", shadowOf(options).getNextStartedActivity().getDataString());
        assertTrue(options.isFinishing());
    }

    @Test
    public void removeAdsGoesToTheUnpaidBillingStandInAndOnlyAPaidAnswerRemovesTheAds() {
        MoreOption options = openOptions();
        options.findViewById(R.id.remove_ads_layout).performClick();
        // The options screen returns 3333 as its result and closes; the launcher is then handed
        // that result directly.
        assertEquals(3333, shadowOf(options).getResultCode());
        assertTrue(options.isFinishing());
        shadowOf(controller.get()).receiveResult(moreIntent, 3333, null);
        // The purchase flow launched for 3333 brings back no purchase answer here, so the flag
        // stays false and ads stay shown.
        assertFalse(MainActivity.isAdRemoved);
        assertAds(true, openOptions());

        // A direct OK answer with one purchase sets the flag, and a newly opened options screen
        // then hides the row and loads no banner.
        controller.get().onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase()));
        assertTrue(MainActivity.isAdRemoved);
        assertAds(false, openOptions());
    }
}
