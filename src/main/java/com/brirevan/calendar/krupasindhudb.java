/*
 * Keeps the calendar app's local SQLite store, plus one network login call, in a single
 * SQLiteOpenHelper subclass. The helper opens the database file at schema version 7. On a fresh
 * install Android runs onCreate to build every table. On an older file it runs onUpgrade to
 * migrate it before the first getReadableDatabase or getWritableDatabase call returns. Each table
 * method then runs one insert, update, delete or query and reports through a boolean, a default
 * value, or a list or map the caller passes in. Most readers walk a cursor from moveToFirst until
 * isAfterLast, close it in a finally block and swallow SQLExceptions, so a failure looks like an
 * empty result. Box rows loaded by get_box_details or get_box_details_box_id are later given their
 * events by get_cal_event_assoc_row1 and row2, matched on box id and language.
 */
package com.brirevan.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.brirevan.calendar.model.AdvtDataInBox;
import com.brirevan.calendar.model.Response;
import com.brirevan.calendar.model.Row1Item;
import com.brirevan.calendar.model.Row2Item;
import com.brirevan.calendar.model.WrapperImagesForMonth;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLiteOpenHelper caches the connection that getReadableDatabase and getWritableDatabase return,
 * so every method here works on one shared open database and none of them closes it.
 */
public class krupasindhudb extends SQLiteOpenHelper {
	/**
	 * The file name handed to SQLiteOpenHelper; changing it makes the app open a new empty file
	 * and run onCreate instead of upgrading the existing data.
	 */
	public static final String DATABASE_NAME = "krupasindhucal.db";
	
	public krupasindhudb(Context context) {
		// The stored schema version is compared with 7: a missing file runs onCreate, and a lower
		// stored version runs onUpgrade with the old number and 7. Raising this number is what
		// triggers a migration, and the blocks in onUpgrade test these exact numbers.
		super(context, DATABASE_NAME, null, 7);
	}
	
	// posts the Base64 encoded credentials to the login service
	public JSONObject login(String username,String password ,String Oauthkey_new) {
		// Stays null unless the server answers with a non-empty body that parses as JSON, so null
		// is the caller's sign of a failed or unreadable login.
		JSONObject success_jsonresponse = null;
		String url = "";
		try {
			// The credentials are joined as username:password and Base64-encoded. For example,
			// user a with password b gives a:b, which is sent as YTpi. getBytes uses the platform
			// default charset for this.
			String credentials = username.concat(":").concat(password);
			String authStringEnc = new String(Base64.encodeBase64(credentials
					.getBytes()));
			JSONObject jdata = new JSONObject();
			// The encoded pair travels as the single field authToken of the JSON body that
			// NetworkConnect.postResp posts.
			jdata.put("authToken", authStringEnc);

			url = "https://calendar.example/user-registration-service/login";

			NetworkConnect nc = new NetworkConnect();

			
			String my_resp =nc.postResp(url, jdata);
			// An empty reply is taken as no response and leaves the result null, rather than
			// handing an empty string to the JSON parser.
			if(!(my_resp.equals(""))){
				success_jsonresponse = new JSONObject(my_resp);
			}
			
              // This early return and the final return hand back the same parsed object, so a
              // reply without loginStatus is returned as well and checking for that key is left to
              // the caller.
              if(success_jsonresponse != null){
				if(success_jsonresponse.has("loginStatus")){
					return success_jsonresponse;
					
				}
			}
			
		} catch (SQLException e) {
			String message = e.getMessage();
		} catch (JSONException e) {
			// A body that is not valid JSON ends up here, and the result stays null.
			String message = e.getMessage();
			e.printStackTrace();
		}

		return success_jsonresponse;
	}
	
	/**
	 * Runs only when no database file exists yet and builds the version 7 schema directly. Each
	 * table here must therefore match the shape onUpgrade gives older files, and a change to one
	 * side needs the same change on the other.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// NOTES is keyed by NOTE_ID text. VERSION_NO is what is_note_version_present reads back,
		// and DATE_OF_NOTE is compared as text by the note range queries.
		String createnotes_table = "CREATE TABLE `NOTES` (`NOTE_ID` text NOT NULL PRIMARY KEY,"
				+ "`TITLE` text ,"
				+ "`TEXT` text,`USER_NAME` text,`DATE_OF_NOTE` text,`VERSION_NO` INTEGER)";
		db.execSQL(createnotes_table);

		// reminder_status is a text column. insert_all_reminders puts an int into it, which SQLite
		// keeps as text (1 becomes '1'), and the readers turn it back into a number with getInt.
		String reminders_tbl = "CREATE TABLE `REMINDERS` (`id` text NOT NULL PRIMARY KEY," + " `text` text ,"
				+ "`dateOfReminder` text,`username` text,`VERSION_NO` INTEGER,`reminder_status` text)";
		db.execSQL(reminders_tbl);


		// DELETED_NOTES numbers its own rows, so the same NOTE_ID can be recorded more than once
		// without a key conflict.
		String deletednotes_table = "CREATE TABLE `DELETED_NOTES` (`ID` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "`NOTE_ID` text)";
		db.execSQL(deletednotes_table);


		// REMINDERS_SHOWN also numbers its own rows. Repeated reminder ids are allowed, and
		// get_shown_reminder_id only tests whether one exists.
		String reminders_shown_tbl = "CREATE TABLE `REMINDERS_SHOWN` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + "`reminders_id` text)";
		db.execSQL(reminders_shown_tbl);

		// The composite key (BOX_ID, LANGID) lets one box id hold one row per language. A second
		// insert for the same pair fails, so reloading a box in a language needs its old row
		// removed first.
		String boxdetails_table = "CREATE TABLE `BOX_DETAILS` (`BOX_ID` INTEGER "+
				" ,"+
				"`TYPE` text ,"+
				"`NO_OF_BOXES` INTEGER,"+
				"`BOX_NUM` INTEGER,"+
				"`IMAGE_ID` TEXT,"+
				"`IMAGE_URL` TEXT,"+
				"`BOX_COLOR` text,"+
				"`BOX_DATE_COLOR` text,"+
				"`DATE_OF_BOX` text,"+
				"`MONTH` INTEGER,"+
				"`boxFullDate` text,"+
				"`monthYear` text,"+
				"`LANGID` TEXT,"+//EN or MR
				"PRIMARY KEY (BOX_ID,LANGID) )";
		db.execSQL(boxdetails_table);

		String advtDataInBox_table = "CREATE TABLE `ADVT_DATA` (`ID` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "`IMAGE_URL` text,"
				+ "`COMPANY_NAME` text,"
				+ "`COMPANY_URL` text)";
		db.execSQL(advtDataInBox_table);

		// ID alone is an INTEGER PRIMARY KEY, which makes it SQLite's rowid, so it must be unique
		// across every box and language. Events link to BOX_DETAILS through BOX_ID together with
		// LANGUAGE_ID. ROW_NUM 1 or 2 decides whether get_cal_event_assoc_row1 or row2 returns the
		// event.
		String cal_events_table = "CREATE TABLE `CALENDAR_EVENT_ASSOC` ("+
				"`ID` INTEGER NOT NULL PRIMARY KEY "+
				","+
				"`TYPE` text,"+
				"`ROW_NUM` INTEGER ,"+
				"`POSITION_IN_ROW` INTEGER,"+
				"`EVENT_TEXT` text,"+
				"`EVENT_TEXT_COLOR` text,"+
				"`LANGUAGE_ID` text,"+
				"`BOX_ID` INTEGER)";
		db.execSQL(cal_events_table);
		
		
		
		String language_master_table = "CREATE TABLE `LANGUAGE_MASTER` (`ID` text NOT NULL PRIMARY KEY," +
				"`NAME` text)";
		db.execSQL(language_master_table);
		
		// festivalFullDate is compared as text in get_festivals_info_by_month, so its stored
		// layout decides which festivals fall inside a range.
		String festivals_table = "CREATE TABLE `all_festivals` (`id` INTEGER NOT NULL PRIMARY KEY " +
				",`festivalFullDate` text," +
				"`festivalDate` text , " +
				"`festivalMonth` text , " +
				"`festivalDay` text," +
				"`festivalName` text," +
				"`festivalTag` text," +
				"`language` text," +
				"`revisionNo` INTEGER)";
		db.execSQL(festivals_table);
		
		String meta_data_table = "CREATE TABLE `METADATA` (`META_KEY` INTEGER NOT NULL PRIMARY KEY,"+
				"`META_VALUE` text,"+
				"`VERSION_NO` INTEGER)";
		db.execSQL(meta_data_table);

		// Keyed by USER_ID, which allows one token per user; insert_token fails for a user that
		// already has one.
		String token_table = "CREATE TABLE `Token_table` (`USER_ID` text NOT NULL PRIMARY KEY ,`TOKEN` text)";
		db.execSQL(token_table);
		// helpshown has no key, so insertHelpShown can store the same id repeatedly; getHelpShown
		// only checks for a count above zero.
		String helpshown_table = "create table " +
				" helpshown (helpid integer)";
		db.execSQL(helpshown_table);
		// Keyed on (langid, year_id), giving one loaded flag per language per year. Upgraded files
		// get the same key from the rebuild at the end of onUpgrade.
		String second_loading_done_table = "CREATE TABLE `is_second_loadingdone` (`langid` TEXT NOT NULL ,`is_data_loaded` TEXT NOT NULL,`year_id` INTEGER,PRIMARY KEY (langid,year_id))";
		db.execSQL(second_loading_done_table);
		//***storing boolean data of first revision***
		String first_loading_done_table="CREATE TABLE `is_first_loadingdone` (`year` INTEGER NOT NULL PRIMARY KEY ,`is_data_loaded` TEXT NOT NULL )";
		db.execSQL(first_loading_done_table);
		//***storing month and revision number for upcoming month data***
		String month_revision_data="CREATE TABLE `month_revision_data` (`monthYear` TEXT NOT NULL PRIMARY KEY ,`revisionNumber` INTEGER )";
		db.execSQL(month_revision_data);
		
		//***storing image url and company name and url***
		String advt_data_in_box="CREATE TABLE `advtDataInBox` (`boxId` INTEGER NOT NULL PRIMARY KEY,`imageUrl` TEXT ,`CompanyName` TEXT, `companyUrl` TEXT)";
		db.execSQL(advt_data_in_box);
		
		//***storing advertisement images data for Month page***
		String advt_wrapperImages_data="CREATE TABLE `wrapperImagesForMonth` " +
                "(`LANGID` TEXT ," +
                "`topImageUrl` TEXT," +
                "`topCompanyUrl` TEXT," +
                "`topCompanyName` TEXT " +
                ",`monthBarImageUrl` TEXT, " +
                "`rightImageUrl` TEXT," +
                "`rightCompanyUrl` TEXT," +
                "`rightCompanyName` TEXT," +
                "`bottomImageUrl` TEXT," +
                "`bottomCompanyUrl` TEXT," +
                "`bottomCompanyName` TEXT," +
                "`datePopupImageUrl` TEXT," +
                "`datePopupCompanyUrl` TEXT," +
                "`datePopupCompanyName` TEXT," +
                "`monthYear` TEXT," +
                "PRIMARY KEY(LANGID,monthYear))";
		db.execSQL(advt_wrapperImages_data);
		//**image name to directory path**
	 String images_dir = "create table images_dir (id_img_name text primary key ,dir_path text)";
	 db.execSQL(images_dir);
		 // A single-column table whose key is the device id; get_device only checks whether the id
		 // is present.
		 String device_data = "create table device_terms (device_id text primary key NOT NULL)";
		 db.execSQL(device_data);
	 //***weekday images for calendar***
		 String weekdaysImagesData_table="create table weekdaysImagesData (weekdayName text,dayImgUrl text," +
				 "`LANGID` TEXT ," +
				 "PRIMARY KEY(LANGID,weekdayName))";
		 db.execSQL(weekdaysImagesData_table);
		 // url_text has no unique constraint, so the same text can map to several urls, and
		 // isUrlPresent returns whichever row the cursor yields first.
		 String urlTable = "CREATE TABLE html_url("
				 + "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				 + "`url` TEXT , `url_text` TEXT)";
		 db.execSQL(urlTable);

	}

	/**
	 * SQLiteOpenHelper runs this inside a transaction, so if any statement throws, every step
	 * rolls back and the file keeps its old version number, ready to be tried again on the next
	 * open.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversionnumber, int newversionnumber) {
		// onUpgrade branches match exact old versions rather than stepping one version at a time.
		// Starting from 1 to 7 runs the block for version 1 and then the last block; from 2 to 7
		// the block for version 2 and then the last block; from 3 to 7 only the last block. From 3
		// to 4 runs both the relabel block and the last block.
		if (oldversionnumber == 1 && newversionnumber == 2) {
			// Version 2 added only REMINDERS_SHOWN. This covers the 1-to-2 step on its own,
			// because an upgrade from 1 to 3 or later takes the larger block below, which creates
			// the same table.
			String reminders_shown_tbl = "CREATE TABLE `REMINDERS_SHOWN` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + "`reminders_id` text)";
			db.execSQL(reminders_shown_tbl);

		}
		// Moves a version 2 file to the version 3 shape: LANGID columns, composite keys on the box
		// and month image tables, the per-language loaded flag table and the weekday images table.
		if (oldversionnumber == 2 && newversionnumber >= 3) {

			// ALTER TABLE appends LANGID as the last column and leaves it NULL in every existing
			// row.
			String alter_sqliteboxlang =	  "ALTER TABLE `BOX_DETAILS` add `LANGID` TEXT";

			db.execSQL(alter_sqliteboxlang);

			// Appending puts LANGID at the end. The rebuild below recreates the table with LANGID
			// first, which restores the column positions that get_wrapperImagesForMonth reads.
			String alter_sqliteboxwrapperImagestolang =	  "ALTER TABLE `wrapperImagesForMonth` add `LANGID` TEXT";
			db.execSQL(alter_sqliteboxwrapperImagestolang);
			
			// Created with langid as its only key; the last block of onUpgrade later rebuilds it
			// with the (langid, year_id) key.
			String second_loading_done_table = "CREATE TABLE `is_second_loadingdone` (`langid` TEXT NOT NULL PRIMARY KEY,`is_data_loaded` TEXT NOT NULL,`year_id` INTEGER)";
			db.execSQL(second_loading_done_table);

            // SQLite's ALTER TABLE cannot add a primary key, so the table is rebuilt in four
            // steps: create a copy with the composite key, copy the rows, drop the original,
            // rename the copy. Dropping before copying would lose the rows, and renaming before
            // the drop would clash with the name still in use.
            String wrapperImages_data="CREATE TABLE `wrapperImagesForMonth2`" +
                    "(`LANGID` TEXT ," +
                    "`topImageUrl` TEXT," +
                    "`topCompanyUrl` TEXT," +
                    "`topCompanyName` TEXT " +
                    ",`monthBarImageUrl` TEXT, " +
                    "`rightImageUrl` TEXT," +
                    "`rightCompanyUrl` TEXT," +
                    "`rightCompanyName` TEXT," +
                    "`bottomImageUrl` TEXT," +
                    "`bottomCompanyUrl` TEXT," +
                    "`bottomCompanyName` TEXT," +
                    "`datePopupImageUrl` TEXT," +
                    "`datePopupCompanyUrl` TEXT," +
                    "`datePopupCompanyName` TEXT," +
                    "`monthYear` TEXT," +
                    "PRIMARY KEY(LANGID,monthYear))";
            db.execSQL(wrapperImages_data);

              // Columns are listed by name on both sides, so each value lands in the right column
              // even though the old table has LANGID last and the new one has it first.
              String insert_query="Insert into `wrapperImagesForMonth2` " +
                    "(`LANGID`  ,`topImageUrl` ,`topCompanyUrl` ,`topCompanyName` " +
                    ",`monthBarImageUrl` ,`rightImageUrl` ," +
                    "`rightCompanyUrl` ,`rightCompanyName` ,`bottomImageUrl` ,`bottomCompanyUrl` ," +
                    "`bottomCompanyName` ,`datePopupImageUrl` ,`datePopupCompanyUrl` ," +
                    "`datePopupCompanyName`,`monthYear` ) " +
                    "Select `LANGID`  ,`topImageUrl` ,`topCompanyUrl` ,`topCompanyName` " +
                    ",`monthBarImageUrl` ,`rightImageUrl` ," +
                    "`rightCompanyUrl` ,`rightCompanyName` ,`bottomImageUrl` ,`bottomCompanyUrl` ," +
                    "`bottomCompanyName` ,`datePopupImageUrl` ,`datePopupCompanyUrl` ," +
                    "`datePopupCompanyName`,`monthYear` From wrapperImagesForMonth";
              db.execSQL(insert_query);
              String drop_wrapperImagesForMonth="DROP TABLE wrapperImagesForMonth";
            db.execSQL(drop_wrapperImagesForMonth);
            String wrapperImages= "ALTER TABLE wrapperImagesForMonth2 Rename To wrapperImagesForMonth";
            db.execSQL(wrapperImages);

            // The same create, copy, drop and rename rebuild, giving BOX_DETAILS its (BOX_ID,
            // LANGID) key.
            String boxDetails2 = "CREATE TABLE `BOX_DETAILS2` (`BOX_ID` INTEGER "+
                    " ,"+
                    "`TYPE` text ,"+
                    "`NO_OF_BOXES` INTEGER,"+
                    "`BOX_NUM` INTEGER,"+
                    "`IMAGE_ID` TEXT,"+
                    "`IMAGE_URL` TEXT,"+
                    "`BOX_COLOR` text,"+
                    "`BOX_DATE_COLOR` text,"+
                    "`DATE_OF_BOX` text,"+
                    "`MONTH` INTEGER,"+
                    "`boxFullDate` text,"+
                    "`monthYear` text,"+
                    "`LANGID` TEXT,"+//EN or MR
                    "PRIMARY KEY (BOX_ID,LANGID) )";
            db.execSQL(boxDetails2);

            String insert_boxDetails2="Insert into `BOX_DETAILS2` " +
                    "(`BOX_ID`  ,`TYPE` ,`NO_OF_BOXES` ,`BOX_NUM` " +
                    ",`IMAGE_ID` ,`IMAGE_URL` ,`BOX_COLOR` ,`BOX_DATE_COLOR` " +
                    ",`DATE_OF_BOX` ,`MONTH` " +
                    ",`boxFullDate` ,`monthYear` " +
                    ",`LANGID` ) " +
                    "Select `BOX_ID`  ,`TYPE` ,`NO_OF_BOXES` ,`BOX_NUM` " +
                    ",`IMAGE_ID` ,`IMAGE_URL` ,`BOX_COLOR` ,`BOX_DATE_COLOR` " +
                    ",`DATE_OF_BOX` ,`MONTH` " +
                    ",`boxFullDate` ,`monthYear` " +
                    ",`LANGID` From BOX_DETAILS";
            db.execSQL(insert_boxDetails2);

            String drop_box_details="DROP TABLE BOX_DETAILS";
            db.execSQL(drop_box_details);

            String box_details= "ALTER TABLE BOX_DETAILS2 Rename To BOX_DETAILS";
            db.execSQL(box_details);
			
			// Relabels events whose language id is empty, NULL or lowercase en as MR. For example,
			// a row with LANGUAGE_ID NULL becomes MR and is then found by readers that bind MR as
			// the language.
			String update_cal_assoc = "UPDATE CALENDAR_EVENT_ASSOC set LANGUAGE_ID='MR' WHERE LANGUAGE_ID = '' or LANGUAGE_ID is NULL or LANGUAGE_ID='en'";
			db.execSQL(update_cal_assoc);
			// Creates the weekday images table that onCreate also builds for fresh installs.
			String weekdaysImagesData = "create table weekdaysImagesData (weekdayName text,dayImgUrl text," +
					"`LANGID` TEXT ," +
					"PRIMARY KEY(LANGID,weekdayName))";
			db.execSQL(weekdaysImagesData);
		}
		// Repeats the REMINDERS_SHOWN creation from the 1-to-2 block and then the whole 2-to-3
		// sequence, so a version 1 file reaches the version 3 shape in one pass. A change to
		// either block above needs the same change here.
		if (oldversionnumber == 1 && newversionnumber >= 3) {
			
			String reminders_shown_tbl = "CREATE TABLE `REMINDERS_SHOWN` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + "`reminders_id` text)";
			db.execSQL(reminders_shown_tbl);
			
			String alter_sqliteboxlang =	  "ALTER TABLE `BOX_DETAILS` add `LANGID` TEXT";
			
			db.execSQL(alter_sqliteboxlang);
			
			String alter_sqliteboxwrapperImagestolang =	  "ALTER TABLE `wrapperImagesForMonth` add `LANGID` TEXT";
			db.execSQL(alter_sqliteboxwrapperImagestolang);
			String second_loading_done_table = "CREATE TABLE `is_second_loadingdone` (`langid` TEXT NOT NULL PRIMARY KEY,`is_data_loaded` TEXT NOT NULL,`year_id` INTEGER)";
			db.execSQL(second_loading_done_table);

            String wrapperImages_data="CREATE TABLE `wrapperImagesForMonth2`" +
                    "(`LANGID` TEXT ," +
                    "`topImageUrl` TEXT," +
                    "`topCompanyUrl` TEXT," +
                    "`topCompanyName` TEXT " +
                    ",`monthBarImageUrl` TEXT, " +
                    "`rightImageUrl` TEXT," +
                    "`rightCompanyUrl` TEXT," +
                    "`rightCompanyName` TEXT," +
                    "`bottomImageUrl` TEXT," +
                    "`bottomCompanyUrl` TEXT," +
                    "`bottomCompanyName` TEXT," +
                    "`datePopupImageUrl` TEXT," +
                    "`datePopupCompanyUrl` TEXT," +
                    "`datePopupCompanyName` TEXT," +
                    "`monthYear` TEXT," +
                    "PRIMARY KEY(LANGID,monthYear))";
            db.execSQL(wrapperImages_data);

            String insert_query="Insert into `wrapperImagesForMonth2` " +
                    "(`LANGID`  ,`topImageUrl` ,`topCompanyUrl` ,`topCompanyName` " +
                    ",`monthBarImageUrl` ,`rightImageUrl` ," +
                    "`rightCompanyUrl` ,`rightCompanyName` ,`bottomImageUrl` ,`bottomCompanyUrl` ," +
                    "`bottomCompanyName` ,`datePopupImageUrl` ,`datePopupCompanyUrl` ," +
                    "`datePopupCompanyName`,`monthYear` ) " +
                    "Select `LANGID`  ,`topImageUrl` ,`topCompanyUrl` ,`topCompanyName` " +
                    ",`monthBarImageUrl` ,`rightImageUrl` ," +
                    "`rightCompanyUrl` ,`rightCompanyName` ,`bottomImageUrl` ,`bottomCompanyUrl` ," +
                    "`bottomCompanyName` ,`datePopupImageUrl` ,`datePopupCompanyUrl` ," +
                    "`datePopupCompanyName`,`monthYear` From wrapperImagesForMonth";
            db.execSQL(insert_query);
            String drop_wrapperImagesForMonth="DROP TABLE wrapperImagesForMonth";
            db.execSQL(drop_wrapperImagesForMonth);
            String wrapperImages= "ALTER TABLE wrapperImagesForMonth2 Rename To wrapperImagesForMonth";
            db.execSQL(wrapperImages);

            String boxDetails2 = "CREATE TABLE `BOX_DETAILS2` (`BOX_ID` INTEGER "+
                    " ,"+
                    "`TYPE` text ,"+
                    "`NO_OF_BOXES` INTEGER,"+
                    "`BOX_NUM` INTEGER,"+
                    "`IMAGE_ID` TEXT,"+
                    "`IMAGE_URL` TEXT,"+
                    "`BOX_COLOR` text,"+
                    "`BOX_DATE_COLOR` text,"+
                    "`DATE_OF_BOX` text,"+
                    "`MONTH` INTEGER,"+
                    "`boxFullDate` text,"+
                    "`monthYear` text,"+
                    "`LANGID` TEXT,"+//EN or MR
                    "PRIMARY KEY (BOX_ID,LANGID) )";
            db.execSQL(boxDetails2);

            String insert_boxDetails2="Insert into `BOX_DETAILS2` " +
                    "(`BOX_ID`  ,`TYPE` ,`NO_OF_BOXES` ,`BOX_NUM` " +
                    ",`IMAGE_ID` ,`IMAGE_URL` ,`BOX_COLOR` ,`BOX_DATE_COLOR` " +
                    ",`DATE_OF_BOX` ,`MONTH` " +
                    ",`boxFullDate` ,`monthYear` " +
                    ",`LANGID` ) " +
                    "Select `BOX_ID`  ,`TYPE` ,`NO_OF_BOXES` ,`BOX_NUM` " +
                    ",`IMAGE_ID` ,`IMAGE_URL` ,`BOX_COLOR` ,`BOX_DATE_COLOR` " +
                    ",`DATE_OF_BOX` ,`MONTH` " +
                    ",`boxFullDate` ,`monthYear` " +
                    ",`LANGID` From BOX_DETAILS";
            db.execSQL(insert_boxDetails2);

            String drop_box_details="DROP TABLE BOX_DETAILS";
            db.execSQL(drop_box_details);

            String box_details= "ALTER TABLE BOX_DETAILS2 Rename To BOX_DETAILS";
            db.execSQL(box_details);

			String update_cal_assoc = "UPDATE CALENDAR_EVENT_ASSOC set LANGUAGE_ID='MR' WHERE LANGUAGE_ID = '' or LANGUAGE_ID is NULL or LANGUAGE_ID='en'";
			db.execSQL(update_cal_assoc);
			
			String weekdaysImagesData = "create table weekdaysImagesData (weekdayName text,dayImgUrl text," +
					"`LANGID` TEXT ," +
					"PRIMARY KEY(LANGID,weekdayName))";
			db.execSQL(weekdaysImagesData);
		}
		if (oldversionnumber == 3 && newversionnumber == 4) {
			// Applies the same MR relabel as the 2-to-3 sequences, for files that are already at
			// version 3.
			String update_cal_assoc = "UPDATE CALENDAR_EVENT_ASSOC set LANGUAGE_ID='MR' WHERE LANGUAGE_ID = '' or LANGUAGE_ID is NULL or LANGUAGE_ID='en'";
			db.execSQL(update_cal_assoc);
		}
		// Covers every upgrade to 3 up to 7, after the blocks above for 1 and 2. Each step checks or
		// tolerates the current state, so it still works on a schema that already has some of
		// these changes.
		if(newversionnumber >= 3 && newversionnumber <= 7){
			// This query is used only to read the result's column names. getColumnIndex returns -1
			// when REMINDERS has no reminder_status column, and only then is the column added.
			Cursor dbreminder = db.rawQuery("SELECT * FROM REMINDERS", null);

			int reminder_status_exist = dbreminder.getColumnIndex("reminder_status");
			if(reminder_status_exist < 0){
				// DEFAULT '0' gives every existing reminder the status text '0', the same value a
				// fresh install stores for status 0.
				String alter_reminder_status = "ALTER TABLE REMINDERS ADD COLUMN reminder_status text DEFAULT '0'";
				db.execSQL(alter_reminder_status);
			}

			// IF NOT EXISTS lets this statement run on files that already have html_url, such as
			// those created fresh at a later version and then upgraded.
			String urlTable = "CREATE TABLE IF NOT EXISTS html_url("
					+ "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
					+ "`url` TEXT , `url_text` TEXT)";
			db.execSQL(urlTable);

			// Rebuilds is_second_loadingdone with the (langid, year_id) key in the same create,
			// copy, drop and rename order as above. It runs on every upgrade into 3 to 7,
			// including files that already have this key, where the rows are simply copied
			// unchanged.
			String second_loading_done_table = "CREATE TABLE `is_second_loadingdone2` (`langid` TEXT NOT NULL ,`is_data_loaded` TEXT NOT NULL,`year_id` INTEGER,PRIMARY KEY (langid,year_id))";
			db.execSQL(second_loading_done_table);

			String insert_isloaddata_query="Insert into `is_second_loadingdone2` " +
					"(`langid`  ,`is_data_loaded` ,`year_id`  ) " +
					"Select `langid`  ,`is_data_loaded` ,`year_id` From is_second_loadingdone";
			db.execSQL(insert_isloaddata_query);

			String drop_isloadeddata="DROP TABLE is_second_loadingdone";
			db.execSQL(drop_isloadeddata);

			String is_loaddata= "ALTER TABLE is_second_loadingdone2 Rename To is_second_loadingdone";
			db.execSQL(is_loaddata);
		}

	}
	
	//**methods for database tables**
	
	public boolean insert_advtDataInBox(int boxId,String ImageUrl,String CompanyName,String CompanyUrl){
		// boxId is the key. A second row for the same box makes insertOrThrow throw, the message
		// is logged, and false is returned; delete_advtDataInBox empties the table for a full
		// reload.
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("boxId", boxId);
			initialValues.put("imageUrl", ImageUrl);
			initialValues.put("CompanyName", CompanyName);
			initialValues.put("companyUrl", CompanyUrl);
			if (db.insertOrThrow("advtDataInBox", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
			}catch (SQLException sql) {
				Log.e("DataBase", sql.getMessage());
			}
		return status;
	}
	/**
	 * Stores one url with its link text. Since url_text is not unique, repeated calls add
	 * duplicate rows instead of failing.
	 */
	public boolean insetUrl(String url, String text) {
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("url", url);
			cv.put("url_text", text);

			if (db.insertOrThrow("html_url", null, cv) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException e) {
			e.getMessage();
		}
		return status;
	}
	/**
	 * Token_table is keyed by USER_ID. A second token for the same user fails and returns false,
	 * so replacing a token takes delete_token or delete_token_by_usrename first.
	 */
	public boolean insert_token(String token, String userID) {
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("TOKEN",token);
			initialValues.put("USER_ID", userID);

			if (db.insertOrThrow("Token_table", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	
	/**
	 * Returns false when this language already has an image for this weekday name, because the
	 * pair is the table's key.
	 */
	public boolean insert_weekdaysImagesData(String weekdayName,String dayUrl,String LangId){
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("weekdayName",weekdayName);
			initialValues.put("dayImgUrl", dayUrl);
			initialValues.put("LANGID", LangId);

			if (db.insertOrThrow("weekdaysImagesData", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}

	
	/**
	 * The device id is the key: storing the same device twice returns false the second time.
	 */
	public boolean insert_device_id(String device_id) {
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("device_id",device_id);
			if (db.insertOrThrow("device_terms", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	
	/**
	 * True when at least one row matches. String.valueOf on a null id yields the text null, so a
	 * null argument searches for that literal text.
	 */
	public boolean get_device(String deviceid) {
		boolean status = false;
		Cursor cursor = null;
		 SQLiteDatabase db = this.getReadableDatabase();
		 try {
			
			 
			 cursor = db.rawQuery("select device_id from device_terms where device_id =?", new String[]{String.valueOf(deviceid)});
			 cursor.moveToFirst();
			 cursor.getCount();
			if(cursor.getCount()>0) {
				status=true;		
				
		}
			
		}catch(SQLException e){
			
			String message = e.getMessage();
			
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
}

	/**
	 * Walks every matching row and keeps the last token read. With USER_ID as key there is at most
	 * one, so the result is that token, or null when the user has none or the query fails.
	 */
	public String get_token(String user_id) {
		String token = null;
		Cursor cursor = null;
		 SQLiteDatabase db = this.getReadableDatabase();
		 try {
			 
			 cursor = db.rawQuery("select TOKEN from Token_table where USER_ID =?", new String[]{String.valueOf(user_id)});
			 cursor.moveToFirst();
			 cursor.getCount();
			if(cursor.getCount() > 0) {
				while(!cursor.isAfterLast()){
						token = cursor.getString(0);
					cursor.moveToNext();
				}
			
		}
			
		}catch(SQLException e){
			
			e.getMessage();
			
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return token;
}
	/**
	 * Deletes the tokens of every user, not just one. It returns false when the table was already
	 * empty, because delete then reports zero rows.
	 */
	public boolean delete_token(){
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			if (db.delete("Token_table", null,null)>0) {
				status = true;
			}
		}
		catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	/**
	 * Never returns null. With no row for boxId, the object comes back with whatever defaults
	 * AdvtDataInBox's constructor sets. boxId is an int, so concatenating it into the SQL yields a
	 * plain number.
	 */
	public AdvtDataInBox get_advtDataInBox(int boxId) {

		SQLiteDatabase db = this.getReadableDatabase();
      String query = "select * from advtDataInBox where boxId="+boxId;
		Cursor cursor = db.rawQuery(query, null);

		AdvtDataInBox advtDataInBox = new AdvtDataInBox();

		cursor.moveToFirst();
		cursor.getCount();
		if (cursor.getCount() > 0) {
				// select * returns columns in table order, so positions 0 to 3 follow the
				// advtDataInBox CREATE statement.
				advtDataInBox.setBoxId(cursor.getInt(0));
				advtDataInBox.setImageUrl(cursor.getString(1));
				advtDataInBox.setCompanyName(cursor.getString(2));
				advtDataInBox.setCompanyUrl(cursor.getString(3));
		}
		if (cursor != null) {
			cursor.close();
		}
		return advtDataInBox;
	}
	/**
	 * Empties the whole advtDataInBox table; returns false when it held no rows.
	 */
	public boolean delete_advtDataInBox(){
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			if (db.delete("advtDataInBox", null, null) > 0) {
				status = true;
			}
		}
		catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}

	/**
	 * Empties wrapperImagesForMonth for every month and language at once; returns false when it
	 * was already empty.
	 */
	public boolean delete_wrapperImagesForMonth(){
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			if (db.delete("wrapperImagesForMonth", null, null) > 0) {
				status = true;
			}
		}
		catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	/**
	 * (LANGID, monthYear) is the key, so storing a month again for the same language fails and
	 * returns false unless delete_wrapperImagesForMonth ran first.
	 */
	public boolean insert_wrapperImagesForMonth(String monthYear, String topImageUrl, String topCompanyUrl, String topCompanyName,
												String monthBarImageUrl, String rightImageUrl, String rightCompanyUrl, String rightCompanyName,
												String bottomImageUrl, String bottomCompanyUrl, String bottomCompanyName,
												String datePopupImageUrl, String datePopupCompanyUrl, String datePopupCompanyName, String langID) {
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("monthYear", monthYear);
			initialValues.put("topImageUrl",topImageUrl);
			initialValues.put("topCompanyUrl",topCompanyUrl);
			initialValues.put("topCompanyName",topCompanyName);
			initialValues.put("monthBarImageUrl",monthBarImageUrl);
			initialValues.put("rightImageUrl",rightImageUrl);
			initialValues.put("rightCompanyUrl",rightCompanyUrl);
			initialValues.put("rightCompanyName",rightCompanyName);
			initialValues.put("bottomImageUrl",bottomImageUrl);
			initialValues.put("bottomCompanyUrl",bottomCompanyUrl);
			initialValues.put("bottomCompanyName",bottomCompanyName);
			initialValues.put("datePopupImageUrl",datePopupImageUrl);
			initialValues.put("datePopupCompanyUrl",datePopupCompanyUrl);
			initialValues.put("datePopupCompanyName",datePopupCompanyName);
			initialValues.put("LANGID",langID);

			if (db.insertOrThrow("wrapperImagesForMonth", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}

	/**
	 * Returns an unfilled WrapperImagesForMonth rather than null when no row matches the month and
	 * language.
	 */
	public WrapperImagesForMonth get_wrapperImagesForMonth(String monthYear,String langId) {

		SQLiteDatabase db = this.getReadableDatabase();
		String query = "select * from wrapperImagesForMonth where monthYear = ?"
				+ " "+"and LANGID = ?";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(monthYear), String.valueOf(langId)});

		WrapperImagesForMonth wrapperImagesForMonth = new WrapperImagesForMonth();

		cursor.moveToFirst();
		cursor.getCount();
		if (cursor.getCount() > 0) {

			// Index 0 holds LANGID and is skipped. Indexes 1 to 14 depend on the column order set
			// both in onCreate and in the onUpgrade rebuild.
			wrapperImagesForMonth.setTopImageUrl(cursor.getString(1));
			wrapperImagesForMonth.setTopCompanyUrl(cursor.getString(2));
			wrapperImagesForMonth.setTopCompanyName(cursor.getString(3));

			wrapperImagesForMonth.setMonthBarImageUrl(cursor.getString(4));

			wrapperImagesForMonth.setRightImageUrl(cursor.getString(5));
			wrapperImagesForMonth.setRightCompanyUrl(cursor.getString(6));
			wrapperImagesForMonth.setRightCompanyName(cursor.getString(7));

			wrapperImagesForMonth.setBottomImageUrl(cursor.getString(8));
			wrapperImagesForMonth.setBottomCompanyUrl(cursor.getString(9));
			wrapperImagesForMonth.setBottomCompanyName(cursor.getString(10));

			wrapperImagesForMonth.setDatePopupImageUrl(cursor.getString(11));
			wrapperImagesForMonth.setDatePopupCompanyUrl(cursor.getString(12));
			wrapperImagesForMonth.setDatePopupCompanyName(cursor.getString(13));

			wrapperImagesForMonth.setMonthYear(cursor.getString(14));
		}
		if (cursor != null) {
			cursor.close();
		}
		return wrapperImagesForMonth;
	}
	
	/**
	 * Fills the caller's map with weekday name to image url for one language. The map is not
	 * cleared first, so earlier entries stay and a weekday already present is overwritten by put.
	 */
	public void get_weekdaysImagesdata(String lang_id,HashMap<String, String> week_img_url){
		
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "select weekdayName,dayImgUrl from weekdaysImagesData where LANGID = ?";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(lang_id)});
		
		
		cursor.moveToFirst();
		cursor.getCount();
		if (cursor.getCount() > 0) {
			while(!cursor.isAfterLast()){
				week_img_url.put(cursor.getString(0),cursor.getString(1));
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	
		
	}

	/**
	 * Returns the stored directory for an image name, or an empty string when none is stored.
	 * There is no catch clause, so a SQLException reaches the caller, though the finally block
	 * still closes the cursor.
	 */
	public String getImagePath(String id_img_name){
		Cursor cursor=null;
		String dirpath = "";
		SQLiteDatabase db = this.getReadableDatabase();
		try {

			String query="select dir_path from images_dir where id_img_name=?";

			 cursor = db.rawQuery(query, new String[]{String.valueOf(id_img_name)});

			cursor.moveToFirst();
			cursor.getCount();
			if (cursor.getCount() > 0) {
				dirpath=cursor.getString(0);
			}
			}
		
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return dirpath;
	}
	
	/**
	 * A name already mapped fails the key, so this returns false and the first directory stays
	 * stored.
	 */
	public boolean setImagePath(String imgname,String dirpath){
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("id_img_name",imgname);
			initialValues.put("dir_path", dirpath);
			if (db.insertOrThrow("images_dir", null, initialValues) != -1) {
				Log.e("DataBase", "Post Successfully");
				status = true;
			}
			}catch (SQLException sql) {
				Log.e("DataBase", sql.getMessage());
			}
		return status;
	}

	//***insert language and year id
	public boolean insert_is_second_loadingdone(String langid,String is_data_loaded,int year_id){
		// is_data_loaded is stored as the given text, and get_is_second_loadingdone hands it back
		// unchanged. A second call for the same language and year breaks the key and returns
		// false.
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("langid", langid);
			initialValues.put("is_data_loaded",is_data_loaded);
			initialValues.put("year_id", year_id);
			
			if (db.insertOrThrow("is_second_loadingdone", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	// ***store boolean value of first revision data
	public boolean insert_is_first_loadingdone(String is_data_loaded,int year){
		// Only the first flag stored for a year is kept; later inserts for that year return false.
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("is_data_loaded", is_data_loaded);
			initialValues.put("year", year);
			
			if (db.insertOrThrow("is_first_loadingdone", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	

	/**
	 * Returns the stored text for the language and year, or "false" when no row exists, so a
	 * missing row and a stored "false" read the same. year_id is concatenated into the SQL as an
	 * int, while langid is bound.
	 */
	public String get_is_second_loadingdone(int year_id,String langid) {

		String is_second_loadingdone="false";
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			String query = "select is_data_loaded from is_second_loadingdone where langid = ?"
					+ " and year_id="+year_id;

			cursor = db.rawQuery(query, new String[]{String.valueOf(langid)});
			cursor.moveToFirst();
			cursor.getCount();
			
			if (cursor.getCount() > 0) {
			 is_second_loadingdone = cursor.getString(0);
			}
		}catch(SQLException e){
			
			e.getMessage();
		
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return is_second_loadingdone;
	}

	//***get the boolean that need to check for first data
	public String get_is_first_loadingdone(int year) {

		// Starts as "false" and is replaced only when a row for the year exists, so an unrecorded
		// year reads as "false".
		String is_first_loadingdone="false";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			String query = "select is_data_loaded from is_first_loadingdone where year="+year;

			cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			cursor.getCount();

			if (cursor.getCount() > 0) {
				is_first_loadingdone = cursor.getString(0);
			}
		}catch(SQLException e){

			e.getMessage();

		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return is_first_loadingdone;
	}


	//*** insert month and revision number for checking data of month 
	public boolean insert_month_revision_data(String month_year,int revision_no){
		// Adds a month not yet stored. A repeat of the same monthYear breaks the key and returns
		// false; changing the revision of a stored month goes through update_month_revision_data.
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("monthYear",month_year);
			initialValues.put("revisionNumber", revision_no);
		
			if (db.insertOrThrow("month_revision_data", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}

	
	/**
	 * ID is the key, so a language id already present returns false.
	 */
	public boolean insert_language_master(String id,String name){
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("ID", id);
			initialValues.put("NAME", name);
		
			if (db.insertOrThrow("LANGUAGE_MASTER", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	
    /**
     * Deletes by MONTH alone, across every language and every monthYear. For example, month 3
     * removes all rows stored with MONTH 3, whatever year they belong to. Returns false when
     * nothing matched.
     */
    public boolean delete_box_details(int month){
    	boolean status = false;
 		try {
 			SQLiteDatabase db = this.getWritableDatabase();
 			if (db.delete("BOX_DETAILS","MONTH="+month, null)>0) {
 				status = true;
 			}
 		}
 		catch (SQLException sql) {
 			Log.e("DataBase", sql.getMessage());
 		}
 		return status;
    }
    
    
    /**
     * Removes the events of one box in one language and leaves the same box id's events in other
     * languages. The box id is concatenated, and the language is bound.
     */
    public boolean delete_calender_event_association(int box_id,String LangId){
    	boolean status = false;
 		try {
 			SQLiteDatabase db = this.getWritableDatabase();
 			if (db.delete("CALENDAR_EVENT_ASSOC","BOX_ID="+box_id+" and LANGUAGE_ID=?", new String[]{String.valueOf(LangId)})>0) {
 				status = true;
 			}
 		}
 		catch (SQLException sql) {
 			Log.e("DataBase", sql.getMessage());
 		}
 		return status; 
    }
    
/**
 * Changes only an existing month. A month that was never inserted gets no row from this call,
 * and the call returns false.
 */
public boolean update_month_revision_data(String month_year,int revision_no) {
		
	     boolean status = false;
		try {
			
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("revisionNumber", revision_no);   
	
			if (db.update("month_revision_data", initialValues, "monthYear= ?", new String[]{String.valueOf(month_year)}) > 0) {
				Log.d("DataBase", "Updated Successfully");
				status = true;
			}

		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
  //for storing images details
public boolean insert_box_details(int BOX_ID, String TYPE, int NO_OF_BOXES, int BOX_NUM, String IMAGE_ID, String IMAGE_URL,
									  String BOX_COLOR, String BOX_DATE_COLOR, String	DATE_OF_BOX, int MONTH, String boxFullDate
									  ,String	monthYear,String LangId) {
		// Fails and returns false when the (BOX_ID, LANGID) pair already exists. MONTH is the int
		// that delete_box_details and get_box_details filter on, while monthYear is matched by its
		// ending in the readers.
		boolean status = false;
		try {
			
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("BOX_ID",BOX_ID);
			initialValues.put("TYPE", TYPE);
			initialValues.put("NO_OF_BOXES",NO_OF_BOXES);	
			initialValues.put("BOX_NUM",BOX_NUM);
			initialValues.put("IMAGE_ID",IMAGE_ID);
			initialValues.put("IMAGE_URL", IMAGE_URL);
			initialValues.put("BOX_COLOR", BOX_COLOR);
			initialValues.put("BOX_DATE_COLOR",BOX_DATE_COLOR);
			initialValues.put("DATE_OF_BOX",DATE_OF_BOX);
			initialValues.put("MONTH",MONTH);
			initialValues.put("boxFullDate",boxFullDate);
			initialValues.put("monthYear",monthYear);
			initialValues.put("LANGID", LangId);
			
			if (db.insertOrThrow("BOX_DETAILS", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	//for storing events detail details
public boolean insert_calendar_event_assoc(int ID, int ROW_NUM, String TYPE, int POSITION_IN_ROW,String EVENT_TEXT, 
		String EVENT_TEXT_COLOR,String LANGUAGE_ID, int BOX_ID) {
	// ID is the table's only key, so the same ID cannot be stored again for another language or
	// box; such an insert returns false.
	boolean status = false;
	try {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID",ID);
		initialValues.put("ROW_NUM",ROW_NUM);
		initialValues.put("TYPE",TYPE);
		initialValues.put("POSITION_IN_ROW", POSITION_IN_ROW);
		initialValues.put("EVENT_TEXT", EVENT_TEXT);
		initialValues.put("EVENT_TEXT_COLOR",EVENT_TEXT_COLOR);
		initialValues.put("LANGUAGE_ID",LANGUAGE_ID);
		initialValues.put("BOX_ID", BOX_ID);
		if (db.insertOrThrow("CALENDAR_EVENT_ASSOC", null, initialValues) != -1) {
			Log.d("DataBase", "Inserted Successfully");
			status = true;
		}
	} catch (SQLException sql) {
		Log.e("DataBase", sql.getMessage());
	}
	return status;
}
public boolean insert_all_festivals(int id, String festivalFullDate, String festivalDate, String festivalMonth,
		String festivalDay, String festivalName, String festivalTag, String LANGUAGE_ID, int revisionNo) {
	// id is the key, so a festival already stored returns false. The language column is what the
	// month and search readers filter on.
	boolean status = false;
	try {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("id",id);
		initialValues.put("festivalFullDate",festivalFullDate);
		initialValues.put("festivalDate",festivalDate);
		initialValues.put("festivalMonth",festivalMonth);
		initialValues.put("festivalDay",festivalDay);
		initialValues.put("festivalName",festivalName);
		initialValues.put("festivalTag",festivalTag);
		initialValues.put("language",LANGUAGE_ID);
		initialValues.put("revisionNo", revisionNo);
		if (db.insertOrThrow("all_festivals", null, initialValues) != -1) {
			Log.d("DataBase", "Inserted Successfully");
			status = true;
		}
	} catch (SQLException sql) {
		Log.e("DataBase", sql.getMessage());
	}
	return status;
}
	//***REMINDERS_SHOWN table mthods
	public boolean insert_shown_reminders(String reminders_id){
		// The table numbers its own rows, so the same reminder id can be recorded again without
		// error.
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("reminders_id",reminders_id);
			if (db.insertOrThrow("REMINDERS_SHOWN", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException e) {
			Log.e("DataBase", e.getMessage());
		}
		return status;
	}

//for storing reminders data
	public boolean insert_all_reminders(String id, String text, String dateOfReminder, String username, int Version_no,int reminderStatus) {
		// id is the key, so an existing reminder returns false here; changing one goes through
		// update_reminder instead.
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("id",id);
			initialValues.put("text",text);
			initialValues.put("dateOfReminder",dateOfReminder);
			initialValues.put("username",username);
			initialValues.put("VERSION_NO",Version_no);
			initialValues.put("reminder_status",reminderStatus);
			if (db.insertOrThrow("REMINDERS", null, initialValues) != -1) {
				Log.d("DataBase", "Inserted Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	//for storing the notes
	 public boolean insert_note(String NOTE_ID, String TITLE, String TEXT, String USER_NAME, String DATE_OF_NOTE, int VERSION_NO) {
	        boolean status = false;
	        try {
	            SQLiteDatabase db = this.getWritableDatabase();
	            ContentValues initialValues = new ContentValues();
	            initialValues.put("NOTE_ID",NOTE_ID);
	            initialValues.put("TITLE",TITLE);
	            initialValues.put("TEXT",TEXT);
	            initialValues.put("USER_NAME",USER_NAME);
	            initialValues.put("DATE_OF_NOTE",DATE_OF_NOTE);
	            initialValues.put("VERSION_NO",VERSION_NO);
	            if (db.insertOrThrow("NOTES" , null, initialValues) != -1) {
	                Log.d("DataBase", "Inserted Successfully");
	                status = true;
	            }
	        } catch (SQLException sql) {
	            Log.e("DataBase", sql.getMessage());
	        }
	        return status;
	    }
	 public boolean insert_deleted_note(String ID) {
	        // DELETED_NOTES numbers its own rows, so one note id can be recorded more than once.
	        boolean status = false;
	        try {
	            SQLiteDatabase db = this.getWritableDatabase();
	            ContentValues initialValues = new ContentValues();
	            initialValues.put("NOTE_ID",ID);
	            if (db.insertOrThrow("DELETED_NOTES" , null, initialValues) != -1) {
	                Log.d("DataBase", "Inserted Successfully");
	                status = true;
	            }
	        } catch (SQLException sql) {
	            Log.e("DataBase", sql.getMessage());
	        }
	        return status;
	    }
	 /**
	  * Loads one box for a language and month into the caller's list. The list is cleared only
	  * when a row is found, so on no match it keeps its earlier contents and the method returns
	  * false.
	  */
	 public boolean get_box_details_box_id(int boxId,String langId,String selected_month_from_db,
										   ArrayList<Response> boxdetails_data) {

			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = null;
			boolean status = false;

			try {

				// A leading % before the bound month text matches every monthYear that ends with
				// it, and any % or _ inside that text also acts as a wildcard. LANGID is selected
				// but not passed to Response.
				String query = "select BOX_ID,DATE_OF_BOX,TYPE,IMAGE_ID,BOX_NUM,NO_OF_BOXES," +
						"BOX_DATE_COLOR,BOX_COLOR,monthYear,IMAGE_URL,boxFullDate,LANGID from BOX_DETAILS " +
						"where LANGID = ?"
						+" and monthYear like ?"
						+" and BOX_ID = "+boxId;

				cursor = db.rawQuery(query, new String[]{String.valueOf(langId), "%" + selected_month_from_db});
				cursor.moveToFirst();
				cursor.getCount();
				if (cursor.getCount() > 0) {

					// Clearing only after a match means a failed lookup leaves the caller's
					// previous entries in place.
					boxdetails_data.clear();

					while (!cursor.isAfterLast()) {
						boxdetails_data.add(new Response(cursor.getInt(0), cursor.getString(1),
								cursor.getString(2), cursor.getString(3),
								cursor.getInt(4), cursor.getInt(5),
								cursor.getString(6), cursor.getString(7),
								cursor.getString(8), cursor.getString(9),cursor.getString(10)));

						cursor.moveToNext();
						status = true;
					}
				}
			}catch(SQLException e){
				String message = e.getMessage();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			return status;
		}

	
	/**
	 * Works like get_box_details_box_id but selects every box with one MONTH value, in cursor
	 * order, and keeps the caller's list when nothing matches.
	 */
	public boolean get_box_details(int month,String langId,String selected_month_from_db,
			ArrayList<Response> boxdetails_data) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status = false;

		try {
			
			// The text "MONTH =  + " followed by the number gives, for month 3, MONTH =  + 3.
			// SQLite reads the + as a unary plus, so the condition is MONTH = 3.
			String query = "select BOX_ID,DATE_OF_BOX,TYPE,IMAGE_ID,BOX_NUM,NO_OF_BOXES," +
					"BOX_DATE_COLOR,BOX_COLOR,monthYear,IMAGE_URL,boxFullDate,LANGID from BOX_DETAILS " +
					"where LANGID = ?"
					+ " and MONTH =  + " + month+" and monthYear like ?";

			cursor = db.rawQuery(query, new String[]{String.valueOf(langId), "%" + selected_month_from_db});
			cursor.moveToFirst();
			cursor.getCount();
			if (cursor.getCount() > 0) {
				
				boxdetails_data.clear();
				
				while (!cursor.isAfterLast()) {
					boxdetails_data.add(new Response(cursor.getInt(0), cursor.getString(1),
													 cursor.getString(2), cursor.getString(3),
													 cursor.getInt(4), cursor.getInt(5),
													 cursor.getString(6), cursor.getString(7),
													 cursor.getString(8), cursor.getString(9),cursor.getString(10)));
					
					cursor.moveToNext();
				    status = true;					
				}
			}
	}catch(SQLException e){
		
		String message = e.getMessage();
	}
		finally {
				if (cursor != null) {
					cursor.close();
				}
		}

		return status;
	}

	/**
	 * For each box in the list, queries its row 1 events in the given language and attaches them
	 * with setRow1; a box without events keeps whatever row1 it had. The flag is reset on every
	 * pass, so it describes the last box only. Boxes with events, events and none give false, and
	 * an empty list gives false.
	 */
	public boolean get_cal_event_assoc_row1(String langId,ArrayList<Response> boxdetails_data){
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor=null;
		boolean getid_row1=false;
		for(int x=0;x<boxdetails_data.size();x++)
		{
			try{
				// The box id comes from each Response's getId and is concatenated as a number,
				// while the language is bound.
				String query = "select TYPE,POSITION_IN_ROW,EVENT_TEXT,EVENT_TEXT_COLOR,ID from CALENDAR_EVENT_ASSOC where ROW_NUM = 1" +
						" and  LANGUAGE_ID = ?"
						+ " and BOX_ID = "
						+ boxdetails_data.get(x).getId();

				cursor = db.rawQuery(query, new String[]{String.valueOf(langId)});
				cursor.moveToFirst();
				if(cursor.getCount()==0){
					getid_row1=false;
				}


				if (cursor.getCount() > 0) {

					ArrayList<Row1Item> row1items = new ArrayList<Row1Item>();

					while (!cursor.isAfterLast()) {
						row1items.add(new Row1Item(cursor.getString(0), cursor.getInt(1),
								cursor.getString(2), cursor.getString(3),cursor.getInt(4)));

						cursor.moveToNext();
						getid_row1=true;
					}

					boxdetails_data.get(x).setRow1(row1items);
				}
			}catch(SQLException e){

				e.getMessage();

			}
			finally {
				// The same cursor variable is reused for every box, and this finally closes each
				// cursor before the next query opens.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return getid_row1;

	}

	/**
	 * Mirrors get_cal_event_assoc_row1 for ROW_NUM 2, attaching Row2Item lists with setRow2 and
	 * returning the flag of the last box.
	 */
	public boolean get_cal_event_assoc_row2(String langId,ArrayList<Response> boxdetails_data){
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor=null;
		boolean getid_row2=false;
		for(int x=0;x<boxdetails_data.size();x++)
		{
			try{
				String query = "select TYPE,POSITION_IN_ROW,EVENT_TEXT,EVENT_TEXT_COLOR,ID from CALENDAR_EVENT_ASSOC where ROW_NUM = 2" +
						" and LANGUAGE_ID = ?"
						+ " and BOX_ID = "
						+ boxdetails_data.get(x).getId();

				cursor = db.rawQuery(query, new String[]{String.valueOf(langId)});
				cursor.moveToFirst();
				if(cursor.getCount()==0){
					getid_row2=false;
				}

				if (cursor.getCount() > 0) {

					ArrayList<Row2Item> row2items = new ArrayList<Row2Item>();

					while (!cursor.isAfterLast()) {
						row2items.add(new Row2Item(cursor.getString(0), cursor.getInt(1),
								cursor.getString(2), cursor.getString(3),cursor.getInt(4)));

						cursor.moveToNext();
						getid_row2 = true;

					}

					boxdetails_data.get(x).setRow2(row2items);
				}
			}catch(SQLException e){

				e.getMessage();

			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} 
		 return getid_row2;

	}
	
	//***get month and revision number for retrieving revision number
	public int get_month_revisionNumber(String monthYear) {

		// Returns 0 when the month has no row, so 0 also stands for a month never recorded.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		int revisionNumber=0;
		try {

			String query = "select revisionNumber from month_revision_data where monthYear =  ?";

			cursor = db.rawQuery(query, new String[]{String.valueOf(monthYear)});
			cursor.moveToFirst();
			
			cursor.getCount();
			if (cursor.getCount() > 0) {
				
			    revisionNumber = cursor.getInt(0);
			}
		}catch(SQLException e){
			
			e.getMessage();
			
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return revisionNumber;
	}

	/**
	 * True when any row has this id, so duplicates from insertHelpShown do not change the answer.
	 * There is no try block, so a SQLException reaches the caller.
	 */
	public boolean getHelpShown(int helpid){
		SQLiteDatabase db = this.getReadableDatabase();
		String getquery = "select helpid from helpshown where helpid = "+helpid;
		Cursor cursor = db.rawQuery(getquery, null);
		cursor.moveToFirst();
		int helpshown = cursor.getCount();
		boolean helpexist = false;
		if(helpshown > 0){
			helpexist = true;
		}
		cursor.close();
		return  helpexist;
	}

	/**
	 * Since helpshown has no key, every call adds a row and returns true unless the insert throws.
	 */
	public boolean insertHelpShown(int helpid){
		boolean isinserted = false;
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("helpid", helpid);

			if (db.insertOrThrow("helpshown", null, initialValues) != -1) {
				Log.e("DataBase", "Post Successfully");
				isinserted = true;
			}
		}catch(SQLException e){
			Log.e("DataBase", e.getMessage());
		}
		return isinserted;
	}
	 
	//***all reminders of the user on the given date
	public boolean get_all_reminders_by_month(String username,
									   String selected_yearmonth,
								      ArrayList<ReminderAll> allreminders) {

		// The bound day gets 00:00:00 and 23:59:59 appended and goes through Datetime, so a
		// YYYY-MM-DD input spans that whole day. Input that Datetime cannot parse becomes NULL,
		// and no reminder matches. dateOfReminder is compared as text, so it needs the same
		// YYYY-MM-DD HH:MM:SS layout.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status = false;

		try {

			String query = "select id,text,dateOfReminder,username,VERSION_NO,reminder_status from REMINDERS where " +
		 "dateOfReminder >= Datetime(?) and dateOfReminder <= Datetime(?) and "+
		 "username = ? ";
		 						
			
			cursor = db.rawQuery(query, new String[]{selected_yearmonth + " 00:00:00", selected_yearmonth + " 23:59:59", String.valueOf(username)});
			cursor.moveToFirst();
			cursor.getCount();
			
			
			// The caller's list is cleared before any row is read, so an empty result leaves it
			// empty, unlike the box readers.
			allreminders.clear();

			if (cursor.getCount() > 0) {

				
				
				while (!cursor.isAfterLast()) {
					allreminders.add(new ReminderAll(cursor.getString(0), cursor.getString(1),
													 cursor.getString(2), cursor.getString(3),
													 cursor.getInt(4),cursor.getInt(5)));
					
					cursor.moveToNext();
					status=true;
				    				
				}				
			}
			}catch(SQLException e){
				
				e.getMessage();
			
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		return status;
	}
	//*get reminders by date from date to date
	public boolean get_all_reminders_by_date(String username,
										  String start_date,String end_date,
										  ArrayList<ReminderAll> allreminders) {
		
		// Compares dateOfReminder with both bounds as plain text, both inclusive, newest first. An
		// end bound given as a bare YYYY-MM-DD leaves out reminders later that day, because a
		// stored value with a time sorts after the shorter text.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status = false;
		try {
			
			String query = "select id,text,dateOfReminder,username,VERSION_NO,reminder_status from REMINDERS where " +
		 "dateOfReminder >= ? " + " and dateOfReminder <= ? and "+
		 "username = ? order by dateOfReminder desc"; 						
			
			cursor = db.rawQuery(query, new String[]{String.valueOf(start_date), String.valueOf(end_date), String.valueOf(username)});
			cursor.moveToFirst();
			cursor.getCount();
			allreminders.clear();

			if (cursor.getCount() > 0) {				

				while (!cursor.isAfterLast()) {
					allreminders.add(new ReminderAll(cursor.getString(0), cursor.getString(1),
													 cursor.getString(2), cursor.getString(3),
													 cursor.getInt(4),cursor.getInt(5)));
					status=true;
					cursor.moveToNext();
					
				}				
			}
			}catch(SQLException e){
				e.getMessage();
			}
		 finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		return status;
	}
	// ***reminders_shown table
	// returns "no reminder" if the reminder id is already stored as shown, otherwise an empty string
	public String get_shown_reminder_id(String reminder_id) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		String status="";
		try {
			
			String query = "select reminders_id from REMINDERS_SHOWN where " +
		 "reminders_id = ?";
			
			cursor = db.rawQuery(query, new String[]{String.valueOf(reminder_id)});
			cursor.moveToFirst();
			cursor.getCount();
			if (cursor.getCount() > 0) {
				
				// The id read here is replaced by the marker on the next line, so the result
				// depends only on whether a row exists.
				status=cursor.getString(0);
				cursor.moveToNext();
				status="no reminder";
			}
			}catch(SQLException e){
				
				e.getMessage();
			
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		return status;
	}

    /**
     * Returns every reminder of the user due at or before the given moment, built as date, a
     * space, then time, and passed through Datetime. reminder_status is not filtered, so reminders
     * already handled are included and each ReminderAll carries its status for the caller.
     */
    public boolean get_reminders_for_norification(String userName, String currentDate, String currentTime,
												  ArrayList<ReminderAll> allreminders) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status = false;
		try {

			String query = "select id,text,dateOfReminder,username,VERSION_NO,reminder_status from REMINDERS where " +
					"dateOfReminder <= Datetime(?)" + " and "+
					"username = ? ";

			cursor = db.rawQuery(query, new String[]{currentDate + " " + currentTime, String.valueOf(userName)});
			cursor.moveToFirst();
			cursor.getCount();

			allreminders.clear();

			if (cursor.getCount() > 0) {

				while (!cursor.isAfterLast()) {
					allreminders.add(new ReminderAll(cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3),
							cursor.getInt(4),cursor.getInt(5)));

					status=true;
					cursor.moveToNext();

				}
			}
		}catch(SQLException e){

			e.getMessage();

		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
	}

    //***get all reminders of the user
	public boolean get_all_imp_reminders_by_user(String username,							
											  ArrayList<ReminderAll> allreminders) {
		
		// Every reminder of one user goes into the cleared list, newest dateOfReminder first.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status=false;
		try {
			
			String query = "select id,text,dateOfReminder,username,VERSION_NO,reminder_status from REMINDERS where " +
		 "username = ? order by dateOfReminder desc";			
			cursor = db.rawQuery(query, new String[]{String.valueOf(username)});
			cursor.moveToFirst();
			cursor.getCount();
			allreminders.clear();
			if (cursor.getCount() > 0) {				
				while (!cursor.isAfterLast()) {
					allreminders.add(new ReminderAll(cursor.getString(0), cursor.getString(1),
													 cursor.getString(2), cursor.getString(3),
													 cursor.getInt(4),cursor.getInt(5)));
					status=true;
					cursor.moveToNext();
				    				
				}				
			}
			}catch(SQLException e){
				e.getMessage();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		return status;
	}
	//for search getting reminders data
	public boolean get_all_reminders(String query,
			ArrayList<ReminderAll> allreminders) {

		// Searches reminder text across every user, because no username filter is applied. An
		// empty query becomes %% and matches every reminder, and a null query becomes the text
		// %null%.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status=false;
		try {
			String searchquery = "select id,text,dateOfReminder,username,VERSION_NO,reminder_status from REMINDERS where " +
		 "text like ?";

			cursor = db.rawQuery(searchquery, new String[]{"%" + query + "%"});
			cursor.moveToFirst();
			cursor.getCount();
			allreminders.clear();
			if (cursor.getCount() > 0) {
				while (!cursor.isAfterLast()) {
					allreminders.add(new ReminderAll(cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3),
							cursor.getInt(4),cursor.getInt(5)));
					status=true;
					cursor.moveToNext();
				}
			}
		}catch(SQLException e){
			e.getMessage();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return status;
	}
	//***returns the url stored for the given url text, or an empty string
		 public String isUrlPresent(String text) {

				// When several rows share the text, the url returned is the first the cursor
				// yields, since the query sets no order.
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = null;
				String url = "";
				try {

					String query = "select url from html_url " +
							"where url_text = ?";

					cursor = db.rawQuery(query, new String[]{String.valueOf(text)});
					cursor.moveToFirst();
					cursor.getCount();
					if (cursor.getCount() > 0) {

						url=cursor.getString(0);
					}

				}catch(SQLException e){

					e.getMessage();

				}
				finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				return url;
			}		
	 
	 /**
	  * Returns the stored VERSION_NO, or 0 when the id is absent, so a reminder stored with
	  * version 0 looks the same as a missing one.
	  */
	 public int is_reminder_version_present(String id){
		 SQLiteDatabase db = this.getReadableDatabase();
		 Cursor cursor = null;
		 int version_number=0;
		 try{
			 
			String getversion = "select VERSION_NO from REMINDERS where id = ?";
			
			cursor = db.rawQuery(getversion,new String[]{String.valueOf(id)});
			
			cursor.moveToFirst();
			cursor.getCount();
			if(cursor.getCount()> 0 ){
				version_number = cursor.getInt(0);
			}
			 
		 }catch(SQLException e){
			e.getMessage();
		 }
		 finally{
			if(cursor != null){
			cursor.close();
		 }
		 
		 }
		 return version_number;
}
	 /**
	  * Returns the note's VERSION_NO, or 0 when no note has this id, with the same ambiguity for a
	  * stored version 0.
	  */
	 public int is_note_version_present(String note_id){
		 SQLiteDatabase db = this.getReadableDatabase();
		 Cursor cursor = null;
		 int version_number=0;
		 try{			 
			String getversion = "select VERSION_NO from NOTES where NOTE_ID = ?";			
			cursor = db.rawQuery(getversion,new String[]{String.valueOf(note_id)});			
			cursor.moveToFirst();
			cursor.getCount();
			if(cursor.getCount()> 0 ){
				version_number = cursor.getInt(0);
			}			 
		 }catch(SQLException e){
			e.getMessage();
		 }
		 finally{
			if(cursor != null){
			cursor.close();
		 }		 
		 }
		 return version_number;
}
	 /**
	  * Returns the id itself when the note exists and an empty string otherwise, so a non-empty
	  * result means the note is present.
	  */
	 public String is_note_id_present(String note_id){
		 SQLiteDatabase db = this.getReadableDatabase();
		 Cursor cursor = null;
		 String id = "";
		 try{
		 String getnoteid = "select NOTE_ID from NOTES where NOTE_ID = ?";
		 cursor = db.rawQuery(getnoteid,new String[]{String.valueOf(note_id)});
		 cursor.moveToFirst();
		 cursor.getCount();
		 if(cursor.getCount()> 0){
			 id = cursor.getString(0);
		 }
		 }catch(SQLException exc){
			 exc.getMessage();
		 }
		 finally{
			if(cursor != null){
			cursor.close();
		 }
		 }
		 return id;
		 
	 }
	 /**
	  * All notes of one user go into the cleared list, newest DATE_OF_NOTE first, compared as
	  * text.
	  */
	 public boolean get_all_imp_notes_by_user(String user_name,
			 ArrayList<NoteAll> allnotes) {
		 
		 SQLiteDatabase db = this.getReadableDatabase();
	     Cursor cursor = null;
	     boolean status = false;
	     try {
	    	 String query = "select NOTE_ID,TITLE,TEXT,USER_NAME,DATE_OF_NOTE,VERSION_NO from NOTES where " +
	    			 "USER_NAME = ? ORDER BY DATE_OF_NOTE desc";
	    	 
	    	 cursor = db.rawQuery(query, new String[]{String.valueOf(user_name)});
	    	 cursor.moveToFirst();
	    	 cursor.getCount();
	    	 allnotes.clear();
	    	 if(cursor.getCount() > 0){	    		    		 
	    		 while(!cursor.isAfterLast()){
	    			 allnotes.add(new NoteAll(cursor.getString(0), cursor.getString(1),cursor.getString(2),
	    					 				  cursor.getString(3), cursor.getString(4),cursor.getInt(5)));	    			 
	    			 cursor.moveToNext();
	    			 status = true;
	    		 }
	    	 }
	     }catch(SQLException e){
	    	 e.getMessage();
	     }
	     finally{
	    	 if(cursor != null){
	    		 cursor.close();
	    	 }	    	 
	     }	     
	     return status;
	 }	 
	 
	 /**
	  * Searches note TEXT across all users, and TITLE is not searched. An empty query matches
	  * every note.
	  */
	 public boolean get_all_imp_notes(String query,
			 ArrayList<NoteAll> allnotes) {
		 
		 SQLiteDatabase db = this.getReadableDatabase();
	     Cursor cursor = null;
	     boolean status=false;
	     try {
	     String searchquery = "select NOTE_ID,TITLE,TEXT,USER_NAME,DATE_OF_NOTE,VERSION_NO from NOTES where " +
			 "TEXT like ?";
	     cursor = db.rawQuery(searchquery, new String[]{"%" + query + "%"});
	     cursor.moveToFirst();
	     cursor.getCount();
	     allnotes.clear();	     
	     if(cursor.getCount()>0){	    
	    	 
	    	 while(!cursor.isAfterLast()){
	    	 allnotes.add(new NoteAll(cursor.getString(0), cursor.getString(1),cursor.getString(2),
	    			 				  cursor.getString(3), cursor.getString(4),cursor.getInt(5)));	    	 
	    	 status=true;
	    	 cursor.moveToNext();	    	
	    }	    	 
	     }
	     }catch(SQLException e){
	    	 e.getMessage();
	     }
	     finally{
	    	 if(cursor != null){
	    		 cursor.close();
	    	 }
	    	     	 
	     }	     
	     return status;
	 }
	// for getting events data (festivals)
			public boolean get_festivals_info(ArrayList<festivals> festivals_info) {

				// Loads every festival of every language into the cleared list, in cursor order.
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = null;
				boolean status = false;
				try {

					String query = "select id,festivalFullDate,festivalDate,festivalMonth,"
										   + "festivalDay,festivalName,festivalTag,language,revisionNo from all_festivals";

					cursor = db.rawQuery(query, null);
					cursor.moveToFirst();
					cursor.getCount();
					festivals_info.clear();
					if (cursor.getCount() > 0) {

						while (!cursor.isAfterLast()) {
							festivals_info.add(new festivals(cursor.getInt(0), cursor.getString(1),
																								 cursor.getString(2), cursor.getString(3),
																							   cursor.getString(4), cursor.getString(5),
																						             cursor.getString(6), cursor.getString(7),
																													cursor.getInt(8)));

							cursor.moveToNext();
							status=true;
						}
					}
				}catch(SQLException e){

					e.getMessage();

				}
				finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				return status;
			}
//**festivals between two dates for a language
	public boolean get_festivals_info_by_month(String startdate, String enddate, String language,
									 ArrayList<festivals> festivals_info) {

		// An inclusive text range on festivalFullDate for one language. The range follows calendar
		// order only when the bounds and the stored values share one zero-padded layout.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status = false;
		try {

			String query = "select id,festivalFullDate,festivalDate,festivalMonth,festivalDay,"
								  + "festivalName,festivalTag,language,revisionNo from all_festivals where festivalFullDate >= ?"
								  + " and festivalFullDate <= ?"
								  + " and language = ?";

			cursor = db.rawQuery(query, new String[]{String.valueOf(startdate), String.valueOf(enddate), String.valueOf(language)});
			cursor.moveToFirst();
			
			cursor.getCount();
			festivals_info.clear();
			if (cursor.getCount() > 0) {

	            while(!cursor.isAfterLast())
				{
					festivals_info.add(new festivals(cursor.getInt(0),
							cursor.getString(1),
							cursor.getString(2),
							cursor.getString(3),
							cursor.getString(4),
							cursor.getString(5),
							cursor.getString(6),
							cursor.getString(7),
							cursor.getInt(8)));
					
					cursor.moveToNext();
					status=true;					
				}
				
			


			}
		}catch(SQLException e){
			
			e.getMessage();
		
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
	}
//***searching festivals***
	public boolean get_festivals_search(String query, ArrayList<festivals> search_result,String language) {
		// Matches the query anywhere in festivalTag, not festivalName, within one language.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status=false;
		try {

			String query_search = "select id,festivalFullDate,festivalDate,"+
					              "festivalMonth,festivalDay,festivalName,festivalTag,language,revisionNo" +
					              " from all_festivals where language = ? and festivalTag like ?";

			cursor = db.rawQuery(query_search, new String[]{String.valueOf(language), "%" + query + "%"});
			cursor.moveToFirst();
			cursor.getCount();
			search_result.clear();

			if (cursor.getCount() > 0) {

				while (!cursor.isAfterLast()) {

					search_result.add(new festivals(cursor.getInt(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getInt(8)));

					cursor.moveToNext();
					status=true;
				}
			}
		}catch(SQLException e){
			
			e.getMessage();
		
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
	}
	
	//for searching Calendar events
	public boolean get_cal_event_search(String query, ArrayList<Calendar_event> search_result,String langId) {
		// Joins events to boxes on both box id and language, so an event pairs only with the box
		// row of its own language. With BOX_DETAILS keyed on (BOX_ID, LANGID), each matching event
		// yields at most one row. bd.langid names the LANGID column, since SQLite column names
		// ignore case.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status=false;
		try {

			String query_search = "select bd.boxFullDate,ca.EVENT_TEXT,bd.BOX_ID" +
					              " from CALENDAR_EVENT_ASSOC ca,BOX_DETAILS bd" +
					              " where ca.BOX_ID = bd.BOX_ID and ca.LANGUAGE_ID = bd.LANGID and ca.EVENT_TEXT like ?"+
					              " and bd.langid = ?  ";
					              

			cursor = db.rawQuery(query_search, new String[]{"%" + query + "%", String.valueOf(langId)});
			cursor.moveToFirst();
			cursor.getCount();
			search_result.clear();
			if (cursor.getCount() > 0) {
				
				while (!cursor.isAfterLast()) {
					
					// Each hit carries the box's full date, the matching event text and the box
					// id.
					search_result.add(new Calendar_event(cursor.getString(0), 
														 cursor.getString(1),
														 cursor.getInt(2)));

					cursor.moveToNext();
					status=true;
					
				}
			}
		}catch(SQLException e){
			
			e.getMessage();
		
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
	}
	
//for getting notes data
	public boolean get_notes_by_month(String userName, String startdate, String enddate,
								  ArrayList<NoteAll> all_notes) {

		// An inclusive text range on DATE_OF_NOTE for one user, newest first, into a cleared list.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		boolean status = false;
		try {

			String query = "select NOTE_ID,TITLE,TEXT,USER_NAME,DATE_OF_NOTE,VERSION_NO from NOTES where USER_NAME = ?"
					+ " and DATE_OF_NOTE >= ?"
					+" and DATE_OF_NOTE <= ? order by DATE_OF_NOTE desc";

			cursor = db.rawQuery(query, new String[]{String.valueOf(userName), String.valueOf(startdate), String.valueOf(enddate)});
			cursor.moveToFirst();
			cursor.getCount();
			all_notes.clear();

			if (cursor.getCount() > 0) {

				while (!cursor.isAfterLast()) {
					all_notes.add(new NoteAll(cursor.getString(0),
												  cursor.getString(1),
												  cursor.getString(2),
												  cursor.getString(3), 
												  cursor.getString(4),
												  					cursor.getInt(5)));
					
					cursor.moveToNext();
					status=true;
				}
			}
	     }catch(SQLException e){
	    	 e.getMessage();
		}
	      finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
	}
	/**
	 * Loads one note by id into the cleared list; with NOTE_ID as the key the list holds at most
	 * one entry.
	 */
	public boolean get_update_imp_notes(String NOTE_ID,ArrayList<NoteAll> all_notes) {
		 SQLiteDatabase db = this.getReadableDatabase();
	     Cursor cursor = null;
	     boolean status=false;
	     try {
	     String query1 = "select NOTE_ID,TITLE,TEXT,USER_NAME,DATE_OF_NOTE,VERSION_NO from NOTES where NOTE_ID = ?";
	     cursor = db.rawQuery(query1, new String[]{String.valueOf(NOTE_ID)});
	     cursor.moveToFirst();
	     cursor.getCount();
	     all_notes.clear();
	     if(cursor.getCount()>0){
	    	 while (!cursor.isAfterLast()) {
	    		 all_notes.add(new NoteAll(cursor.getString(0),
		    										cursor.getString(1),
		    										cursor.getString(2),
		    										cursor.getString(3),
		    										cursor.getString(4),
		    										cursor.getInt(5)));
		    	  status = true;
		    	  cursor.moveToNext();
	    		 }
	     }
	     }catch(SQLException e){
	    	 e.getMessage();
		}
	      finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
		
	}
//for deleting particular entry by Id
	public boolean delete_notes_info(String NOTE_ID,ArrayList<NoteAll> allnotes) {
		 // getReadableDatabase normally hands back the same writable connection, which is what
		 // lets the delete below run through it.
		 SQLiteDatabase db = this.getReadableDatabase();
	     SQLiteStatement statement = null;
	     boolean status=false;
	     try {
	     String delete_note = "delete from NOTES where NOTE_ID = ?";
	     // A delete returns no rows, so the statement's count of deleted rows tells whether it
	     // removed the note.
	     statement = db.compileStatement(delete_note);
	     statement.bindString(1, String.valueOf(NOTE_ID));
	     if(statement.executeUpdateDelete() > 0){
	    	 // Once the row is gone, matching items are removed from the caller's list walking
	    	 // from the end, so a removal does not shift items not yet visited.
	    	 for(int i = allnotes.size() - 1; i >= 0; i--){
	    		 if(allnotes.get(i).NOTE_ID.equals(NOTE_ID)){
	    			 allnotes.remove(i);
	    		 }
	    	 }
	    	 status=true;
	}	     
	     }catch(SQLException e){
	    	 e.getMessage();
		}
	      finally {
			if (statement != null) {
				statement.close();
			}
		}

		return status;
		
	}
	//for deleting particular entry by Id
		public boolean delete_reminders(String id,ArrayList<ReminderAll> allreminders) {
			 // The same delete-then-prune steps as delete_notes_info, for one reminder id and the
			 // caller's reminder list.
			 SQLiteDatabase db = this.getReadableDatabase();
		     SQLiteStatement statement = null;
		     boolean status=false;
		     try {
		     String delete_reminder = "delete from REMINDERS where id = ?";
		     statement = db.compileStatement(delete_reminder);
		     statement.bindString(1, String.valueOf(id));
		     if(statement.executeUpdateDelete() > 0){
		    	 status=true;
		    	 for(int i = allreminders.size() - 1; i >= 0; i--){
		    		 if(allreminders.get(i).id.equals(id)){
		    			 allreminders.remove(i);
		    		 }
		    	 }
		}	     
		     }catch(SQLException e){
		    	 e.getMessage();
			}
		      finally {
				if (statement != null) {
					statement.close();
				}
			}

			return status;
			
		}
		/**
		 * USER_NAME and NOTE_ID stay unchanged. db.update returns a count of changed rows, 0 when
		 * none match, so the test against -1 gives true even when no note has this id;
		 * is_note_id_present answers that separately.
		 */
		public boolean update_notes(String NOTE_ID, String TITLE, String TEXT,String DATE_OF_NOTE, int VERSION_NO) {
			 boolean status = false;
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues initialValues = new ContentValues();
				initialValues.put("DATE_OF_NOTE", DATE_OF_NOTE);
				initialValues.put("TITLE", TITLE);
				initialValues.put("TEXT", TEXT);
				initialValues.put("VERSION_NO",VERSION_NO);				
				if (db.update("NOTES", initialValues, "NOTE_ID= ?", new String[]{String.valueOf(NOTE_ID)}) != -1) {
					Log.d("DataBase", "Updated Successfully");
					status = true;
				}
			} catch (SQLException sql) {
				Log.e("DataBase", sql.getMessage());
			}
			return status;
		}
		/**
		 * Rewrites every column and writes the id onto itself, so the key stays the same. Because
		 * update returns a count, an unknown id still returns true with nothing changed.
		 */
		public boolean update_reminder(String ID, String Text, String DateOfReminder, String username,int Version_no,int reminderStatus) {
			boolean status = false;
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues initialValues = new ContentValues();		
				initialValues.put("id", ID);
				initialValues.put("text", Text);
				initialValues.put("dateOfReminder",DateOfReminder);
				initialValues.put("username",username);
				initialValues.put("VERSION_NO",Version_no);
				initialValues.put("reminder_status",reminderStatus);
				if (db.update("REMINDERS",initialValues,"id = ?", new String[]{String.valueOf(ID)}) != -1) {
					Log.d("DataBase", "Updated Successfully");
					status = true;
				}
			} catch (SQLException sql) {
				Log.e("DataBase", sql.getMessage());
			}
			return status;
		}
		
		/**
		 * Changes reminder_status and writes the id onto itself. An unknown id returns true with
		 * no row changed, as update returns 0 rather than -1.
		 */
		public boolean update_reminder_status(String ID, int reminderStatus) {
			boolean status = false;
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues initialValues = new ContentValues();
				initialValues.put("id", ID);
				initialValues.put("reminder_status",reminderStatus);
				if (db.update("REMINDERS",initialValues,"id = ?", new String[]{String.valueOf(ID)}) != -1) {
					Log.d("DataBase", "Updated Successfully");
					status = true;
				}
			} catch (SQLException sql) {
				Log.e("DataBase", sql.getMessage());
			}
			return status;
		}
		
		
	/**
	 * Removes every reminder of one user. delete returns a count, so the -1 test gives true even
	 * when the user had none.
	 */
	public boolean delete_reminder(String username) {
		boolean status = false;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			
			if (db.delete("REMINDERS","username = ?", new String[]{String.valueOf(username)}) != -1) {
				Log.e("DataBase", "Post Successfully");
				status = true;
			}
		} catch (SQLException sql) {
			Log.e("DataBase", sql.getMessage());
		}
		return status;
	}
	
	
	/**
	 * Removes every note of one user and returns false when the user had none.
	 */
	public boolean delete_note(String user_name) {
		 SQLiteDatabase db = this.getReadableDatabase();
		 SQLiteStatement statement = null;
		 boolean status=false;
		 try {
			 
			 String delete_note = "delete from NOTES where USER_NAME = ?";
			 
			 // A delete returns no rows, so the statement's count of deleted rows is the result.
			 statement = db.compileStatement(delete_note);
			 statement.bindString(1, String.valueOf(user_name));
			 if(statement.executeUpdateDelete() > 0){
				 status=true;
			 }
	     }catch(SQLException e){
	    	 e.getMessage();
		}
	      finally {
			if (statement != null) {
				statement.close();
			}
		}

		return status;
		
	  }
	/**
	 * Removes the token stored under one USER_ID and returns false when none was stored;
	 * delete_token instead clears every user's token.
	 */
	public boolean delete_token_by_usrename(String username) {
		 SQLiteDatabase db = this.getReadableDatabase();
		 SQLiteStatement statement = null;
		 boolean status=false;
		 try {
			 
			 String delete_token = "delete from Token_table where USER_ID = ?";
			 
			 // A delete returns no rows, so the statement's count of deleted rows is the result.
			 statement = db.compileStatement(delete_token);
			 statement.bindString(1, String.valueOf(username));
			 if(statement.executeUpdateDelete() > 0){
				 status=true;
			 }
	     }catch(SQLException e){
	    	 e.getMessage();
		}
	      finally {
			if (statement != null) {
				statement.close();
			}
		}

		return status;
		
	  }

}
