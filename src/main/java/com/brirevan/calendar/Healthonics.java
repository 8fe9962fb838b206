package com.brirevan.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * This class is used to show basics of healthonics
 */
public class Healthonics extends AppCompatActivity {
    /**
     * Fixed Calendar current year Used by this activity.
     **/
    int currentYear;
    Context context;
    krupasindhudb kpdb;
    String html;
    WebView idwebviewhealthonics;
    RelativeLayout id_rel_progress1;
    ProgressBar progress_bar;
    TextView myTextProgress1;
    ActionBar actionbar;

    /**
     * Called when activity is starting. Loads the healthonics web page of the current year,
     * or the stored URL when there is no internet connection.
     * @param savedInstanceState saves the previous instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthonics);
        context=this;
        kpdb=new krupasindhudb(context);
        idwebviewhealthonics=(WebView)findViewById(R.id.idwebviewhealthonics);
        actionbar = getSupportActionBar();
        // Defaults to 0 when the extra is absent, and that 0 then becomes part of the page URL.
        currentYear = getIntent().getIntExtra("currentYear",0);
        // The page address depends on the year, so each year loads its own healthonics page.
        html="https://calendar-assets.example/"+currentYear+"/healthonics_articles/healthonics.html";
        idwebviewhealthonics.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        idwebviewhealthonics.setWebViewClient(new WebViewClient());
        idwebviewhealthonics.getSettings().setBuiltInZoomControls(true);
        if (Utility.isInternetAvailable(context)){
            idwebviewhealthonics.loadUrl(html);
            // When online, the page is loaded and its URL is saved under the key "almanac" for
            // offline use.
            kpdb.insetUrl(html,"almanac");

        }
        else {
            // When offline, an empty result means no URL is saved yet: the current URL is stored,
            // but nothing is loaded this time.
            String urlstring=kpdb.isUrlPresent("almanac");
            if(urlstring.equals("")) {
                kpdb.insetUrl(html,"almanac");
            }
            else {
                idwebviewhealthonics.loadUrl(urlstring);
            }
        }
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     * You should place our menu item in to this.
     * @param menu return value store into the menu.
     * @return true for the menu to be displayed  otherwise it will not show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.healthonics_menu,menu);
        MenuItem recipeItem=menu.findItem(R.id.id_recipe);
        // Makes the recipe item visible whatever its visibility in the menu resource.
        recipeItem.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     * @param item get item which is selected by the user
     * @return the result of the super call
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // The recipe screen receives the same year.
        if(i==R.id.id_recipe){
            Intent intent = new Intent(context, Recipe.class);
            intent.putExtra("currentYear",currentYear);
            startActivity(intent);
        }
        // The super call runs even after the recipe item was handled.
        return super.onOptionsItemSelected(item);
    }
}
