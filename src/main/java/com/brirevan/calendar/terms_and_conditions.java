/*
 * Shows the terms of use in a WebView, loading a fixed remote HTML page when the screen is
 * created. AgreementDialog_User offers a second source: it fetches a metadata array from a backend
 * off the main thread. Then, on the main thread, it loads the HTML stored under the key
 * terms_and_conditions into the same WebView with JavaScript enabled, replacing the page.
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

public class terms_and_conditions extends AppCompatActivity {

    private WebView mWebView;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        context = this;
        mWebView = (WebView) findViewById(R.id.id_terms_conditions);
        mWebView.getSettings();
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("https://s3.amazonaws.com/example-bucket/metadata/terms-of-use.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class AgreementDialog_User extends AsyncTask<Object, String, String> {

        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp="";

        @Override
        protected String doInBackground(Object... params)
        {
            String url ="https://app-backend.example/user-registration-service/metadata";
            strResp = ntnew.getMetadata(url);
            return strResp;
        }


        @Override
        protected void onPostExecute(String result)
        {
            try {

                JSONArray jArray = new JSONArray(result);
                for (int i=0; i < jArray.length(); i++)
                {
                    JSONObject oneObject = jArray.getJSONObject(i);
                    String  metaKey = oneObject.getString("metaKey");
                    String  metaValue = oneObject.getString("metaValue");
                    // Every entry must carry metaKey, metaValue and versionNo; a missing key
                    // throws, which is caught and ends the scan.
                    String  version_no = oneObject.getString("versionNo");

                    // If several entries match, each one reloads the view and the last of them
                    // stays shown.
                    if(metaKey.equals("terms_and_conditions")) {
                        mWebView.getSettings().setJavaScriptEnabled(true);
                        mWebView.setWebViewClient(new WebViewClient());
                        mWebView.loadDataWithBaseURL(null, metaValue, "text/html", "utf-8", null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
