/*
 * Builds the home screen from two RecyclerViews, each bound once in onCreate to a list that later
 * code refills in place and then announces with notifyDataSetChanged. onResume reloads the
 * reminder list for the current account and today's date. Each change of the search text reloads
 * the event list for the current language code. onCreate also registers a repeating broadcast
 * alarm, and the menu handler opens other screens with the current year as an extra. currentYear
 * and Lang are static, so other screens read the values held here.
 */
package com.brirevan.calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The launcher: today's reminders, the calendar event search, and a menu to the other screens. It
 * also schedules BroadcastService to run every minute.
 */
public class MainActivity extends AppCompatActivity {
    /** Language name of the calendar; Festivals_data and Adapter_event_search map it to a code. */
    public static String Lang = "Marathi";
    /**
     * Set when the class loads and again in each onCreate, so the year handed to other screens
     * follows the clock whenever this screen is recreated.
     */
    public static int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    public static FirebaseAnalytics mFirebaseAnalytics;

    Context context;
    krupasindhudb kpdb;
    String username;
    /**
     * Both lists are handed to krupasindhudb to fill and then notified, so they must stay the same
     * objects the adapters were given.
     */
    ArrayList<ReminderAll> reminders = new ArrayList<>();
    ArrayList<Calendar_event> events = new ArrayList<>();
    RecyclerView.Adapter remindersAdapter, eventsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        kpdb = new krupasindhudb(context);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        RecyclerView remindersView = findViewById(R.id.id_main_reminders);
        remindersView.setLayoutManager(new LinearLayoutManager(context));
        remindersAdapter = new Adapter_reminders_day_wise(context, reminders);
        remindersView.setAdapter(remindersAdapter);

        RecyclerView eventsView = findViewById(R.id.id_main_events);
        eventsView.setLayoutManager(new LinearLayoutManager(context));
        eventsAdapter = new Adapter_event_search(context, events);
        eventsView.setAdapter(eventsAdapter);

        // The receiver looks one minute ahead, so it runs every minute.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, BroadcastService.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first broadcast is due at once, then one every 60,000 ms. RTC_WAKEUP wakes the
        // device for each, though newer Android versions may deliver these repeats inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, alarm);
    }

    /**
     * Lists the signed-in user's reminders of today, again each time the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        // With no account signed in, username is null and is still passed to the query.
        username = acct != null ? acct.getId() : null;
        Calendar cal = Calendar.getInstance();
        // Builds yyyy-MM-dd with zero padding, the layout AddReminderActivity gives reminder
        // dates. Month index 0 and day 7 give "-01-07" after the year.
        String today = cal.get(Calendar.YEAR) + "-" + String.format("%02d", cal.get(Calendar.MONTH) + 1)
                + "-" + String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
        // The method is named by month but is given today's full date. It refills reminders before
        // the adapter is told.
        kpdb.get_all_reminders_by_month(username, today, reminders);
        remindersAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView search = (SearchView) menu.findItem(R.id.main_search_bar).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since the
                // results already follow each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke, including one that empties the query, reloads events on the
                // main thread.
                kpdb.get_cal_event_search(query, events, languageCode());
                eventsAdapter.notifyDataSetChanged();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the screen of the chosen menu entry; the festivals and health pages get the year.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;
        if (id == R.id.id_menu_festivals) {
            intent = new Intent(context, Festivals_data.class);
        } else if (id == R.id.id_menu_healthonics) {
            intent = new Intent(context, Healthonics.class);
        } else if (id == R.id.id_menu_reminders) {
            intent = new Intent(context, reminders.class);
        } else if (id == R.id.id_menu_notes) {
            intent = new Intent(context, viewImportantNotes.class);
        } else if (id == R.id.id_menu_contact_us) {
            intent = new Intent(context, contact_us.class);
        } else if (id == R.id.id_menu_privacy_policy) {
            intent = new Intent(context, privacy_policy.class);
        } else if (id == R.id.id_menu_terms) {
            intent = new Intent(context, terms_and_conditions.class);
        }
        // Ids not listed above go to the superclass's default handling.
        if (intent == null) {
            return super.onOptionsItemSelected(item);
        }
        // The year is attached to every intent built above, not only the festivals and health
        // ones.
        intent.putExtra("currentYear", currentYear);
        startActivity(intent);
        return true;
    }

    /** The code that the calendar tables store for Lang: Marathi MR, English EN, Hindi HN. */
    static String languageCode() {
        switch (Lang) {
            case "Marathi": return "MR";
            case "English": return "EN";
            case "Hindi": return "HN";
            // Any other name is returned as it stands, so a Lang that already holds a code passes
            // through unchanged.
            default: return Lang;
        }
    }
}
