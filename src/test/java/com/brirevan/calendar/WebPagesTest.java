/*
 * Robolectric tests for the screens that show pages in a WebView, judged by the last URL each
 * WebView's shadow recorded. Healthonics and its recipe screen load year-specific pages online and
 * the same URLs again offline, while offline with nothing stored nothing loads. The information
 * pages load their own pages and close on Up, and a LinedEditText draws one line per text line.
 */
package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends AppTestCase {

    private static String loaded(Activity screen, int webView) {
        // Returns null when the WebView never loaded a URL, which the offline test asserts.
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void healthonicsStoresItsPageOnlineLoadsItOfflineAndOpensRecipe() {
        MainActivity main = start(MainActivity.class);
        menu(main, R.id.id_menu_healthonics);
        Activity health = startedFrom(main);
        String page = loaded(health, R.id.idwebviewhealthonics);
        // The page path contains MainActivity.currentYear, so each year has its own page.
        assertTrue(page.endsWith("/" + MainActivity.currentYear + "/healthonics_articles/healthonics.html"));

        menu(health, R.id.id_recipe);
        Activity recipe = startedFrom(health);
        assertTrue(loaded(recipe, R.id.idwebviewrecipe).endsWith("/" + MainActivity.currentYear + "/healthonics_recipe/recipe.html"));

        setOnline(false);
        menu(main, R.id.id_menu_healthonics);
        // Offline, reopening the screen loads exactly the URL recorded online, that is, the page
        // stored earlier.
        assertEquals(page, loaded(startedFrom(main), R.id.idwebviewhealthonics));
    }

    @Test
    public void recipeOfflineLoadsTheStoredRecipePage() {
        MainActivity main = start(MainActivity.class);
        menu(main, R.id.id_menu_healthonics);
        Activity health = startedFrom(main);
        menu(health, R.id.id_recipe);
        String page = loaded(startedFrom(health), R.id.idwebviewrecipe);

        setOnline(false);
        menu(main, R.id.id_menu_healthonics);
        health = startedFrom(main);
        menu(health, R.id.id_recipe);
        assertEquals(page, loaded(startedFrom(health), R.id.idwebviewrecipe));
    }

    @Test
    public void healthonicsOfflineWithNothingStoredLoadsNothing() {
        setOnline(false);
        // Started directly with a currentYear of 2026 while offline, so no page was ever stored
        // and nothing is loaded.
        Activity health = start(Healthonics.class, new Intent(app, Healthonics.class).putExtra("currentYear", 2026));
        assertNull(loaded(health, R.id.idwebviewhealthonics));
    }

    @Test
    public void informationPagesLoadTheirPageAndUpGoesBack() {
        MainActivity main = start(MainActivity.class);
        int[][] pages = {{R.id.id_menu_contact_us, R.id.contact_us}, {R.id.id_menu_privacy_policy, R.id.id_privacy_policy},
                {R.id.id_menu_terms, R.id.id_terms_conditions}};
        String[] ends = {"/contact-us.html", "/privacy-policy.html", "/terms-of-use.html"};
        for (int i = 0; i < pages.length; i++) {
            menu(main, pages[i][0]);
            Activity page = startedFrom(main);
            assertTrue(loaded(page, pages[i][1]).endsWith(ends[i]));
            // menu reports whether the item was handled; Up must be handled and must finish the
            // page.
            assertTrue(menu(page, android.R.id.home));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void calendarNewShowsItsLayoutAndHorizontalLineDrawsItsLines() {
        assertTrue(start(Calendar_new.class).findViewById(android.R.id.content) != null);

        Activity lines = start(HorizontalLine.class);
        // The editor is the first child of the first view inside the content frame.
        LinedEditText editor = (LinedEditText) ((ViewGroup) ((ViewGroup) lines.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // A null key listener means the text cannot be typed into.
        assertNull(editor.getKeyListener());
        editor.setText("one\ntwo\nthree");
        editor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, 400, 800);
        int[] drawn = {0};
        // The Canvas subclass only counts drawLine calls, and three lines of text must give
        // exactly three lines.
        editor.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                drawn[0]++;
            }
        });
        assertEquals(3, drawn[0]);
    }
}
