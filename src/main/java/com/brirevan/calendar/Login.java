/*
 * Reads a user name and password and checks them with krupasindhudb.login in an AsyncTask. Back on
 * the main thread, a result whose loginStatus is "SUCCESS" starts MainActivity. Anything else,
 * including null, shows a failure dialog.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

/**
 * Login screen, opened after a successful registration. A user name and password that the
 * backend accepts open MainActivity.
 */
public class Login extends AppCompatActivity {
    EditText edtTxtUsername, edtTxtPassword;
    Context context;
    krupasindhudb kpdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        kpdb = new krupasindhudb(context);
        edtTxtUsername = findViewById(R.id.id_login_username);
        edtTxtPassword = findViewById(R.id.id_login_password);
    }

    public void LoginUser(View view) {
        // The field texts are read here on the main thread and handed to the task as its two
        // arguments.
        new postLogin().execute(edtTxtUsername.getText().toString(), edtTxtPassword.getText().toString());
    }

    /**
     * Checks the credentials with krupasindhudb.login off the main thread.
     */
    public class postLogin extends AsyncTask<String, String, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... credentials) {
            // credentials[0] is the user name and credentials[1] the password, in the order
            // LoginUser passes them.
            return kpdb.login(credentials[0], credentials[1], "");
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // optString gives "" for a missing key, so a reply without loginStatus counts as a
            // failure. The login screen is not finished, so it stays beneath MainActivity.
            if (result != null && "SUCCESS".equals(result.optString("loginStatus"))) {
                startActivity(new Intent(context, MainActivity.class));
            } else {
                new MessageBox(context).show("Login Failed", "Invalid Username or Password", "Ok");
            }
        }
    }
}
