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

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTestCase {

    @Test
    public void dynamicListShowsTheCachedFileRecordedForTheUrlsName() throws Exception {
        File cached = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        new krupasindhudb(app).setImagePath("/photo.jpg", cached.getPath());

        ImageView image = new ImageView(app);
        new DynamicList(app).execute(image, "https://images.example/ads%2Fphoto.jpg");
        idle();
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void prefManagerKeepsTheFlagPerId() {
        PrefManager prefs = new PrefManager(app);
        assertFalse(prefs.isFirstTimeLaunch(1));
        prefs.setFirstTimeLaunch(1);
        assertTrue(prefs.isFirstTimeLaunch(1));
        assertFalse(prefs.isFirstTimeLaunch(2));
    }

    @Test
    public void upgradeFromVersionThreeKeepsTheRowsAndAddsTheNewColumnsAndTables() {
        File path = app.getDatabasePath(krupasindhudb.DATABASE_NAME);
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE `REMINDERS` (`id` text NOT NULL PRIMARY KEY, `text` text ,`dateOfReminder` text,`username` text,`VERSION_NO` INTEGER)");
        old.execSQL("CREATE TABLE `is_second_loadingdone` (`langid` TEXT NOT NULL PRIMARY KEY,`is_data_loaded` TEXT NOT NULL,`year_id` INTEGER)");
        old.execSQL("INSERT INTO REMINDERS VALUES ('r1', 'Yoga', '2026-01-01 07:00:00', '" + USER + "', 1)");
        old.execSQL("INSERT INTO is_second_loadingdone VALUES ('MR', 'true', 2025)");
        old.setVersion(3);
        old.close();

        krupasindhudb db = new krupasindhudb(app);
        java.util.ArrayList<ReminderAll> reminders = new java.util.ArrayList<>();
        db.get_all_imp_reminders_by_user(USER, reminders);
        assertEquals("Yoga", reminders.get(0).text);
        assertEquals(0, reminders.get(0).reminder_status);
        assertTrue(db.insetUrl("https://pages.example/2026/healthonics.html", "almanac"));
        SQLiteDatabase upgraded = db.getWritableDatabase();
        upgraded.execSQL("INSERT INTO is_second_loadingdone VALUES ('MR', 'true', 2026)");
        try (Cursor flags = upgraded.rawQuery("SELECT year_id FROM is_second_loadingdone WHERE langid = 'MR'", null)) {
            assertEquals(2, flags.getCount());
        }
    }
}
