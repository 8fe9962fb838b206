/*
 * Shows the privacy policy in a WebView, loading a fixed remote HTML page when the screen is
 * created. The action bar's Up arrow goes back through onBackPressed. An inner AsyncTask can fetch
 * a metadata array from the registration service. Its main-thread callback then picks the entry
 * keyed privacy-policy and renders that HTML in place of the loaded page.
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

public class privacy_policy extends AppCompatActivity {

    private Context context;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        context = this;

        mWebView = (WebView)findViewById(R.id.id_privacy_policy);
        mWebView.getSettings();
        // With a WebViewClient set, links tapped in the policy open inside this WebView rather
        // than in an external browser.
        mWebView.setWebViewClient(new WebViewClient());

        mWebView.loadUrl("https://content.example/metadata/privacy-policy.html");


    }
    /**
     * The network call happens in doInBackground on a worker thread. onPostExecute receives its
     * result on the main thread, where changing the WebView is allowed.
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


                // The reply must be a JSON array of objects with metaKey, metaValue and versionNo.
                // If versionNo or any other field is missing, getString throws, the catch prints
                // the trace, and nothing further is loaded.
                JSONArray jArray = new JSONArray(result);
                for(int i =0; i<jArray.length(); i++){
                    JSONObject res = jArray.getJSONObject(i);
                    String metaKey = res.getString("metaKey");
                    String metaValue = res.getString("metaValue");
                    res.getString("versionNo");
                    // Entries with other keys are skipped; if several carry privacy-policy, the
                    // last one loaded wins.
                    if(metaKey.equals("privacy-policy"))
                    {

                        mWebView.getSettings().setJavaScriptEnabled(true);
                        mWebView.setWebViewClient(new WebViewClient());

                        // Loads the HTML text directly as the page, with no base URL, as UTF-8
                        // HTML.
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
        // android.R.id.home is the Up arrow; consuming it here stops the superclass from handling
        // the same tap.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
