/*
 * Builds the launcher screen. onCreate loads the stored label font, registers as the billing
 * listener and fixes Phone and Contacts as default apps with built-in icon ids. It then queries
 * every launcher activity, sorts them by label, and fills both the all-apps list and the icon
 * cache. onResume rebinds both lists so that changes made on other screens show on return. The
 * More screen is started for a result, and result 3333 starts the remove_ads purchase, whose
 * answer sets the static isAdRemoved flag.
 */
package com.fenvitra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.fenvitra.Adaptar.AllAppAdapter;
import com.fenvitra.Adaptar.CustomAdapter;
import com.fenvitra.Entity.AppInfo;
import com.fenvitra.Utils.Constants;
import com.fenvitra.Utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The launcher: the home list of recent apps above the grid of all apps, and the More button. */
public class MainActivity extends Activity implements PurchasesUpdatedListener {
    /**
     * These are static so other screens can read and set them without a reference to the activity;
     * they outlive the activity, and Device.launch resets them before each start.
     */
    public static boolean isAdRemoved, fast_key;
    /**
     * Set here from the stored theme, and replaced by ThemeList when a font is picked.
     */
    public static Typeface tf;
    public static int ads_counter;
    private static final int REQUEST_MORE = 1;

    ArrayList<AppInfo> apps = new ArrayList<>();
    ArrayList<AppInfo> defaultApps = new ArrayList<>();
    AllAppAdapter allAppAdapter;
    CustomAdapter customAdapter;
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tf = Typeface.create(Utilities.getTheme(this), Typeface.NORMAL);
        billingClient = BillingClient.newBuilder(this).setListener(this).build();

        // The activity names are empty: these entries carry only a package, a label and a built-in
        // icon id, and Utilities.searchPkg matches them by package and label.
        defaultApps.add(new AppInfo("Phone", "com.android.dialer", "", R.drawable.ic_phone));
        defaultApps.add(new AppInfo("Contacts", "com.android.contacts", "", R.drawable.ic_contacts));

        PackageManager pm = getPackageManager();
        List<ResolveInfo> launchables = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting before the loop puts apps, and so the grid, in label order, e.g. Calculator,
        // Launcher, Notes, Phone.
        Collections.sort(launchables, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo info : launchables) {
            AppInfo app = new AppInfo(info.loadLabel(pm).toString(), info.activityInfo.packageName, info.activityInfo.name, 0);
            // The key is the activity class followed by the label, and each entry's icon is loaded
            // from the PackageManager once here.
            Utilities.appIcons.put(app.name + app.appname, info.loadIcon(pm));
            apps.add(app);
        }

        customAdapter = new CustomAdapter(this, Constants.recentApps, defaultApps);
        ((GridView) findViewById(R.id.home_list)).setAdapter(customAdapter);
        allAppAdapter = new AllAppAdapter(this, apps, defaultApps);
        RecyclerView allApps = findViewById(R.id.all_apps);
        allApps.setLayoutManager(new GridLayoutManager(this, 4));
        allApps.setAdapter(allAppAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recent list and tf can change while another screen is in front, so both adapters
        // rebind on every resume.
        customAdapter.notifyDataSetChanged();
        allAppAdapter.notifyDataSetChanged();
    }

    public void openMore(View view) {
        startActivityForResult(new Intent(this, MoreOption.class), REQUEST_MORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3333 is the code the options screen returns from its remove-ads row; every other result,
        // including a cancel, is ignored, and requestCode is not checked.
        if (resultCode == 3333) {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku("remove_ads").setType(BillingClient.SkuType.INAPP).build());
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // All three checks must pass. An error code, a null list or an empty list leaves
        // isAdRemoved as it was, and nothing here ever clears the flag.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            isAdRemoved = true;
        }
    }

    /**
     * The grid hides Remove, since Remove edits recentApps by position and not the grid.
     */
    public void showAllAppPopup(View view, String pname, int position) {
        popup(view, pname, position, false);
    }

    public void showPopup(View view, String pname, int position) {
        popup(view, pname, position, true);
    }

    /**
     * App info and Uninstall for the package; Remove, in the home list only, drops the entry at
     * position from the recent list.
     */
    private void popup(View view, final String pname, final int position, boolean home) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.app_popup);
        popup.getMenu().findItem(R.id.remove).setVisible(home);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Uri uri = Uri.parse("package:" + pname);
                if (item.getItemId() == R.id.app_info) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
                } else if (item.getItemId() == R.id.uninstall) {
                    startActivity(new Intent(Intent.ACTION_DELETE, uri));
                } else {
                    Constants.recentApps.remove(position);
                    customAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        popup.show();
    }
}
