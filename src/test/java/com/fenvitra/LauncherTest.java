package com.fenvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private ComponentName calculator, notes, phone;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws InterruptedException {
        Device.reset();
        calculator = Device.install("Calculator", "org.example.calculator");
        notes = Device.install("Notes", "org.example.notes");
        phone = Device.install("Phone", "com.android.dialer");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Device.settle();
    }

    private View row(int listId, String label) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(label + " is not shown");
    }

    private String labels(int listId) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.append(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText()).append(';');
        }
        return labels.toString();
    }

    private static ImageView icon(View row) {
        return (ImageView) row.findViewById(R.id.app_icon);
    }

    @Test
    public void gridListsInstalledAppsWithIconsAndPhoneWithItsDefaultIcon() {
        assertEquals("Calculator;Launcher;Notes;Phone;", labels(R.id.all_apps));
        assertNotNull(icon(row(R.id.all_apps, "Notes")).getDrawable());
        assertNotNull(icon(row(R.id.all_apps, "Notes")).getBackground());
        ImageView phoneIcon = icon(row(R.id.all_apps, "Phone"));
        assertNull(phoneIcon.getDrawable());
        assertEquals(R.drawable.ic_phone, shadowOf(phoneIcon.getBackground()).getCreatedFromResId());
        assertEquals("", labels(R.id.home_list));
    }

    @Test
    public void tapInGridStartsTheAppAndPutsItFirstInTheHomeListOnce() throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        row(R.id.all_apps, "Calculator").performClick();
        assertEquals(calculator, shadow.getNextStartedActivity().getComponent());
        row(R.id.all_apps, "Phone").performClick();
        assertEquals(phone, shadow.getNextStartedActivity().getComponent());
        row(R.id.all_apps, "Calculator").performClick();
        shadow.getNextStartedActivity();
        assertEquals(3, MainActivity.ads_counter);
        controller.pause().resume();
        Device.settle();
        assertEquals("Calculator;Phone;", labels(R.id.home_list));
        assertNotNull(icon(row(R.id.home_list, "Calculator")).getDrawable());
        assertEquals(R.drawable.ic_phone, shadowOf(icon(row(R.id.home_list, "Phone")).getBackground()).getCreatedFromResId());
    }

    @Test
    public void longPressInGridOffersAppInfoAndUninstall() {
        assertTrue(row(R.id.all_apps, "Notes").performLongClick());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(popup.getMenu().findItem(R.id.remove).isVisible());
        popup.getMenu().performIdentifierAction(R.id.app_info, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.parse("package:org.example.notes"), intent.getData());
        popup.getMenu().performIdentifierAction(R.id.uninstall, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals(Uri.parse("package:org.example.notes"), intent.getData());
    }

    @Test
    public void homeListTapStartsTheAppAndLongPressRemovesIt() throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        row(R.id.all_apps, "Notes").performClick();
        row(R.id.all_apps, "Calculator").performClick();
        controller.pause().resume();
        Device.settle();
        shadow.clearNextStartedActivities();
        row(R.id.home_list, "Notes").performClick();
        assertEquals(notes, shadow.getNextStartedActivity().getComponent());
        controller.pause().resume();
        Device.settle();
        assertEquals("Notes;Calculator;", labels(R.id.home_list));

        assertTrue(row(R.id.home_list, "Calculator").performLongClick());
        assertNull(shadow.getNextStartedActivity());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.app_info, 0);
        assertEquals(Uri.parse("package:org.example.calculator"), shadow.getNextStartedActivity().getData());
        popup.getMenu().performIdentifierAction(R.id.remove, 0);
        Device.settle();
        assertEquals("Notes;", labels(R.id.home_list));
    }

    @Test
    public void moreOpensTheOptionsScreenForAResult() {
        ArrayList<View> more = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(more, "More", View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        assertEquals(MoreOption.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
