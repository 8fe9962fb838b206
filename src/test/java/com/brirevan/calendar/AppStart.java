package com.brirevan.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (not a test): the backend stand-in on loopback, a signed-in account, then
 * MainActivity under Robolectric, printing what the screen shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestCase {

    @Test
    public void run() {
        MainActivity main = start(MainActivity.class);
        System.out.println("== " + main.getTitle() + " (backend stand-in at " + backend.baseUrl() + ")");
        Menu menu = shadowOf(main).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
        RecyclerView reminders = main.findViewById(R.id.id_main_reminders);
        System.out.println("today's reminders: " + reminders.getAdapter().getItemCount());
        for (int i = 0; i < reminders.getChildCount(); i++) {
            TextView text = reminders.getChildAt(i).findViewById(R.id.id_reminders_day_wise_name);
            System.out.println("  " + text.getText());
        }
    }
}
