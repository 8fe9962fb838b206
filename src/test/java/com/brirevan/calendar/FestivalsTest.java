/*
 * Robolectric tests of the festivals screen, reached from the main menu. Each test opens it
 * through open(), which sets the static MainActivity.currentYear between starting the main screen
 * and choosing the menu item. Each test then counts the adapter items of the screen's recycler
 * view. The tests cover the full-year online list, a month filter, the offline database copy and
 * the tag search. Because the year is static, the @After method puts back the clock's year.
 */
package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FestivalsTest extends AppTestCase {

    /** The festivals of a year that the stand-in's data holds, whatever the clock's year. */
    private Festivals_data open() {
        MainActivity main = start(MainActivity.class);
        // Set after the main screen has started and before the menu launches the festivals screen,
        // so the launched screen works with 2026.
        MainActivity.currentYear = 2026;
        menu(main, R.id.id_menu_festivals);
        return (Festivals_data) startedFrom(main);
    }

    @After
    public void clockYear() {
        // currentYear is static, so without this reset later tests would still see 2026 instead of
        // the clock's year.
        MainActivity.currentYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    private static int shown(Festivals_data screen) {
        // Counts adapter items rather than laid-out child views, so rows off screen are counted
        // too.
        return ((RecyclerView) screen.findViewById(R.id.myvideos_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void onlineFetchesTheYearThenMonthsAndOfflineComeFromTheDatabase() {
        Festivals_data screen = open();
        // An online open yields 25 festivals for the year, each dated in currentYear and tagged
        // with language MR.
        assertEquals(25, shown(screen));
        for (festivals f : screen.festival) {
            assertTrue(f.festivalFullDate.startsWith(MainActivity.currentYear + "-"));
            assertEquals("MR", f.language);
        }

        Spinner months = screen.findViewById(R.id.idspinner);
        // Position 3 produces the March title asserted below, so the entry before January takes
        // position 0; idle() lets the selection listener run.
        months.setSelection(3);
        idle();
        assertEquals("March Festivals", ((android.widget.TextView) screen.findViewById(R.id.idremin)).getText().toString());
        assertEquals(3, shown(screen));

        setOnline(false);
        // Reopening offline still shows the 25 festivals stored during the online open above.
        assertEquals(25, shown(open()));
    }

    @Test
    public void searchFiltersByTag() {
        Festivals_data screen = open();
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.search_bar).getActionView();
        search.setQuery("diwali", false);
        assertEquals(1, shown(screen));
        assertEquals("diwali", screen.festival.get(0).festivalTag);
    }

    @Test
    public void offlineWithNothingStoredShowsNothing() {
        setOnline(false);
        // With no earlier online open nothing was stored, so the offline list is empty.
        assertEquals(0, shown(open()));
    }
}
