/*
 * Shows a year-specific recipe page in a WebView, building its URL from the "currentYear" intent
 * extra. When online it loads that URL and stores it in krupasindhudb under "recipe"; when offline
 * it loads the URL stored earlier instead.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Recipe extends AppCompatActivity {
    int currentYear;
    String html;
    Context context;
    WebView idwebviewrecipe;
    krupasindhudb kpdb;
    ProgressBar progress_bar;
    TextView myTextProgress1;
    RelativeLayout id_rel_progress1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);
        this.context=this;
        idwebviewrecipe = findViewById(R.id.idwebviewrecipe);
        kpdb = new krupasindhudb(context);
        Intent intent = getIntent();
        // A missing extra yields 0, giving a URL path of ".../0/healthonics_recipe/recipe.html".
        currentYear = intent.getIntExtra("currentYear", 0);
        html="https://static-files.example/"+currentYear+"/healthonics_recipe/recipe.html";
        idwebviewrecipe.getSettings().setJavaScriptEnabled(true);
        // Without this client, link taps would be handed to an external browser instead of staying
        // in this view.
        idwebviewrecipe.setWebViewClient(new WebViewClient());
        idwebviewrecipe.getSettings().setBuiltInZoomControls(true);

        if (Utility.isInternetAvailable(context)) {
            idwebviewrecipe.loadUrl(html);
            // Saved under its own "recipe" key so a later offline launch has a URL to reuse.
            kpdb.insetUrl(html,"recipe");
        } else {
            // Offline: fall back to the last stored URL, if any
            String urldata = kpdb.isUrlPresent("recipe");
            // An empty result is treated as nothing stored, so the freshly built URL is saved but
            // nothing is loaded on this launch.
            if(urldata.equals("")){
                kpdb.insetUrl(html,"recipe");
            }else{
                // The stored URL may belong to a different year than currentYear.
                idwebviewrecipe.loadUrl(urldata);
            }
        }
    }

}
