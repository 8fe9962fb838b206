/*
 * Robolectric tests of the main screen: its contact-us menu item, the list of today's reminders
 * for the signed-in user, and event search with the detail dialog of one day. Calendar rows are
 * written straight into krupasindhudb before the activity starts. calendarDay places one event on
 * 14 January of MainActivity.currentYear. MainActivity.Lang is static and one test changes it, so
 * the @After method restores Marathi.
 */
package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    @After
    public void restoreLanguage() {
        // Lang is static; leaving English set would change which language's calendar later tests
        // search.
        MainActivity.Lang = "Marathi";
    }

    @Test
    public void startsAndOpensContactUsFromItsMenu() {
        MainActivity main = start(MainActivity.class);
        assertTrue(menu(main, R.id.id_menu_contact_us));
        Activity next = startedFrom(main);
        assertEquals(contact_us.class, next.getClass());
        // Only the end of the loaded URL is checked, so the assertion holds whichever host serves
        // the page.
        assertTrue(shadowOf((WebView) next.findViewById(R.id.contact_us)).getLastLoadedUrl().endsWith("/metadata/contact-us.html"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUsersRemindersOfTodayAgainOnReturn() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // One day ahead, 86,400,000 ms, so r2 falls outside today's list.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        krupasindhudb db = new krupasindhudb(app);
        db.insert_all_reminders("r1", "Yoga class", today + " 07:00:00", USER, 1, 0);
        db.insert_all_reminders("r2", "Team call", tomorrow + " 09:00:00", USER, 1, 0);
        // r3 is dated today but belongs to user 2002, so only r1 qualifies and the count is 1.
        db.insert_all_reminders("r3", "Not mine", today + " 08:00:00", "2002", 1, 0);

        // setup() takes the activity through create, start and resume; keeping the controller lets
        // the test pause and resume this same instance later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        RecyclerView reminders = list(controller.get(), R.id.id_main_reminders);
        assertEquals(1, reminders.getAdapter().getItemCount());
        View row = reminders.getChildAt(0);
        assertEquals(today, text(row, R.id.id_reminders_day_wise_date));
        assertEquals("07:00:00", text(row, R.id.id_reminders_day_wise_time));
        assertEquals("Yoga class", text(row, R.id.id_reminders_day_wise_name));

        db.insert_all_reminders("r4", "Buy milk", today + " 18:00:00", USER, 1, 0);
        // Pausing and resuming without recreating must reload from the database, so r4, inserted
        // after start, appears and the count becomes 2.
        controller.pause().resume();
        assertEquals(2, list(controller.get(), R.id.id_main_reminders).getAdapter().getItemCount());
    }

    /**
     * Writes one date box for 14 January of currentYear, with box colour #ff8800, date colour
     * #0000ff and text 14, plus a red text event in row 1 at position 1. The event is linked to
     * the box by its id, in the given language.
     */
    private static void calendarDay(krupasindhudb db, int box, int eventId, String lang, String event) {
        String year = String.valueOf(MainActivity.currentYear);
        db.insert_box_details(box, "date", 35, 10, "", "", "#ff8800", "#0000ff", "14", 1, year + "-01-14", "01-" + year, lang);
        db.insert_calendar_event_assoc(eventId, 1, "txt", 1, event, "#ff0000", lang, box);
    }

    /**
     * Starts the main screen and types the query into its options-menu search view without
     * submitting; the tests expect results from typing alone.
     */
    private MainActivity search(String query) {
        MainActivity main = start(MainActivity.class);
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.main_search_bar).getActionView();
        search.setQuery(query, false);
        return main;
    }

    @Test
    public void eventSearchOpensTheDayWithItsColoursIconsAndTexts() {
        krupasindhudb db = new krupasindhudb(app);
        calendarDay(db, 7, 701, "MR", "Ekadashi vrat");
        // Image events in row 1 at positions 2, 3 and 4, and one at -1; the icon checks below show
        // that positions 2 to 4 fill slots 1 to 3 and -1 fills the utsav slot.
        db.insert_calendar_event_assoc(702, 1, "img", 2, "ekadashi", "", "MR", 7);
        db.insert_calendar_event_assoc(703, 1, "img", 3, "pournima", "", "MR", 7);
        db.insert_calendar_event_assoc(704, 1, "img", 4, "sankashti", "", "MR", 7);
        db.insert_calendar_event_assoc(705, 1, "img", -1, "ganesh", "", "MR", 7);
        // Row 2 text events at positions 1, 2 and 9 land in text rows 2, 3 and 10; text row 4 gets
        // none and stays empty.
        db.insert_calendar_event_assoc(711, 2, "txt", 1, "Sunrise 07:10", "#008000", "MR", 7);
        db.insert_calendar_event_assoc(712, 2, "txt", 2, "Nakshatra Rohini and a long second line", "#800080", "MR", 7);
        db.insert_calendar_event_assoc(719, 2, "txt", 9, "Moonrise 19:40", "#000080", "MR", 7);

        MainActivity main = search("vrat");
        RecyclerView found = list(main, R.id.id_main_events);
        assertEquals(1, found.getAdapter().getItemCount());
        View row = found.getChildAt(0);
        assertEquals(MainActivity.currentYear + "-01-14", text(row, R.id.id_event_date));
        assertEquals("Ekadashi vrat", text(row, R.id.event_txt_name));

        // The view button of the found row opens the day's detail dialog, read through the latest
        // dialog.
        row.findViewById(R.id.idviewbtn).performClick();
        View day = ShadowDialog.getLatestDialog().findViewById(R.id.id_single_day_data);
        // The box colour #ff8800 is shown with alpha ad added in front, giving #adff8800.
        assertEquals(Color.parseColor("#adff8800"), ((ColorDrawable) day.getBackground()).getColor());
        TextView date = day.findViewById(R.id.id_txt_day);
        assertEquals("14", date.getText().toString());
        assertEquals(Color.BLUE, date.getCurrentTextColor());
        TextView row1 = day.findViewById(R.id.id_txt_row1);
        assertEquals("Ekadashi vrat", row1.getText().toString());
        assertEquals(Color.RED, row1.getCurrentTextColor());
        int[][] icons = {{R.id.id_img_row1_1, R.drawable.ekadashi_big}, {R.id.id_img_row1_2, R.drawable.pournima_big},
                {R.id.id_img_row1_3, R.drawable.sankashti_big}, {R.id.id_img_utsav, R.drawable.shri_ganesh_chaturthi_big}};
        for (int[] icon : icons) {
            assertEquals(icon[1], shadowOf(((ImageView) day.findViewById(icon[0])).getDrawable()).getCreatedFromResId());
        }
        assertEquals("Sunrise 07:10", text(day, R.id.id_txt_row2));
        assertEquals(Color.parseColor("#008000"), ((TextView) day.findViewById(R.id.id_txt_row2)).getCurrentTextColor());
        // Row 3's long text is shown at 11sp; getTextSize returns pixels, so the expected value is
        // 11 times scaledDensity.
        assertEquals(11f * app.getResources().getDisplayMetrics().scaledDensity, ((TextView) day.findViewById(R.id.id_txt_row3)).getTextSize(), 0.01f);
        assertEquals("Moonrise 19:40", text(day, R.id.id_txt_row10));
        assertEquals("", text(day, R.id.id_txt_row4));
    }

    @Test
    public void eventSearchLooksInTheCalendarOfTheChosenLanguage() {
        krupasindhudb db = new krupasindhudb(app);
        calendarDay(db, 7, 701, "MR", "Sankranti MR");
        // Both languages share box 7 and the same date; with Lang set to English only the EN event
        // is found, so search reads only the chosen language's rows.
        calendarDay(db, 7, 801, "EN", "Sankranti EN");
        MainActivity.Lang = "English";
        RecyclerView found = list(search("Sankranti"), R.id.id_main_events);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Sankranti EN", text(found.getChildAt(0), R.id.event_txt_name));
    }
}
