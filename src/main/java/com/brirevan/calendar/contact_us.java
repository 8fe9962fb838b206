/*
 * Shows a contact page in a WebView, loading a fixed remote HTML page when the screen is created.
 * The action bar's Up arrow goes back through onBackPressed. An inner AsyncTask can instead fetch
 * a metadata array over the network. On the main thread it then renders the HTML held under the
 * contact-us key into the same WebView.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class contact_us extends AppCompatActivity {

    private Context context;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        context = this;
        mWebView = (WebView)findViewById(R.id.contact_us);
        mWebView.getSettings();
        // Setting a plain WebViewClient keeps link clicks loading inside this WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("https://content.example/metadata/contact-us.html");

    }
    /**
     * doInBackground runs off the main thread and returns the raw response string. That string
     * goes to onPostExecute, which runs on the main thread and so may touch mWebView.
     */
    public class AgreementDialog_User extends AsyncTask<Object,String,String> {
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";

        @Override
        protected String doInBackground(Object... objects) {

            String url = "https://calendar-service.example/user-registration-service/metadata";
            this.strResp = this.ntnew.getMetadata(url);

            return strResp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                // Expects an array of objects that each carry metaKey, metaValue and versionNo. A
                // non-array reply, or a missing field in any entry, throws JSONException, which
                // ends the loop and leaves the current page as it is.
                JSONArray jArray = new JSONArray(result);
                for(int i =0; i<jArray.length(); i++){
                    JSONObject res = jArray.getJSONObject(i);
                    String metaKey = res.getString("metaKey");
                    String metaValue = res.getString("metaValue");
                    res.getString("versionNo");
                    // Each matching entry is loaded in turn, so if contact-us appears twice, the
                    // later entry's HTML is what stays on screen.
                    if(metaKey.equals("contact-us"))
                    {

                        mWebView.getSettings().setJavaScriptEnabled(true);
                        mWebView.setWebViewClient(new WebViewClient());

                        // The HTML string itself becomes the page content, with no base URL for
                        // resolving relative links.
                        mWebView.loadDataWithBaseURL(null, metaValue, "text/html", "utf-8", null);
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();

            }


        }
    }

    // Up back button functionality
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the Up arrow; returning true marks the event handled so the superclass
        // does not act on it too.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
