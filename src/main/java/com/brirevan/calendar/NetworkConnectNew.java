package com.brirevan.calendar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP calls to the backend. Each returns the response body ("" when it is empty). A call that
 * fails returns the HTTP status or the I/O error as text instead, so that a failure never reads as
 * an empty answer.
 */
public class NetworkConnectNew {

    /**
     * System property naming a base (scheme://host:port). When set, every request goes to that base
     * with the URL's path and query kept; otherwise the URL goes out as written.
     */
    public static final String BASE_URL_PROPERTY = "calendar.backend.url";

    public String getMetadata(String url) {
        return send("GET", url, null);
    }

    public String getResponsefest(String url) {
        return send("GET", url, null);
    }

    public String getResponseNotes(String url) {
        return send("GET", url, null);
    }

    public String postResp(String url, JSONObject body) {
        return send("POST", url, body.toString());
    }

    public String updateResp(String url, JSONObject body) {
        return send("PUT", url, body.toString());
    }

    public String SyncResp(String url, JSONArray body) {
        return send("POST", url, body.toString());
    }

    public String deleteresp(String url) {
        return send("DELETE", url, null);
    }

    private String send(String method, String url, String body) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            String base = System.getProperty(BASE_URL_PROPERTY);
            if (base != null && !base.isEmpty()) {
                target = new URL(new URL(base), target.getFile());
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() >= 400) {
                return "HTTP " + connection.getResponseCode();
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
