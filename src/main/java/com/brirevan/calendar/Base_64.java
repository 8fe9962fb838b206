package com.brirevan.calendar;

import android.util.Base64;

/**
 * Base64 for the credentials sent at registration and login.
 */
public class Base_64 {

    /**
     * Standard Base64 on one line, with padding: "ab:cd" gives "YWI6Y2Q=".
     */
    public static byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
