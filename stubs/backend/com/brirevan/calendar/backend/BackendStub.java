/*
 * The stub backend is a loopback HTTP server whose state lives only in memory. One synchronized
 * handler routes each request by path. A null from routing or bad JSON gives a 404 with an empty
 * body, and an empty string gives a 200 with an empty body. Notes and reminders share one Store,
 * which also answers the endpoints the tests call directly.
 */
package com.brirevan.calendar.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend REST service, which cannot be had here. It runs on loopback and
 * does the work in memory: it registers and logs in users, keeps the notes and reminders that are
 * posted, edited, deleted, synced (merged by versionNo) and marked read, and serves the festivals
 * listed in festivals.txt beside it. The app reaches it through NetworkConnectNew's base URL
 * property.
 */
public class BackendStub {
    private static final String FESTIVALS = "/calendar-event-management-service/calendar/festivals/get/";

    private final HttpServer server;
    private final Map<String, String> users = new HashMap<>();
    private final Store notes = new Store("Notes", "notes");
    private final Store reminders = new Store("Reminders", "reminders");

    private BackendStub(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on a free loopback port. */
    public static BackendStub start() throws IOException {
        return new BackendStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    /** scheme://host:port of the running stand-in. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), read(exchange.getRequestBody()));
        } catch (JSONException e) {
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String route(String method, String path, String body) throws JSONException {
        String[] parts = path.substring(1).split("/");
        if (path.equals("/user-registration-service/register")) {
            return register(new JSONObject(body));
        }
        if (path.equals("/user-registration-service/login")) {
            String[] credentials = decode(new JSONObject(body).getString("authToken"));
            boolean known = credentials[1].equals(users.get(credentials[0]));
            return new JSONObject().put("loginStatus", known ? "SUCCESS" : "FAILURE").toString();
        }
        if (path.startsWith(FESTIVALS) && parts.length == 7) {
            return festivals(parts[4], parts[6]);
        }
        if (parts[0].equals("calendar-management-service") && parts.length >= 3) {
            String[] rest = Arrays.copyOfRange(parts, 2, parts.length);
            if (parts[1].equals("notes")) {
                return notes.handle(method, rest, body);
            }
            if (parts[1].equals("reminders")) {
                return reminders.handle(method, rest, body);
            }
        }
        return null;
    }

    /** The user name and password travel only as Base64 of "user:password" in registrationData. */
    private String register(JSONObject form) throws JSONException {
        String[] credentials = decode(form.getString("registrationData"));
        String status = "FAILURE";
        if (!credentials[0].isEmpty() && !users.containsKey(credentials[0])) {
            users.put(credentials[0], credentials[1]);
            status = "SUCCESS";
        }
        return new JSONObject().put("regStatus", status).toString();
    }

    private static String[] decode(String token) {
        String plain = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
        int colon = plain.indexOf(':');
        return colon < 0 ? new String[]{plain, ""} : new String[]{plain.substring(0, colon), plain.substring(colon + 1)};
    }

    /** The year's festivals in one language (EN or MR), day, month and weekday worked out from the date. */
    private String festivals(String year, String language) throws JSONException {
        JSONArray answer = new JSONArray();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BackendStub.class.getResourceAsStream("festivals.txt"), StandardCharsets.UTF_8))) {
            String line;
            int id = 0;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }
                id++;
                String[] f = line.split("\\|");
                LocalDate date = LocalDate.parse(f[0]);
                if (!f[0].startsWith(year + "-") || !(language.equals("EN") || language.equals("MR"))) {
                    continue;
                }
                answer.put(new JSONObject()
                        .put("id", id * 2 + (language.equals("MR") ? 1 : 0))
                        .put("festivalFullDate", f[0])
                        .put("festivalDate", String.valueOf(date.getDayOfMonth()))
                        .put("festivalMonth", date.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                        .put("festivalDay", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                        .put("festivalName", language.equals("MR") ? f[3] : f[2])
                        .put("festivalTag", f[1])
                        .put("language", language)
                        .put("revisionNo", 1));
            }
        } catch (IOException e) {
            return null;
        }
        return answer.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** Notes or reminders, each an object keyed by its id, with a username and a versionNo. */
    static class Store {
        final String word, key;
        final Map<String, JSONObject> items = new LinkedHashMap<>();

        Store(String word, String key) {
            this.word = word;
            this.key = key;
        }

        String handle(String method, String[] rest, String body) throws JSONException {
            if (method.equals("POST") && rest.length == 1 && (rest[0].equals("note") || rest[0].equals("reminder"))) {
                JSONObject item = new JSONObject(body);
                item.put("readFlag", 0);
                items.put(item.getString("id"), item);
                return item.toString();
            }
            if (method.equals("PUT") && rest.length == 2 && rest[1].equals("edit")) {
                JSONObject item = new JSONObject(body);
                JSONObject old = items.get(item.getString("id"));
                item.put("readFlag", old == null ? 0 : old.optInt("readFlag"));
                items.put(item.getString("id"), item);
                return "";
            }
            if (method.equals("PUT") && rest.length == 2 && rest[1].equals("mark-read")) {
                JSONObject mark = new JSONObject(body);
                JSONObject item = items.get(mark.getString("reminderId"));
                if (item == null) {
                    return null;
                }
                item.put("readFlag", 1).put("versionNo", mark.getInt("versionNo"));
                return "";
            }
            if (method.equals("DELETE") && rest.length == 3 && rest[1].equals("delete")) {
                return items.remove(rest[2]) == null ? null : "";
            }
            if (method.equals("POST") && rest.length == 2 && rest[0].equals("sync")) {
                JSONArray client = new JSONArray(body);
                for (int i = 0; i < client.length(); i++) {
                    JSONObject item = client.getJSONObject(i);
                    JSONObject old = items.get(item.getString("id"));
                    if (old == null || old.getInt("versionNo") < item.getInt("versionNo")) {
                        item.put("readFlag", old == null ? 0 : old.optInt("readFlag"));
                        items.put(item.getString("id"), item);
                    }
                }
                JSONArray mine = ofUser(rest[1]);
                JSONObject answer = new JSONObject().put("message", word + " data " + (mine.length() == 0 ? "not found" : "found"));
                return mine.length() == 0 ? answer.toString() : answer.put(key, mine).toString();
            }
            if (method.equals("GET") && rest.length == 1) {
                return ofUser(rest[0]).toString();
            }
            return null;
        }

        JSONArray ofUser(String username) {
            JSONArray mine = new JSONArray();
            for (JSONObject item : items.values()) {
                if (username.equals(item.optString("username"))) {
                    mine.put(item);
                }
            }
            return mine;
        }
    }
}
