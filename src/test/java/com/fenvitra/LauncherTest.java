package com.fenvitra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private ComponentName calculator, notes, phone;
    private ActivityController<MainActivity> controller;
    private ShadowActivity launcher;

    @Before
    public void start() throws InterruptedException {
        calculator = Device.install("Calculator", "org.example.calculator");
        notes = Device.install("Notes", "org.example.notes");
        phone = Device.install("Phone", "com.android.dialer");
        controller = Device.launch();
        launcher = shadowOf(controller.get());
    }

    /** The row of the app with this label in a list; its label's parent is the row. */
    private View row(int listId, String label) {
        return (View) Device.find(controller.get().findViewById(listId), label).getParent();
    }

    private View row(String label) {
        return row(R.id.all_apps, label);
    }

    private ImageView icon(int listId, String label) {
        return row(listId, label).findViewById(R.id.app_icon);
    }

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
        assertNotNull(icon(R.id.all_apps, "Notes").getBackground());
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
        assertEquals(3, MainActivity.ads_counter);
        resume();
        assertEquals("Calculator;Phone;", Device.labels(controller.get(), R.id.home_list));
    }

    @Test
    public void longPressInGridOffersAppInfoAndUninstall() {
        assertTrue(row("Notes").performLongClick());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(popup.getMenu().findItem(R.id.remove).isVisible());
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
        launcher.clearNextStartedActivities();
        assertNotNull(icon(R.id.home_list, "Notes").getDrawable());
        assertEquals(R.drawable.ic_phone, shadowOf(icon(R.id.home_list, "Phone").getBackground()).getCreatedFromResId());
        row(R.id.home_list, "Notes").performClick();
        assertEquals(notes, launcher.getNextStartedActivity().getComponent());
        resume();
        assertEquals("Notes;Calculator;Phone;", Device.labels(controller.get(), R.id.home_list));

        assertTrue(row(R.id.home_list, "Calculator").performLongClick());
        assertNull(launcher.getNextStartedActivity());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.remove, 0);
        Device.settle();
        assertEquals("Notes;Phone;", Device.labels(controller.get(), R.id.home_list));
    }

    @Test
    public void moreOpensTheOptionsScreenForAResult() {
        Device.find(controller.get().getWindow().getDecorView(), "More").performClick();
        assertEquals(MoreOption.class.getName(), launcher.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
