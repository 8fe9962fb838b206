package com.brirevan.calendar;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts a "signed-in" Google account in place without Google Play services, by writing the
 * SharedPreferences that play-services-auth's own Storage class reads
 * (com.google.android.gms.auth.api.signin.internal.Storage, in play-services-base).
 */
final class FakeGoogleSignIn {
    static final String PREFS = "com.google.android.gms.signin";
    static final String KEY_DEFAULT = "defaultGoogleSignInAccount";
    static final String KEY_ACCOUNT_PREFIX = "googleSignInAccount:";
    static final String KEY_OPTIONS_PREFIX = "googleSignInOptions:";

    // GoogleSignIn.getLastSignedInAccount() goes through a process-wide singleton that caches the stored
    // account when first created (obfuscated name in play-services-auth 20.7.0), and Storage is a singleton too.
    static final String[] SINGLETONS = {
        "com.google.android.gms.auth.api.signin.internal.Storage",
        "com.google.android.gms.auth.api.signin.internal.zbn",
    };

    static void signIn(Context ctx, String id, String email) throws Exception {
        String key = "test-" + id; // any non-empty string: the account's "obfuscatedIdentifier"
        JSONObject account = new JSONObject()
                .put("id", id)
                .put("email", email)
                .put("displayName", "Test User")
                .put("givenName", "Test")
                .put("familyName", "User")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600)) // seconds
                .put("obfuscatedIdentifier", key)
                .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_DEFAULT, key)
                .putString(KEY_ACCOUNT_PREFIX + key, account.toString())
                .commit();
        resetSingletons();
    }

    static void signOut(Context ctx) throws Exception {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        resetSingletons();
    }

    static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }
}
