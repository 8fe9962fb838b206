/*
 * Collects a reminder's text, date and time from three fields, with pickers filling the date and
 * time in fixed formats. It saves the reminder under a random UUID for the signed-in Google
 * account. The date and time are joined into "yyyy-MM-dd HH:mm:ss" form. Online, an AsyncTask
 * posts the reminder and its completion stores it; offline, it is stored directly. Storing writes
 * a row through krupasindhudb and shows a confirmation whose OK button closes the screen. The date
 * picker both opens on and writes back to the shared calender field, while the time picker only
 * reads it.
 */
package com.brirevan.calendar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Calendar;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a reminder: text, date and time. It is kept locally and sent to the backend when online.
 */
public class AddReminderActivity extends AppCompatActivity {
    EditText edtxt_reminder_note, edtxt_reminder_date, edtxt_reminder_time;
    Context context;
    krupasindhudb kpdb;
    Calendar calender;
    /**
     * Google account id, or null when no account is signed in. It goes into both the local row and
     * the posted JSON as the reminder's user.
     */
    String personid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);
        context = this;
        kpdb = new krupasindhudb(context);
        calender = Calendar.getInstance();
        edtxt_reminder_note = findViewById(R.id.id_add_reminder_note);
        edtxt_reminder_date = findViewById(R.id.id_add_reminder_date);
        edtxt_reminder_time = findViewById(R.id.id_add_reminder_time);
        edtxt_reminder_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Pads each part to two digits and adds ":00" seconds, so 9 h 5 min gives
                        // "09:05:00".
                        edtxt_reminder_time.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute) + ":00");
                    }
                }, calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE), true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        if (acct != null) {
            personid = acct.getId();
        }
    }

    /**
     * Opens a date picker on calender's date. A pick is saved back into calender, so the next
     * opening starts from it.
     */
    public void setDate(View view) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                calender.set(year, monthOfYear, dayOfMonth);
                // Calendar months are zero-based, hence the +1: month index 2 and day 5 of year Y
                // give the text "Y-03-05".
                edtxt_reminder_date.setText(year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth));
            }
        }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Gives the reminder a new id; online it is posted first, then stored locally either way. With an
     * empty text, date or time it only asks for all the fields.
     */
    public void SaveReminder(View view) {
        // The id is created before validation, so a rejected save just discards it. The same id
        // reaches both the post and the local row.
        String id = UUID.randomUUID().toString();
        String text = edtxt_reminder_note.getText().toString();
        // matches("") is true only for an empty string, so a text of spaces passes the check.
        if (text.matches("") || edtxt_reminder_date.getText().toString().matches("")
                || edtxt_reminder_time.getText().toString().matches("")) {
            // A null title gives a dialog with no title line.
            new MessageBox(context).show(null, "Enter all the fields", "OK");
            return;
        }
        String dateOfReminder = edtxt_reminder_date.getText().toString() + " " + edtxt_reminder_time.getText().toString();
        // Offline, the network step is skipped and the reminder is only kept locally.
        if (Utility.isInternetAvailable(context)) {
            new AddReminders().execute(id, text, dateOfReminder);
        } else {
            storeReminder(id, text, dateOfReminder);
        }
    }

    private void storeReminder(String id, String text, String dateOfReminder) {
        // The 1 matches the versionNo that AddReminders posts for a new reminder.
        kpdb.insert_all_reminders(id, text, dateOfReminder, personid, 1, 0);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Reminder Added Successfully");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog1.dismiss();
                // Only the OK button finishes the activity, so a dialog dismissed any other way
                // leaves the form open.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Inner class, so it reads personid and calls storeReminder on the activity that started it.
     * Its id, text and dateOfReminder fields carry the arguments from doInBackground over to
     * onPostExecute.
     */
    public class AddReminders extends AsyncTask<String, String, String> {
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String id, text, dateOfReminder;

        @Override
        protected String doInBackground(String... args) {
            id = args[0];
            text = args[1];
            dateOfReminder = args[2];
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
                jsonObject.put("text", text);
                jsonObject.put("dateOfReminder", dateOfReminder);
                jsonObject.put("username", personid);
                jsonObject.put("versionNo", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body, or the error text of a failed call, arrives as result, which onPostExecute
            // does not read.
            return ntnew.postResp("https://app-backend.example/calendar-management-service/reminders/reminder", jsonObject);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, which is what lets storeReminder show its dialog here.
            storeReminder(id, text, dateOfReminder);
        }
    }
}
