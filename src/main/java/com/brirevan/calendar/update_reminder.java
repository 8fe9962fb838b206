/*
 * Lets the user edit a reminder's text, date and time, filled in from the intent extras. Tapping
 * the time field opens a 24-hour picker that writes HH:mm:00. When online, ReminderUpdate sends
 * the edit to the server through UpdateReminders and updates the local database only after an
 * empty reply. When offline, updateReminder writes the local database directly. Both paths join
 * date and time into one "date time" string, store version_no plus one, keep a shown flag taken
 * from the database, and use the signed-in Google account id as the owner.
 */
package com.brirevan.calendar;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class update_reminder extends AppCompatActivity {

    EditText edtxt_update_note;
    EditText edtxt_update_date;
    EditText edtxt_update_time;
    String reminder_id;
    String update_note;
    String update_date;
    String update_time;
    Button update_btn_reminder;
    krupasindhudb kpdb;
    Context context;
    TimePickerDialog mTimePicker;
    Intent intent;
    String personid;
    /**
     * version_no comes from the "version_no" extra, defaulting to 0, and is never raised, so every
     * save in one visit sends the same next number.
     */
    String username;int version_no;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_reminder);
        context = update_reminder.this;
        edtxt_update_note = findViewById(R.id.id_update_reminder_note);
        edtxt_update_date = findViewById(R.id.update_reminder_date);
        edtxt_update_time = findViewById(R.id.update_reminder_time);
        update_btn_reminder = findViewById(R.id.id_update_btn_reminder);
        intent = getIntent();
        // Get data from Intent into all textview and edittext
        reminder_id = intent.getStringExtra("id");
        update_note = intent.getStringExtra("text");
        update_date = intent.getStringExtra("date");
        update_time = intent.getStringExtra("time");
        username = intent.getStringExtra("username");
        version_no = intent.getIntExtra("version_no",0);
// Set data to edittext and textview using set
        edtxt_update_note.setText(update_note);
        edtxt_update_date.setText(update_date);
        edtxt_update_time.setText(update_time);
// create the instance of krupasindhudb class
        kpdb = new krupasindhudb(context);
        //On Click will perform when user click the updated time
        edtxt_update_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current time, not at the reminder's stored time.
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                 mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour,
                                          int selectedMinute) {
                        // Hour 9 and minute 5 give "09:05:00"; seconds are always zero.
                        edtxt_update_time.setText(String.format("%02d",selectedHour) + ":" + String.format("%02d",selectedMinute)+":00");
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }

        });
//        To get Profile Detail from the signed-in Google account
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        if (acct != null) {
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            String personId = acct.getId();
            // With no signed-in account personid stays null, and that null is what both save paths
            // pass as owner and username.
            personid=personId;
        }
    }
    //Sends the update to the server when online, otherwise updates the database only
    public void ReminderUpdate(View view) {
      // Building the task reads the three fields now, so edits made while the request runs are not
      // sent.
      if(Utility.isInternetAvailable(context)){new UpdateReminders().execute();
        }
        else{updateReminder();
        }
    }
    //Handles the home button in the toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Treats the toolbar's up arrow exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void updateReminder()
    {
        String txt_edit_reminder;
        String dt_edit_reminder;
        String tm_edit_reminder;
// get data from user where they update there data
        txt_edit_reminder = edtxt_update_note.getText().toString();
        dt_edit_reminder = edtxt_update_date.getText().toString();
        tm_edit_reminder = edtxt_update_time.getText().toString();
        int Version = version_no+1;
        // The date field text, one space, then the time field text, such as "<date> 09:05:00".
        String dt_of_reminder = dt_edit_reminder+" "+tm_edit_reminder;
        String isshown = kpdb.get_shown_reminder_id(reminder_id);
        int flagKey = 1;
        // An empty result from get_shown_reminder_id gives flag 0, and any other result gives 1,
        // so the stored shown state is kept across the edit.
        if(isshown.equals("")){ flagKey = 0;}else { flagKey=1; }
// Update Data into the Database
        kpdb.update_reminder(reminder_id,txt_edit_reminder, dt_of_reminder,personid,Version, flagKey);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("Note Updated Successfully");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog1.dismiss();
                // The fields are cleared but the screen stays open.
                edtxt_update_note.getText().clear();
                edtxt_update_date.getText().clear();
                edtxt_update_time.getText().clear();
            }
        });
        dialog.show();
    }

    public class UpdateReminders extends AsyncTask<Object, String, String> {
        /**
         * All of these are captured when ReminderUpdate builds the task on the UI thread.
         */
        String id = reminder_id;
        String text_update_note = edtxt_update_note.getText().toString();
        String date_update_date = edtxt_update_date.getText().toString();
        String date_update_time = edtxt_update_time.getText().toString();
        /**
         * This username is the Google account id, not the activity's username extra, which it
         * hides inside the task.
         */
        String username = personid;int VersionNo = version_no+1;
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";

        @Override
        protected String doInBackground(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id",id);
                jsonObject.put("text", text_update_note);
                // The same "date time" format that the local write stores.
                jsonObject.put("dateOfReminder", date_update_date+" "+date_update_time);
                jsonObject.put("username",username);
                jsonObject.put("versionNo",VersionNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String strURL = "https://app-backend.example/calendar-management-service/reminders/reminder/edit";
            strResp = ntnew.updateResp(strURL, jsonObject);
            return strResp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only the server's empty answer means it took the edit; any other answer leaves the
            // local record and the screen as they are, as update_notes does.
            if(!result.equals("")){
                return;
            }
            String txt_edit_reminder;
            String dt_edit_reminder;
            String tm_edit_reminder;
            // get data from user where they update there data
            txt_edit_reminder = text_update_note;
            dt_edit_reminder = date_update_date;
            tm_edit_reminder = date_update_time;
            int Version = version_no+1;
            String dt_of_reminder = dt_edit_reminder+" "+tm_edit_reminder;
            String isshown = kpdb.get_shown_reminder_id(reminder_id);
            int flagKey = 1;
            if(isshown.equals("")){
                flagKey = 0;
            }else {
                flagKey=1;
            }
            // Update Data into the Database
            kpdb.update_reminder(reminder_id,txt_edit_reminder, dt_of_reminder,personid,Version, flagKey);

            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setMessage("Reminder Updated Successfully");
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    dialog1.dismiss();
                    edtxt_update_note.getText().clear();
                    edtxt_update_date.getText().clear();
                    edtxt_update_time.getText().clear();
                }
            });
            dialog.show();
        }

    }

}
