package com.brirevan.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.calendar.backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What every screen test starts from: the backend stand-in on loopback with the app pointed at it,
 * a signed-in Google account, and AsyncTasks run in place so a test sees their results after idle().
 */
public abstract class AppTestCase {
    static final String USER = "1001";

    Application app;
    BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendStub.start();
        System.setProperty(NetworkConnectNew.BASE_URL_PROPERTY, backend.baseUrl());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FakeGoogleSignIn.signIn(app, USER, "user@example.com");
        setOnline(true);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        System.clearProperty(NetworkConnectNew.BASE_URL_PROPERTY);
        FakeGoogleSignIn.signOut(app);
    }

    void setOnline(boolean online) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that `from` started last, created as the system would. */
    static Activity startedFrom(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static boolean menu(Activity activity, int id) {
        MenuItem item = new RoboMenuItem(id);
        return activity.onOptionsItemSelected(item);
    }

    static String year() {
        return String.valueOf(MainActivity.currentYear);
    }

    /** The object of that id in a backend answer's array, or null. */
    static JSONObject withId(JSONArray all, String id) throws JSONException {
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** The list of that id on the screen, laid out so that its rows can be read and clicked. */
    static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog shown last. */
    static void pressDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Answers the script the page was asked to run last, as the page would: a JavaScript string. */
    static void answerPage(WebView page, String html) {
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(html));
        idle();
    }
}
