/*
 * Shows a list of AppInfo entries as a RecyclerView grid of labelled icons built from the
 * all_app_icons layout. The constructor builds a private Picasso instance and registers an
 * AppIconRequestHandler over the same apps list. Each bind asks Picasso for a URI made from the
 * entry's appname followed by its pname. Binding also cycles a background mask and lets a default
 * icon from Utilities.searchPkg replace the loaded image. It then installs listeners: a click
 * launches the app and records it as recent, and a long press asks MainActivity for a popup.
 */
package com.fenvitra.Adaptar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitra.AppIconRequestHandler;
import com.fenvitra.Entity.AppInfo;
import com.fenvitra.MainActivity;
import com.fenvitra.R;
import com.fenvitra.Utils.Constants;
import com.fenvitra.Utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllAppAdapter extends RecyclerView.Adapter<AllAppAdapter.ViewHolder> {




    int sdk;
    Utilities utilities;
    ArrayList<AppInfo> apps;
    public Resources res;
    public ArrayList<AppInfo> defaultApps;
    /**
     * This index is shared by every bind rather than tied to a position, so the mask a row gets
     * depends on bind order. It is advanced before use. Starting from 0, three binds use indexes
     * 1, 2 and then 0 (mask_2, mask_3, mask_1).
     */
    int mask_count = 0;
    int[] mask_list = {R.mipmap.mask_1, R.mipmap.mask_2, R.mipmap.mask_3};
    /*********
     * Create a container object of the Context
     ********/
    private Activity context;
     /**
      * This Picasso instance is owned by the adapter and is used both to load icons and to cancel
      * a row's load when a default icon wins.
      */
     private Picasso mPicasso;

    public AllAppAdapter(Activity contextActivity, ArrayList<AppInfo> apps, ArrayList<AppInfo> defaultApps) {
        this.context = contextActivity;
        this.apps = apps;
        this.defaultApps=defaultApps;
        utilities = new Utilities(contextActivity);
        Picasso.Builder builder = new Picasso.Builder(context);
        // The handler receives the same list object this adapter binds, not a separate list.
        builder.addRequestHandler(new AppIconRequestHandler(context,apps));
        mPicasso = builder.build();

    }

    @Override
    public AllAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the layout params come from it, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_app_icons, parent, false);

        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.text.setTypeface(MainActivity.tf);

        sdk = Build.VERSION.SDK_INT;
        holder.text.setText(apps.get(position).getAppname());
        holder.text.setTextColor(Color.parseColor("#666666"));

        mask_count++;
        if (mask_count == 3) {
            mask_count = 0;
        }
        // setBackground only exists from JELLY_BEAN (API 16), so older releases use
        // setBackgroundDrawable with the same mask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            holder.appIcon.setBackgroundDrawable(context.getResources().getDrawable(mask_list[mask_count]));
        } else {
            holder.appIcon.setBackground(context.getResources().getDrawable(mask_list[mask_count]));
        }

        // The request key is the entry's appname concatenated directly with its pname, with no
        // separator.
        mPicasso.load(AppIconRequestHandler.getUri(apps.get(position).appname+apps.get(position).pname)).into(holder.appIcon);

        // A positive id from searchPkg means a default icon exists. It replaces the loaded image:
        // the pending load is cancelled, the image is cleared and the id is set as the background.
        int drawable=utilities.searchPkg(defaultApps,apps.get(position).getPname(),apps.get(position).getAppname());
        if (drawable>0){
            mPicasso.cancelRequest(holder.appIcon);
            holder.appIcon.setImageDrawable(null);
            holder.appIcon.setBackgroundResource(drawable);
        }

        Log.e("custom Apps>>>", "" + apps.get(position).getAppname());
        // The listeners capture position and call apps.get(position) when clicked, so they act on
        // whatever entry sits at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These five labels are launched by explicit component, built from pname and the
                // activity name. Every other app starts through its package's launch intent.
                if (apps.get(position).appname.equals("Contacts") || apps.get(position).appname.equals("Dialler") || apps.get(position).appname.equals("Phone") || apps.get(position).appname.equals("Voice Search") || apps.get(position).appname.equals("Google")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(apps.get(position).pname, apps.get(position).name));
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context.getPackageManager().getLaunchIntentForPackage(apps.get(position).pname)));
                }
                // The transition is overridden right after startActivity so the fade applies to
                // this launch. The static ads counter is then bumped once per launch.
                Constants.addRecent(apps.get(position));
                context.overridePendingTransition(R.anim.fadin, R.anim.fadout);
                MainActivity.ads_counter++;

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((MainActivity)context).showAllAppPopup(view,apps.get(position).getPname(),position);

                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count is read from the live list on each call.
        return apps.size();
    }


    /**
     * This is a non-static inner class that caches the label and icon views found once per
     * inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        private TextView text;
        private ImageView appIcon;


        public ViewHolder(View item) {
            super(item);
            text = item.findViewById(R.id.app_name);
            appIcon = item.findViewById(R.id.app_icon);

        }
    }


}
