package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    @Test
    public void startsAndOpensContactUsFromItsMenu() {
        MainActivity main = start(MainActivity.class);
        assertTrue(menu(main, R.id.id_menu_contact_us));
        Activity next = startedFrom(main);
        assertEquals(contact_us.class, next.getClass());
        assertTrue(shadowOf((android.webkit.WebView) next.findViewById(R.id.contact_us)).getLastLoadedUrl().endsWith("/metadata/contact-us.html"));
    }
}
