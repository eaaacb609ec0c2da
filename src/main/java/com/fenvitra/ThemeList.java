/*
 * Offers the font families listed in its layout. A tap writes the chosen family to the stored
 * theme and sets MainActivity.tf, so the running launcher uses it at its next rebind. The list
 * then finishes.
 */
package com.fenvitra;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvitra.Utils.Utilities;

/**
 * Lists the label font families. Picking one stores it, makes it the launcher's label font and
 * closes the list.
 */
public class ThemeList extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_list);
        ((ListView) findViewById(R.id.font_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's text is the family name itself, for example serif, and it goes
                // unchanged to both the settings and Typeface.create.
                String family = parent.getItemAtPosition(position).toString();
                Utilities.setTheme(ThemeList.this, family);
                MainActivity.tf = Typeface.create(family, Typeface.NORMAL);
                finish();
            }
        });
    }
}
