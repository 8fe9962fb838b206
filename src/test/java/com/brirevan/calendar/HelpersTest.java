/*
 * Robolectric tests of several helpers: DynamicList with its image-path cache in krupasindhudb,
 * PrefManager's flags per id, the database upgrade from schema version 2, and the delete methods
 * for notes and reminders. Each test builds a fresh krupasindhudb on the application context. Rows
 * written through one instance are therefore read back through another instance that opens the
 * same database file.
 */
package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTestCase {

    @Test
    public void dynamicListShowsTheCachedFileAndRecordsNoFileItCouldNotWrite() throws Exception {
        File cached = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A real 30x20 JPEG is written, so the width asserted later identifies this file.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The key recorded here is the one DynamicList must derive from the URL passed below; a
        // match makes it use the cached file.
        new krupasindhudb(app).setImagePath("/photo.jpg", cached.getPath());

        ImageView image = new ImageView(app);
        new DynamicList(app).execute(image, "https://images.example/ads%2Fphoto.jpg");
        idle();
        // A width of 30 matches the bitmap written above, so the image was read from the cached
        // file.
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // A directory named photos now occupies the file name the second download would use, so
        // saving a file there cannot succeed.
        new File(app.getApplicationInfo().dataDir, "photos").mkdirs();
        new DynamicList(app).execute(new ImageView(app), backend.baseUrl() + "/calendar-event-management-service/calendar/festivals/get/2026/x/photos");
        idle();
        // The write failed, so no path was recorded and the lookup gives an empty string.
        assertEquals("", new krupasindhudb(app).getImagePath("/photos"));
    }

    @Test
    public void prefManagerKeepsTheFlagPerId() {
        PrefManager prefs = new PrefManager(app);
        // An unset id reads false; after id 1 is set, id 2 still reads false, so each id keeps its
        // own flag.
        assertFalse(prefs.isFirstTimeLaunch(1));
        prefs.setFirstTimeLaunch(1);
        assertTrue(prefs.isFirstTimeLaunch(1));
        assertFalse(prefs.isFirstTimeLaunch(2));
    }

    @Test
    public void upgradeFromVersionTwoKeepsTheRowsAndAddsTheNewColumnsAndTables() {
        File path = app.getDatabasePath(krupasindhudb.DATABASE_NAME);
        path.getParentFile().mkdirs();
        // The version 2 tables are built by hand, so opening the file with krupasindhudb runs its
        // upgrade path on existing rows.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE `REMINDERS` (`id` text NOT NULL PRIMARY KEY, `text` text ,`dateOfReminder` text,`username` text,`VERSION_NO` INTEGER)");
        old.execSQL("CREATE TABLE BOX_DETAILS (BOX_ID INTEGER, TYPE text, NO_OF_BOXES INTEGER, BOX_NUM INTEGER, IMAGE_ID TEXT, IMAGE_URL TEXT,"
                + " BOX_COLOR text, BOX_DATE_COLOR text, DATE_OF_BOX text, MONTH INTEGER, boxFullDate text, monthYear text)");
        old.execSQL("CREATE TABLE wrapperImagesForMonth (topImageUrl TEXT, topCompanyUrl TEXT, topCompanyName TEXT, monthBarImageUrl TEXT,"
                + " rightImageUrl TEXT, rightCompanyUrl TEXT, rightCompanyName TEXT, bottomImageUrl TEXT, bottomCompanyUrl TEXT,"
                + " bottomCompanyName TEXT, datePopupImageUrl TEXT, datePopupCompanyUrl TEXT, datePopupCompanyName TEXT, monthYear TEXT)");
        old.execSQL("CREATE TABLE CALENDAR_EVENT_ASSOC (ID INTEGER PRIMARY KEY, LANGUAGE_ID text)");
        old.execSQL("INSERT INTO REMINDERS VALUES ('r1', 'Yoga', '2026-01-01 07:00:00', '" + USER + "', 1)");
        old.execSQL("INSERT INTO wrapperImagesForMonth (rightCompanyName, monthYear) VALUES ('Sweets Co', '01-2026')");
        // Marking the file as version 2 makes the helper upgrade it instead of creating it afresh.
        old.setVersion(2);
        old.close();

        krupasindhudb db = new krupasindhudb(app);
        ArrayList<ReminderAll> reminders = new ArrayList<>();
        db.get_all_imp_reminders_by_user(USER, reminders);
        assertEquals("Yoga", reminders.get(0).text);
        // reminder_status is not among the version 2 columns, yet the old row reads it as 0 after
        // the upgrade.
        assertEquals(0, reminders.get(0).reminder_status);
        // insetUrl returning true shows that the storage it writes to exists after the upgrade.
        assertTrue(db.insetUrl("https://pages.example/2026/healthonics.html", "almanac"));
        SQLiteDatabase upgraded = db.getWritableDatabase();
        try (Cursor wrapper = upgraded.rawQuery("SELECT rightCompanyName FROM wrapperImagesForMonth", null)) {
            wrapper.moveToFirst();
            assertEquals("Sweets Co", wrapper.getString(0));
        }
        upgraded.execSQL("INSERT INTO is_second_loadingdone VALUES ('MR', 'true', 2025)");
        upgraded.execSQL("INSERT INTO is_second_loadingdone VALUES ('MR', 'true', 2026)");
        try (Cursor flags = upgraded.rawQuery("SELECT year_id FROM is_second_loadingdone WHERE langid = 'MR'", null)) {
            // Both rows for MR go in and come back, so langid alone is not a unique key of
            // is_second_loadingdone.
            assertEquals(2, flags.getCount());
        }
    }

    @Test
    public void databaseDeletesReportAndApplyWhatTheyRemoved() {
        krupasindhudb db = new krupasindhudb(app);
        db.insert_note("n1", "Plan", "text", USER, "2026-05-01", 1);
        db.insert_all_reminders("r1", "Yoga", "2026-05-01 07:00:00", USER, 1, 0);
        ArrayList<NoteAll> notes = new ArrayList<>();
        db.get_all_imp_notes_by_user(USER, notes);
        ArrayList<ReminderAll> reminders = new ArrayList<>();
        db.get_all_imp_reminders_by_user(USER, reminders);

        // Deleting returns true and also removes the entry from the list passed in.
        assertTrue(db.delete_notes_info("n1", notes));
        assertTrue(notes.isEmpty());
        // A second delete of the same id returns false, so the result reports whether a row was
        // removed.
        assertFalse(db.delete_notes_info("n1", notes));
        assertTrue(db.insert_deleted_note("n1"));
        assertTrue(db.delete_reminders("r1", reminders));
        assertTrue(reminders.isEmpty());
        db.insert_note("n2", "Trip", "text", USER, "2026-06-01", 1);
        // delete_note takes a user name and removes that user's notes: true while any remain,
        // false once none are left.
        assertTrue(db.delete_note(USER));
        assertFalse(db.delete_note(USER));
    }
}
