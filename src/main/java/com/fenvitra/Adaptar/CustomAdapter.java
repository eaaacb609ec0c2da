/*
 * Serves SelectedAppInfoNew entries to an AdapterView as all_app_icons cells and reuses cells
 * through a ViewHolder stored in each view's tag. An entry with an empty PhoneNo is drawn as an
 * app: label, cycled mask background, and an icon from the static Utilities.appIcons cache, which
 * a default icon from searchPkg can override. Its click launches the app, fades, bumps
 * MainActivity.ads_counter and calls Constants.addRecent, and its long click calls
 * MainActivity.showPopup. Any other entry becomes a blank cell with its listeners removed.
 * Exceptions while binding are printed, and the view is returned as it stands.
 */
package com.fenvitra.Adaptar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitra.Entity.AppInfo;
import com.fenvitra.Entity.SelectedAppInfoNew;
import com.fenvitra.MainActivity;
import com.fenvitra.R;
import com.fenvitra.Utils.Constants;
import com.fenvitra.Utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends BaseAdapter {
    Utilities utilities;
    String pkgname;
    private Drawable appIcons;
    int sdk;
    int mask_count = 0;
    int[] mask_list = {R.mipmap.mask_1, R.mipmap.mask_2, R.mipmap.mask_3};
    private Context context;
    List<SelectedAppInfoNew> apps;
    /**
     * This field is static, and every constructor call replaces it, so all instances use the
     * inflater from the most recently passed context.
     */
    private static LayoutInflater inflater = null;
    public Resources res;
    public ArrayList<AppInfo> defaultApps;

    public CustomAdapter(Context contextActivity, List<SelectedAppInfoNew> apps, ArrayList<AppInfo> defaultApps) {
        this.context = contextActivity;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
        this.defaultApps=defaultApps;
        utilities = new Utilities(contextActivity);
    }

    public int getCount() {
        return apps.size();
    }

    /**
     * This returns the boxed position, not the entry, and getItemId likewise returns the position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A null view means there is nothing to recycle, so a cell is inflated and its holder is
        // stored in the tag. Otherwise the holder is read back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating without a parent means layout_ attributes on the layout's root element are
            // not applied.
            view = inflater.inflate(R.layout.all_app_icons, null);
            viewHolder.text = view.findViewById(R.id.app_name);
            viewHolder.appIcon = view.findViewById(R.id.app_icon);

            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        try {

            sdk = Build.VERSION.SDK_INT;
            viewHolder.text.setTypeface(MainActivity.tf);
            // Rows whose PhoneNo is not empty are cleared, so a recycled view keeps none of its
            // previous contents or listeners. A null PhoneNo throws, which is caught below.
            if (apps.get(position).PhoneNo.equalsIgnoreCase("")) {

                viewHolder.text.setTypeface(MainActivity.tf);

                // The counter is shared across all getView calls and is advanced before use. From
                // 0, successive app cells use mask indexes 1, 2, 0, 1 and so on.
                mask_count++;
                if (mask_count == 3) {
                    mask_count = 0;
                }
                viewHolder.text.setText(apps.get(position).appname);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    viewHolder.appIcon.setBackgroundDrawable(context.getResources().getDrawable(mask_list[mask_count]));
                } else {
                    viewHolder.appIcon.setBackground(context.getResources().getDrawable(mask_list[mask_count]));
                }

                // The cache key is the entry's name followed by its appname.
                viewHolder.appIcon.setImageDrawable(Utilities.appIcons.get(apps.get(position).name + apps.get(position).appname));

                int drawable=utilities.searchPkg(defaultApps,apps.get(position).pname,apps.get(position).appname);
                // A positive id from searchPkg means a default icon exists. It clears the cached
                // image and becomes the background, replacing the mask.
                if (drawable>0){
                    viewHolder.appIcon.setImageDrawable(null);
                    viewHolder.appIcon.setBackgroundResource(drawable);
                }

                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (apps.get(position).appname.equals("Contacts") || apps.get(position).appname.equals("Dialler") || apps.get(position).appname.equals("Phone") || apps.get(position).appname.equals("Voice Search") || apps.get(position).appname.equals("Google")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(apps.get(position).pname, apps.get(position).name));
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context.getPackageManager().getLaunchIntentForPackage(apps.get(position).pname)));
                        }
                        ((MainActivity)context).overridePendingTransition(R.anim.fadin, R.anim.fadout);
                        MainActivity.ads_counter++;
                        Constants.addRecent(apps.get(position));
                    }
                });

                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ((MainActivity)context).showPopup(v,apps.get(position).pname,position);
                        return true;
                    }
                });

            } else {
                viewHolder.text.setText("");
                viewHolder.appIcon.setImageDrawable(null);
                viewHolder.appIcon.setBackgroundResource(0);
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static class ViewHolder {
        private TextView text;
        private ImageView appIcon;
    }
}
