/*
 * Copies an AppInfo's four fields into a home-list entry that adds a PhoneNo field.
 */
package com.fenvitra.Entity;

/** An entry of the home list. PhoneNo stays empty for an app. */
public class SelectedAppInfoNew extends AppInfo {
    public String PhoneNo = "";

    public SelectedAppInfoNew(AppInfo app) {
        super(app.appname, app.pname, app.name, app.icon);
    }
}
