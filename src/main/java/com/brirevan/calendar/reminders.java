/*
 * Lists the signed-in user's reminders in a RecyclerView. The list can be narrowed by month
 * through a spinner or by text through the action-bar search, and it is kept in step with a
 * backend by the SyncReminders task. A single ArrayList, reminders, is shared by the adapter, by
 * the database helper calls it is passed to, and by both tasks, so each path that changes it ends
 * with notifyDataSetChanged. Spinner position 0 and onRestart sync when a connection is available
 * and otherwise read the local database, while positions 1 to 12 read only the database. Row
 * popups route edit, share and delete through onItemClick, and delete reaches the server before
 * the local database.
 */
package com.brirevan.calendar;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the spinner's selection listener and as the row-click callback that onCreate
 * hands to Adapter_reminders_all.
 */
public class reminders extends AppCompatActivity implements AdapterView.OnItemSelectedListener, OnItemClickListenerCallback{
    CustomAdapter custom;
    Context context;
    GoogleSignInAccount acct;
    LinearLayout lView;
    Button btedit, add_reminders;
    int beginhour, beginminute, endhour, endminute;
    int month, reminderdate, year;
    TextView txtnoreminder;
    int i, k;
    krupasindhudb kpdb;
    /**
     * Created once in onCreate and never reassigned, so the adapter built on it sees later
     * changes; any refill has to clear or fill this same instance rather than replace it.
     */
    ArrayList<ReminderAll> reminders;
    /**
     * Scratch fields that SyncReminders overwrites for each row of a server response; only the row
     * being handled at that moment is meaningful.
     */
    String reminder_id, reminders_id, reminders_text, reminders_date, reminders_username;
    int reminders_version;
    ImageView imgremindersmenu;
    /**
     * username holds the Google account id, not a display name. It stays null when no account is
     * signed in, and it keys the per-user database queries and the sync URL.
     */
    String username, idToken;
    /**
     * Shown just before SyncReminders is started and dismissed by that task's onPostExecute.
     */
    ProgressDialog progressdialog;
    private RecyclerView mremindersRecyclerView;
    private RecyclerView.Adapter mremindersAdapter;
    GridLayoutManager mremindersLayoutManager;
    Button bt;
    Spinner remind_all_spinner;
    /**
     * Filled when a reminder is edited through the popup menu, and read again by the edit button
     * that CustomAdapter builds.
     */
    String date, time;
    String dateOfReminder;
    TextView txtremindall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminders);
        context = this;
        remind_all_spinner = findViewById(R.id.idremindallspinner);
        // The selection handler treats position 0 as all reminders and positions 1 to 12 as
        // January to December, so the months array must follow that order.
        ArrayAdapter adap = new ArrayAdapter(this,android.R.layout.simple_list_item_1,getResources().getStringArray(R.array.months));
        adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        remind_all_spinner.setAdapter(adap);

        btedit = findViewById(R.id.ideditbtn);
        // A Spinner reports its initial selection to the listener once laid out, so position 0 is
        // what loads the list when the screen first opens.
        remind_all_spinner.setOnItemSelectedListener(this);
        txtremindall = findViewById(R.id.txtremindall);

        kpdb = new krupasindhudb(context);
        // Null when no Google account has signed in on this device; idToken and username then stay
        // null.
        acct = GoogleSignIn.getLastSignedInAccount(context);
        if (acct != null) {
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            String personId = acct.getId();
            idToken = acct.getIdToken();
            username = personId;
        }
        reminders = new ArrayList<>();

        mremindersRecyclerView = findViewById(R.id.id_recyclerview_data);
        mremindersRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // A vertical grid with one span lays the rows out as a plain single-column list.
        mremindersLayoutManager = new GridLayoutManager (context, 1, LinearLayoutManager.VERTICAL, false);
        mremindersRecyclerView.setLayoutManager(mremindersLayoutManager);
        // The activity is passed as the click callback, which is how onItemClick receives each
        // row's popup menu.
        mremindersAdapter = new Adapter_reminders_all(context, reminders, this);
        mremindersRecyclerView.setAdapter(mremindersAdapter);
        add_reminders = findViewById(R.id.id_add_reminders);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRestart(){
        super.onRestart();

        // Runs when the activity comes back after being stopped, for example after the add or
        // update screen. Unlike spinner position 0, the list is not cleared first; SyncReminders
        // clears it only when the server sends a reminders array.
        if (Utility.isInternetAvailable(context)) {
            progressdialog = ProgressDialog.show(context, " ", "Loading Reminders", true);
            new SyncReminders().execute();
        }
        else{
            kpdb.get_all_imp_reminders_by_user(username, reminders);
        }
        // In the online branch this runs before the task finishes, and the task notifies again
        // once it has applied the server's rows.
        mremindersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String s1, s2;
        // The spinner's ArrayAdapter reports an item id equal to the position, so id 0 is the
        // first entry and ids 1 to 12 follow the months in calendar order.
        if (id == 0) {
            txtremindall.setText("All Reminders");
            if (Utility.isInternetAvailable(context)) {

                progressdialog = ProgressDialog.show(context, " ", "Loading Reminders", true);
                // Cleared up front so the previous filter's rows are not left on screen while the
                // sync runs; the task refills the list.
                reminders.clear();
                new SyncReminders().execute();
            }
            else{
                kpdb.get_all_imp_reminders_by_user(username, reminders);
            }
            mremindersAdapter.notifyDataSetChanged();

        } else if (id == 1) {
            // Each month branch builds text bounds from MainActivity.currentYear, day 01 at
            // 00:00:00 to day 31 at 23:59:59. For example, position 3 gives currentYear followed
            // by -03-01 00:00:00 and currentYear followed by -03-31 23:59:59. The helper receives
            // these strings together with the shared list.
            s1 = MainActivity.currentYear + "-01-01 00:00:00";
            s2 = MainActivity.currentYear + "-01-31 23:59:59";
            txtremindall.setText("January Reminders");
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 2) {
            s1 = MainActivity.currentYear + "-02-01 00:00:00";
            s2 = MainActivity.currentYear + "-02-31 23:59:59";
            txtremindall.setText("February Reminders");
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 3) {
            s1 = MainActivity.currentYear + "-03-01 00:00:00";
            s2 = MainActivity.currentYear + "-03-31 23:59:59";
            txtremindall.setText("March Reminders");
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 4) {
            s1 = MainActivity.currentYear + "-04-01 00:00:00";
            s2 = MainActivity.currentYear + "-04-31 23:59:59";
            txtremindall.setText("April Reminders");
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 5) {
            s1 = MainActivity.currentYear + "-05-01 00:00:00";
            s2 = MainActivity.currentYear + "-05-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("May Reminders");
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 6) {
            s1 = MainActivity.currentYear + "-06-01 00:00:00";
            s2 = MainActivity.currentYear + "-06-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("June Reminders");
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 7) {
            s1 = MainActivity.currentYear + "-07-01 00:00:00";
            s2 = MainActivity.currentYear + "-07-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("July Reminders");
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 8) {
            s1 = MainActivity.currentYear + "-08-01 00:00:00";
            s2 = MainActivity.currentYear + "-08-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("August Reminders");
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 9) {
            s1 = MainActivity.currentYear + "-09-01 00:00:00";
            s2 = MainActivity.currentYear + "-09-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("September Reminders");
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 10) {
            s1 = MainActivity.currentYear + "-10-01 00:00:00";
            s2 = MainActivity.currentYear + "-10-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("October Reminders");
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 11) {
            s1 = MainActivity.currentYear + "-11-01 00:00:00";
            s2 = MainActivity.currentYear + "-11-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("November Reminders");
            mremindersAdapter.notifyDataSetChanged();
        } else if (id == 12) {
            s1 = MainActivity.currentYear + "-12-01 00:00:00";
            s2 = MainActivity.currentYear + "-12-31 23:59:59";
            kpdb.get_all_reminders_by_date(username, s1, s2, reminders);
            txtremindall.setText("December Reminders");
            mremindersAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_reminders, menu);
        // Links the search view to this activity's searchable configuration through SearchManager.
        SearchManager searchManager = (SearchManager) getSystemService(context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.reminders_search_bar).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submitted query to SearchView's default handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs a local database query on each change of the text, passing it the shared
                // list. Any exception is printed and the list is left as the helper left it.
                try {
                    // The local search takes the text as typed.
                    kpdb.get_all_reminders(newText,reminders);
                    mremindersAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Performs a two-way sync. doInBackground uploads every local reminder of username and returns
     * the server's reply. onPostExecute, on the main thread, writes the server's reminders into
     * the database and rebuilds the shown list. Callers must show progressdialog before calling
     * execute, because the reply handler dismisses it even when parsing the reply throws a
     * JSONException.
     */
    public class SyncReminders extends AsyncTask<Object, String, String> {
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";

        @Override
        protected String doInBackground(Object... params) {

            // The local rows are read into a list of this task's own, not the shared list the
            // screen shows, so the upload reflects the database at the moment the task starts.
            ArrayList<ReminderAll> localreminders = new ArrayList<ReminderAll>();
            kpdb.get_all_imp_reminders_by_user(username, localreminders);
            // With no local rows an empty JSON array is still sent, so the server's reply is
            // processed all the same.
            JSONArray jArrayInner = new JSONArray();
            try {
                for (int i = 0; i < localreminders.size(); i++) {
                    JSONObject jObject = new JSONObject();
                    // Each uploaded object carries id, text, dateOfReminder, username and
                    // versionNo, the same keys that the response rows are read with below.
                    jObject.put("id", localreminders.get(i).id);
                    jObject.put("text", localreminders.get(i).text);
                    jObject.put("dateOfReminder", localreminders.get(i).dateOfReminder);
                    jObject.put("username", localreminders.get(i).username);
                    jObject.put("versionNo", localreminders.get(i).VERSION_NO);
                    jArrayInner.put(jObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = String.format("https://app-backend.example/calendar-management-service/reminders/sync/" + username);
            strResp = ntnew.SyncResp(url, jArrayInner);
            return strResp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject responseJson = new JSONObject(result);
                // Only two messages are acted on; for any other message both the list and the
                // database stay as they were, and the dialog is still dismissed.
                if (responseJson.getString("message").equals("Reminders data found")) {
                    if (responseJson.has("reminders")) {
                        JSONArray jArray1 = responseJson.getJSONArray("reminders");
                        // Cleared only when the server returns a reminders array; with no array
                        // the list keeps what it showed.
                        reminders.clear();
                        for (int i = 0; i < jArray1.length(); i++) {
                            JSONObject reminderJson = jArray1.getJSONObject(i);
                            reminder_id = reminderJson.getString("id");
                            reminders_text = reminderJson.getString("text");
                            reminders_date = reminderJson.getString("dateOfReminder");
                            reminders_username = reminderJson.getString("username");
                            reminders_version = reminderJson.getInt("versionNo");
                            // readFlag is required in every row. If it is missing, a JSONException
                            // abandons the remaining rows, and the list keeps only the rows added
                            // so far.
                            int reminder_readflag = reminderJson.getInt("readFlag");

                            // Insert unknown reminders locally, update those whose server version is not older
                            int reminder_version = kpdb.is_reminder_version_present(reminder_id);
                            // A result of 0 means the id is not stored locally. Example: a stored
                            // version of 2 with a server version of 3 updates the row, while a
                            // stored 4 with a server 3 leaves the row untouched.
                            if (reminder_version == 0) {
                                kpdb.insert_all_reminders(reminder_id, reminders_text, reminders_date, reminders_username, reminders_version, reminder_readflag);
                            } else if (reminder_version <= reminders_version) {
                                kpdb.update_reminder(reminder_id, reminders_text, reminders_date, reminders_username, reminders_version, reminder_readflag);

                            }

                            // The shown entry is built from the server's JSON, so it displays the
                            // server's values even when the stored row was newer and left alone.
                            ReminderAll reminder_all = new ReminderAll(reminderJson.getString("id"), reminderJson.getString("text"),
                                reminderJson.getString("dateOfReminder"), reminderJson.getString("username"),
                                reminderJson.getInt("versionNo"), reminderJson.getInt("readFlag"));
                            reminders.add(reminder_all);
                        }
                        mremindersAdapter.notifyDataSetChanged();

                    }
                }
                if (responseJson.getString("message").equals("Reminders data not found")) {
                    // username is passed to delete_reminder; the displayed list is not cleared
                    // here.
                    kpdb.delete_reminder(username);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

             // Placed after the catch, so a JSON parse failure does not leave the loading dialog
             // on screen.
             progressdialog.dismiss();

        }
    }

    /**
     * Deletes one reminder on the server by its id, then shows a confirmation. The local delete
     * and the list reload happen only when the user presses OK.
     */
    public class DeleteReminders extends AsyncTask<Object, String, String> {
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";
        String reminder_id;

        @Override
        protected String doInBackground(Object... params) {
            // params[0] is the reminder id. It is kept in this task's own field so the OK handler
            // below deletes the same id locally, whatever a sync writes meanwhile.
            reminder_id = String.valueOf(params[0]);
            String url = String.format("https://app-backend.example/calendar-management-service/reminders/reminder/delete/" + reminder_id);
            strResp = ntnew.deleteresp(url);
            return strResp;
        }

        @Override
        protected void onPostExecute(String result) {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            LayoutInflater li = getLayoutInflater();
            View dialogView = li.inflate(R.layout.messagebox, null);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The local delete receives the shared list, the per-user query then
                            // runs on that same list, and the adapter is notified last.
                            kpdb.delete_reminders(reminder_id,reminders);
                            kpdb.get_all_imp_reminders_by_user(username, reminders);
                            mremindersAdapter.notifyDataSetChanged();
                        }
                    });
            alertDialog.setMessage("Reminder Deleted");
            alertDialog.show();

        }
    }

    /**
     * Has the View-argument click-handler signature that layout onClick attributes use. It opens
     * the add screen only when an account is signed in and otherwise does nothing.
     */
    public void Addreminders(View v){
        if (acct!=null) {
            Intent addreminders = new Intent(context, AddReminderActivity.class);
            startActivity(addreminders);
        }
    }

    public void DeleteReminder(String ID){
        // A connection is required because deletion goes to the server first; when offline, only a
        // notice is shown and nothing is deleted.
        if (Utility.isInternetAvailable(context)) {
           new DeleteReminders().execute(ID);
        }
        else{
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage("You need internet connection");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            alertDialog.show();
        }
    }

    @Override
    public void onItemClick(int position, String dataString, Object menu) {
        // The adapter passes a PopupMenu typed as Object, and the cast fails for anything else.
        // The listener captures position, so it uses whatever reminder sits at that index when a
        // menu item is tapped.
        PopupMenu m = (PopupMenu) menu;
        m.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.id_dialog_edit) {
                    dateOfReminder =reminders.get(position).dateOfReminder;
                    // dateOfReminder must hold a date and a time separated by a space. For
                    // example, a value shaped like yyyy-MM-dd HH:mm:ss splits into the date and
                    // the time, which go to the update screen separately and are also stored in
                    // the date and time fields.
                    String[] reminderDate = dateOfReminder.split(" ");
                    date = reminderDate[0];
                    time = reminderDate[1];

                    Intent updatereminder = new Intent(context, update_reminder.class);
                    updatereminder.putExtra("id", reminders.get(position).id);
                    updatereminder.putExtra("text", reminders.get(position).text);
                    updatereminder.putExtra("date", date);
                    updatereminder.putExtra("time", time);
                    updatereminder.putExtra("username", reminders.get(position).username);
                    // The stored version number travels with the reminder to the update screen.
                    updatereminder.putExtra("version_no",reminders.get(position).VERSION_NO);
                    startActivity(updatereminder);
                }
                if(item.getItemId() == R.id.id_dialog_share) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Html.fromHtml turns each br tag into a line break, and appending an empty
                    // string turns the styled result into a plain String for EXTRA_TEXT.
                    String shareBody = Html.fromHtml("Our Reminder"+ " " + "<br>" + " Date : "  + reminders.get(position).dateOfReminder   + "<br>" + "Note : " + reminders.get(position).text) + "";
                    String shareSubject = "Our Reminders";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share using"));
                }
                if(item.getItemId() == R.id.id_dialog_delete) {
                    DeleteReminder(reminders.get(position).id);

                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        m.show();
    }

    /**
     * A BaseAdapter over the same shared list, with one listview_reminders_all row per reminder.
     * getItem and getItemId return fixed values, so only getCount and getView reflect the data.
     */
    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reminders.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is never reused.
            View newView = getLayoutInflater().inflate(R.layout.listview_reminders_all, null);
            TextView contentData = (TextView) newView.findViewById(R.id.note_reminders_all);
            contentData.setText(Html.fromHtml("Date : " +reminders.get(position).dateOfReminder+ "<br>" + "Note : " +reminders.get(position).text));

            // These assignments overwrite the activity's bt and btedit fields, so after each call
            // they point at the buttons of the last row built.
            bt = newView.findViewById(R.id.idsharebtn);
            btedit = newView.findViewById(R.id.ideditbtn);

            btedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent updatereminder = new Intent(context, update_reminder.class);
                    updatereminder.putExtra("id", reminders.get(position).id);
                    updatereminder.putExtra("text", reminders.get(position).text);
                    // date and time are the activity's fields, last set when a reminder was edited
                    // through the popup menu.
                    updatereminder.putExtra("date", date);
                    updatereminder.putExtra("time", time);
                    // This activity finishes before the update screen starts, so leaving the
                    // update screen does not return here.
                    finish();
                    context.startActivity(updatereminder);
                }
            });
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareBody = Html.fromHtml("Our Reminder"+ " " + "<br>" + " Date : "  + reminders.get(position).dateOfReminder   + "<br>" + "Note : " + reminders.get(position).text) + "";
                    String shareSubject = "Our Reminders";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share using"));
                }

            });
            return newView;
        }

    }
}
