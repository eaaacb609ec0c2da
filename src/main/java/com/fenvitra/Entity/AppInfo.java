/*
 * A plain holder for one app's label, package, activity class and icon id. The fields are public
 * and mutable, and the rest of the launcher reads them directly as well as through the two
 * getters.
 */
package com.fenvitra.Entity;

/**
 * One launchable app: its label, package and activity class. icon is the drawable id of a default
 * app's own icon, 0 for every other app.
 */
public class AppInfo {
    public String appname;
    public String pname;
    public String name;
    public int icon;

    public AppInfo(String appname, String pname, String name, int icon) {
        this.appname = appname;
        this.pname = pname;
        this.name = name;
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public String getPname() {
        return pname;
    }
}
