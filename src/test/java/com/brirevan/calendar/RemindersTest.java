/*
 * Robolectric tests that drive the reminder screens and then check both copies of each reminder:
 * the app's database, read through krupasindhudb, and the server, reached directly with
 * NetworkConnectNew. onServer seeds the server alone, serverReminder reads it back through the
 * sync endpoint, and local scans the database, so each test can set the two sides up differently
 * and compare them after the UI acts. The tests cover list sync and filtering, the version merge,
 * the row menu, offline behaviour, adding and updating reminders, and the repeating alarm that
 * raises notifications for reminders due today.
 */
package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends AppTestCase {
    /**
     * Base of the reminder endpoints: the helpers below append "reminder" to post one and "sync/"
     * plus USER to read them back.
     */
    static final String REMINDERS = "https://reminders.example/calendar-management-service/reminders/";

    /**
     * Posts straight to the server and leaves the database alone, so a reminder can exist on one
     * side only; the version sent decides which side wins the next sync.
     */
    private void onServer(String id, String text, String date, int version) throws Exception {
        new NetworkConnectNew().postResp(REMINDERS + "reminder", new JSONObject().put("id", id).put("text", text)
                .put("dateOfReminder", date).put("username", USER).put("versionNo", version));
    }

    private JSONObject serverReminder(String id) throws Exception {
        // Sending an empty array offers no local reminders for merging, so this call reads the
        // server's reminders for USER.
        String answer = new NetworkConnectNew().SyncResp(REMINDERS + "sync/" + USER, new JSONArray());
        // optJSONArray gives null when the answer has no "reminders" array, and the tests treat a
        // null result here as the server no longer holding that id.
        return withId(new JSONObject(answer).optJSONArray("reminders"), id);
    }

    /**
     * Loads every reminder stored for USER and picks the one with this id, giving null when the
     * database has none, which the delete tests assert on.
     */
    private ReminderAll local(String id) {
        ArrayList<ReminderAll> all = new ArrayList<>();
        new krupasindhudb(app).get_all_imp_reminders_by_user(USER, all);
        for (ReminderAll r : all) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Goes through MainActivity's menu instead of starting the list directly, and takes the
     * activity started from it as the list screen; the sync checked by several tests runs as this
     * screen opens.
     */
    private reminders openList() {
        MainActivity main = start(MainActivity.class);
        menu(main, R.id.id_menu_reminders);
        return (reminders) startedFrom(main);
    }

    /** Opens the row's menu and picks the entry at that place (0 edit, 1 share, 2 delete). */
    private static void rowMenu(reminders screen, int row, int entry) {
        list(screen, R.id.id_recyclerview_data).getChildAt(row).findViewById(R.id.reminders_menu).performClick();
        // The row's menu appears as a popup whose content is a ListView, so the entry is chosen by
        // its position in that list.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, entry, entry);
        idle();
    }

    @Test
    public void listSyncsOnlineShowsRowsFiltersByMonthAndSearches() throws Exception {
        // One reminder exists only in the database and the other only on the server, so the two
        // rows and the cross-checks below show that opening the list copied each one to the other
        // side.
        new krupasindhudb(app).insert_all_reminders("local", "Pay rent", year() + "-01-31 23:30:00", USER, 1, 0);
        onServer("remote", "Call doctor", year() + "-02-01 09:00:00", 1);

        reminders screen = openList();
        RecyclerView rows = list(screen, R.id.id_recyclerview_data);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Call doctor", local("remote").text);
        assertEquals("Pay rent", serverReminder("local").getString("text"));
        TextView when = rows.getChildAt(0).findViewById(R.id.id_reminder_date);
        // A row shows the date and time on two lines: the space in the stored "yyyy-MM-dd
        // HH:mm:ss" value becomes a newline.
        assertEquals(screen.reminders.get(0).dateOfReminder.replace(' ', '\n'), when.getText().toString());

        ((Spinner) screen.findViewById(R.id.idremindallspinner)).setSelection(2);
        idle();
        assertEquals("February Reminders", ((TextView) screen.findViewById(R.id.txtremindall)).getText().toString());
        assertEquals(1, screen.reminders.size());
        assertEquals("remote", screen.reminders.get(0).id);

        // The search still finds the January "local" reminder while February is selected, so the
        // query filters the full list rather than the month's rows.
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.reminders_search_bar).getActionView();
        search.setQuery("Pay rent", false);
        assertEquals(1, screen.reminders.size());
        assertEquals("local", screen.reminders.get(0).id);
    }

    @Test
    public void syncKeepsTheNewerVersionOnEitherSide() throws Exception {
        krupasindhudb db = new krupasindhudb(app);
        db.insert_all_reminders("a", "A local", year() + "-03-01 10:00:00", USER, 2, 0);
        onServer("a", "A server", year() + "-03-01 10:00:00", 3);
        db.insert_all_reminders("b", "B local", year() + "-03-02 10:00:00", USER, 5, 0);
        onServer("b", "B server", year() + "-03-02 10:00:00", 4);

        openList();
        assertEquals("A server", local("a").text);
        assertEquals(3, local("a").VERSION_NO);
        assertEquals("B local", local("b").text);
        assertEquals(5, serverReminder("b").getInt("versionNo"));
    }

    @Test
    public void rowMenuEditsSharesAndDeletesOnline() throws Exception {
        // Version 2 is seeded so the edit intent's version_no extra can be told apart from its
        // default of 0.
        onServer("r1", "Call doctor", year() + "-02-01 09:00:00", 2);
        reminders screen = openList();

        rowMenu(screen, 0, 0);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(update_reminder.class.getName(), edit.getComponent().getClassName());
        // The stored date and time are split at the space into separate "date" and "time" extras
        // for the edit screen.
        assertEquals(year() + "-02-01", edit.getStringExtra("date"));
        assertEquals("09:00:00", edit.getStringExtra("time"));
        assertEquals(2, edit.getIntExtra("version_no", 0));

        rowMenu(screen, 0, 1);
        // Sharing starts a chooser, so the share intent itself is the EXTRA_INTENT parcel inside
        // the started one.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Date : " + year() + "-02-01 09:00:00\nNote : Call doctor"));

        rowMenu(screen, 0, 2);
        // The server copy is already gone by the time the confirmation dialog shows; the local row
        // and the list entry are checked only after its neutral button is pressed.
        assertNull(serverReminder("r1"));
        assertEquals("Reminder Deleted", dialogMessage());
        pressDialog(DialogInterface.BUTTON_NEUTRAL);
        assertNull(local("r1"));
        assertEquals(0, screen.reminders.size());
    }

    @Test
    public void offlineTheListComesFromTheDatabaseAndDeleteOnlyAsksForAConnection() throws Exception {
        new krupasindhudb(app).insert_all_reminders("local", "Pay rent", year() + "-01-31 23:30:00", USER, 1, 0);
        onServer("remote", "Call doctor", year() + "-02-01 09:00:00", 1);
        // Offline, the list holds only the database's reminder, because the server-only one is
        // never fetched.
        setOnline(false);
        reminders screen = openList();
        assertEquals(1, screen.reminders.size());
        // Deleting offline only shows the connection message; the local row is still there
        // afterwards.
        rowMenu(screen, 0, 2);
        assertEquals("You need internet connection", dialogMessage());
        assertTrue(local("local") != null);
    }

    @Test
    public void addButtonOpensTheAddScreenAndTheNewReminderShowsOnReturn() throws Exception {
        // The list is built through a controller rather than start so the test can later step it
        // through stop and restart and see it reload.
        ActivityController<reminders> controller = Robolectric.buildActivity(reminders.class).setup();
        idle();
        reminders screen = controller.get();
        screen.findViewById(R.id.id_add_reminders).performClick();
        AddReminderActivity add = (AddReminderActivity) startedFrom(screen);

        ((EditText) add.findViewById(R.id.id_add_reminder_note)).setText("Buy flowers");
        ((EditText) add.findViewById(R.id.id_add_reminder_date)).setText(year() + "-06-01");
        add.findViewById(R.id.id_add_reminder_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 7 and 5 yields the time "07:05:00", as the stored date asserted further down
        // shows.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // SaveReminder is the button's click handler called directly, with a null view.
        add.SaveReminder(null);
        idle();
        assertEquals("Reminder Added Successfully", dialogMessage());
        pressDialog(DialogInterface.BUTTON_NEUTRAL);
        // Pressing the success dialog's neutral button closes the add screen.
        assertTrue(add.isFinishing());

        // Returning to the list through restart and resume reloads it, so the new reminder appears
        // without reopening the screen.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, screen.reminders.size());
        assertEquals(year() + "-06-01 07:05:00", screen.reminders.get(0).dateOfReminder);
        assertEquals("Buy flowers", serverReminder(screen.reminders.get(0).id).getString("text"));
    }

    @Test
    public void addButtonWithoutSignedInAccountOpensNothing() throws Exception {
        // With no signed-in account the add button must start no activity.
        FakeGoogleSignIn.signOut(app);
        reminders screen = start(reminders.class);
        screen.findViewById(R.id.id_add_reminders).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void addOfflineKeepsTheReminderLocally() throws Exception {
        setOnline(false);
        AddReminderActivity add = start(AddReminderActivity.class);
        ((EditText) add.findViewById(R.id.id_add_reminder_note)).setText("Buy flowers");
        ((EditText) add.findViewById(R.id.id_add_reminder_date)).setText(year() + "-06-01");
        ((EditText) add.findViewById(R.id.id_add_reminder_time)).setText("07:05:00");
        // Offline, the save puts the reminder into the database only: exactly one row exists, and
        // the server has nothing under its generated id.
        add.SaveReminder(null);
        ArrayList<ReminderAll> all = new ArrayList<>();
        new krupasindhudb(app).get_all_imp_reminders_by_user(USER, all);
        assertEquals(1, all.size());
        assertNull(serverReminder(all.get(0).id));
    }

    @Test
    public void addWithAnEmptyFieldAsksForAllTheFieldsAndSavesNothing() throws Exception {
        AddReminderActivity add = start(AddReminderActivity.class);
        ((EditText) add.findViewById(R.id.id_add_reminder_note)).setText("Buy flowers");
        ((EditText) add.findViewById(R.id.id_add_reminder_date)).setText(year() + "-06-01");
        // The time field was left empty, so saving shows a prompt, keeps the screen open and
        // writes nothing.
        add.SaveReminder(null);
        idle();
        assertEquals("Enter all the fields", dialogMessage());
        assertFalse(add.isFinishing());
        ArrayList<ReminderAll> all = new ArrayList<>();
        new krupasindhudb(app).get_all_imp_reminders_by_user(USER, all);
        assertEquals(0, all.size());
    }

    private update_reminder openUpdate() throws Exception {
        // Seeds the same reminder at version 1 on both sides and opens the update screen with the
        // extras the list's edit entry sends. The date is fixed here, unlike the year() dates used
        // elsewhere.
        new krupasindhudb(app).insert_all_reminders("r1", "Call doctor", "2026-02-01 09:00:00", USER, 1, 0);
        onServer("r1", "Call doctor", "2026-02-01 09:00:00", 1);
        return start(update_reminder.class, new Intent(app, update_reminder.class).putExtra("id", "r1").putExtra("text", "Call doctor")
                .putExtra("date", "2026-02-01").putExtra("time", "09:00:00").putExtra("username", USER).putExtra("version_no", 1));
    }

    @Test
    public void updateTakesATimeFromThePickerAndSavesOnlineThenLocally() throws Exception {
        update_reminder screen = openUpdate();
        screen.findViewById(R.id.update_reminder_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The picker's 18 and 30 fill the time field as "18:30:00", with seconds appended.
        assertEquals("18:30:00", ((EditText) screen.findViewById(R.id.update_reminder_time)).getText().toString());

        screen.findViewById(R.id.id_update_btn_reminder).performClick();
        idle();
        assertEquals("Reminder Updated Successfully", dialogMessage());
        // An online update raises the version from 1 to 2 and writes the new date to both the
        // server and the database.
        assertEquals("2026-02-01 18:30:00", serverReminder("r1").getString("dateOfReminder"));
        assertEquals(2, serverReminder("r1").getInt("versionNo"));
        assertEquals("2026-02-01 18:30:00", local("r1").dateOfReminder);
        assertEquals(2, local("r1").VERSION_NO);

        ShadowDialog.reset();
        // Dialogs are cleared and the server is stopped so the next update's request fails. No
        // dialog may appear, and the database must keep its old text at version 2, so the local
        // write is expected only after the server accepts a change.
        backend.stop();
        ((EditText) screen.findViewById(R.id.id_update_reminder_note)).setText("Call the dentist");
        screen.findViewById(R.id.id_update_btn_reminder).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Call doctor", local("r1").text);
        assertEquals(2, local("r1").VERSION_NO);
    }

    @Test
    public void updateOfflineWritesOnlyTheDatabase() throws Exception {
        update_reminder screen = openUpdate();
        setOnline(false);
        ((EditText) screen.findViewById(R.id.id_update_reminder_note)).setText("Call the dentist");
        // Offline, the update still bumps the local version from 1 to 2, while the server keeps
        // the old text.
        screen.ReminderUpdate(null);
        assertEquals("Call the dentist", local("r1").text);
        assertEquals(2, local("r1").VERSION_NO);
        assertEquals("Call doctor", serverReminder("r1").getString("text"));
    }

    private static String day(long millis) {
        // Formats in the default time zone with Locale.US, so the day matches the "yyyy-MM-dd"
        // prefix of stored dates.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    @Test
    public void theMinuteAlarmNotifiesTodaysDueRemindersOnceAndMarksThemRead() throws Exception {
        String today = day(System.currentTimeMillis());
        krupasindhudb db = new krupasindhudb(app);
        for (String id : new String[]{"due1", "due2"}) {
            db.insert_all_reminders(id, "Take medicine " + id, today + " 00:00:00", USER, 1, 0);
            onServer(id, "Take medicine " + id, today + " 00:00:00", 1);
        }
        // Four reminders: two due today and present on both sides, one from yesterday, and one of
        // today already recorded as shown. Only the first two should notify.
        db.insert_all_reminders("yesterday", "Old", day(System.currentTimeMillis() - 86400000L) + " 00:00:00", USER, 1, 0);
        db.insert_all_reminders("shown", "Seen", today + " 00:00:00", USER, 1, 0);
        db.insert_shown_reminders("shown");

        start(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The first scheduled alarm is the one MainActivity sets, and it repeats every 60 * 1000 =
        // 60,000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(60 * 1000, alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        for (String id : new String[]{"due1", "due2"}) {
            // Each notified reminder is marked read on the server (readFlag 1) and in the database
            // (reminder_status 1).
            assertEquals(1, serverReminder(id).getInt("readFlag"));
            assertEquals(1, local(id).reminder_status);
            assertEquals("no reminder", db.get_shown_reminder_id(id));
        }

        // A second firing adds nothing, and the total stays at 2, so a reminder is notified only
        // once.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        idle();
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void theAlarmSkipsANeverShownReminderOfTheSameDayInAnEarlierMonth() throws Exception {
        String today = day(System.currentTimeMillis());
        // Characters 0 to 3 are the year, so one less with the rest kept gives the same month and
        // day a year back.
        String yearBefore = (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4);
        krupasindhudb db = new krupasindhudb(app);
        db.insert_all_reminders("today", "Take medicine", today + " 00:00:00", USER, 1, 0);
        db.insert_all_reminders("earlier", "Old", yearBefore + " 00:00:00", USER, 1, 0);

        start(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        idle();
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        // Only today's reminder notifies, titled with its date; the one from a year before is
        // skipped even though it was never shown.
        assertEquals("Your Reminder on " + today, shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
