/*
 * Shows one year's festivals in a single-column RecyclerView, filtered by a month spinner and a
 * search box. The adapter renders the shared `festival` list, so every path fills or changes that
 * list and then calls notifyDataSetChanged. Spinner position 0 downloads the whole year through
 * postfestivals when online, storing each record in the local database; otherwise, and for
 * positions 1 to 12, rows come from krupasindhudb by a date range. Typing in the search view
 * refills the list from the database. copyDatabase writes the app's database file to external
 * storage.
 */
package com.brirevan.calendar;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the festivals of the year, all at once or by month.
 */
public class Festivals_data extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * Displays the festival list and is bound to mAdapter in onCreate.
     */
    private RecyclerView mRecyclerView;
    /**
     * Adapter_festivals built over the same `festival` list, so any in-place change to that list
     * only appears after notifyDataSetChanged on this adapter.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Built with a span count of 1 and vertical orientation, so the grid behaves as a plain
     * one-column list.
     */
    GridLayoutManager mLayoutManager;
    /**
     * Fixed Calendar current year Used by this activity.
     **/
    int currentYear;
    Context context;
    /**
     * festivalFullDate through language are scratch values overwritten for each JSON record in
     * onPostExecute before it is inserted; fest_language is read once in onCreate and used by the
     * download, the month queries and the search.
     */
    String fest_language,festivalFullDate,festivalDate,festivalMonth,festivalDay,festivalName,festivalTag,language;
    /**
     * Local database helper; month queries, search and storing downloaded festivals all go through
     * it.
     */
    krupasindhudb kpdb;
    /**
     * Shown just before the download starts and dismissed at the end of onPostExecute, which
     * relies on it having been set.
     */
    ProgressDialog dialog;
    LinearLayout lfest,layout_day_date;
    TextView txtfest;
    /**
     * festid and revisionNo take the integer fields of each downloaded record before the database
     * insert.
     */
    int festid,revisionNo,j,z;
    Spinner fest_spinner;
    /**
     * Shared list behind the adapter; filled by the download task, the database month query and
     * the search query.
     */
    ArrayList<festivals> festival;
    ArrayList<ReminderAll> reminders;

    /**
     * Called when the activity is starting. Sets up the month spinner, the festival list and the language code.
     * @param savedInstanceState saves the previous instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festivals_data);
        context = this;
        // The database helper is created before the spinner listener is attached, because a
        // Spinner reports its initial selection after layout and that first onItemSelected call
        // already queries kpdb.
        kpdb = new krupasindhudb(context);
        MainActivity.mFirebaseAnalytics.setCurrentScreen(this, "Festivals Activity", null);
        festival = new ArrayList<>();
        layout_day_date = findViewById(R.id.layout_day_date);
        // Falls back to 0 when the starting intent carries no "currentYear" extra.
        currentYear = getIntent().getIntExtra("currentYear",0);
        txtfest = findViewById(R.id.idremin);
        fest_spinner = findViewById(R.id.idspinner);
        // The months array fills the spinner; onItemSelected treats position 0 as the whole year
        // and positions 1 to 12 as the months in order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.months));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fest_spinner.setAdapter(adapter);
        fest_spinner.setOnItemSelectedListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.myvideos_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager = new GridLayoutManager(this, 1,GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list; the first rows arrive through the spinner's
        // initial selection.
        mAdapter = new Adapter_festivals(context, festival);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Stored for later callbacks; onItemSelected, the search listener and postfestivals all
        // read this field.
        fest_language = MainActivity.languageCode();

    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Called when a spinner item is selected; shows the festivals of the whole year or of the chosen month.
     * @param parent the spinner
     * @param view the selected item view
     * @param position position of the selected item
     * @param id row id of the selected item
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, final long id) {
        String curentLanguage = fest_language;
        // With an ArrayAdapter the row id equals the position, so i is the selected spinner index.
        int i = (int)id;
        if(i==0){
            // For a year Y the range is Y-01-01 to Y-12-31, built from MainActivity.currentYear.
            String startDate = MainActivity.currentYear+"-01-01";
            String endDate = MainActivity.currentYear+"-12-31";

            txtfest.setText("List Of Festivals");
            // Online: the list is cleared and a blocking progress dialog covers the screen until
            // postfestivals finishes. Offline: the whole-year range is passed to the database
            // query instead.
            if(Utility.isInternetAvailable(context)) {
                dialog= ProgressDialog.show(context,"Initializing Festivals","Please wait...",true);
                festival.clear();
                new postfestivals().execute();
            }
            else {
                kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            }
            // When online this runs before the download finishes, so it shows the cleared list;
            // the rows appear later as onPostExecute adds them.
            mAdapter.notifyDataSetChanged();
        }
        else if(i==1) {
            // Each month branch follows the same pattern: start and end strings for that month on
            // MainActivity.currentYear, passed with the language to the database query that fills
            // festival, then the header text and a refresh.
            String startDate = MainActivity.currentYear+"-01-01";
            String endDate = MainActivity.currentYear+"-01-31";
            txtfest.setText("January Festivals");
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            mAdapter.notifyDataSetChanged();
        }
        else if(i==2){
            String startDate = MainActivity.currentYear+"-02-01";
            String endDate = MainActivity.currentYear+"-02-31";
            txtfest.setText("February Festivals");
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            mAdapter.notifyDataSetChanged();
        }
        else if (i==3){
            String startDate = MainActivity.currentYear+"-03-01";
            String endDate = MainActivity.currentYear+"-03-31";
            txtfest.setText("March Festivals");
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            mAdapter.notifyDataSetChanged();
        }
        else if(i==4){
            String startDate = MainActivity.currentYear+"-04-01";
            String endDate = MainActivity.currentYear+"-04-31";
            txtfest.setText("April Festivals");
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            mAdapter.notifyDataSetChanged();
        }
        else if(i==5){
            String startDate = MainActivity.currentYear+"-05-01";
            String endDate = MainActivity.currentYear+"-05-31";
            // From here on the header is set after the query rather than before; both run on the
            // UI thread before the refresh, so the order has no visible effect.
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("May Festivals");
            mAdapter.notifyDataSetChanged();
        }
        else if(i==6){
            String startDate = MainActivity.currentYear+"-06-01";
            String endDate = MainActivity.currentYear+"-06-31";
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("June Festivals");
            mAdapter.notifyDataSetChanged();
        }
        else if(i==7){
            String startDate = MainActivity.currentYear+"-07-01";
            String endDate = MainActivity.currentYear+"-07-31";
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("July Festivals");
            mAdapter.notifyDataSetChanged();
        }
        else if(i==8){
            String startDate = MainActivity.currentYear+"-08-01";
            String endDate = MainActivity.currentYear+"-08-31";
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("August Festivals");
            mAdapter.notifyDataSetChanged();
        }
        else if(i==9){
            String startDate = MainActivity.currentYear+"-09-01";
            String endDate = MainActivity.currentYear+"-09-31";
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("September Festivals");
            mAdapter.notifyDataSetChanged();
        }
        else if(i==10){
            String startDate = MainActivity.currentYear+"-10-01";
            String endDate = MainActivity.currentYear+"-10-31";
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("October Festivals");
            mAdapter.notifyDataSetChanged();
        }
        else if(i==11){
            String startDate = MainActivity.currentYear+"-11-01";
            String endDate = MainActivity.currentYear+"-11-31";
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("November Festivals");
            mAdapter.notifyDataSetChanged();
        }
        else if (i==12) {
            String startDate = MainActivity.currentYear+"-12-01";
            String endDate = MainActivity.currentYear+"-12-31";
            kpdb.get_festivals_info_by_month(startDate,endDate,curentLanguage,festival);
            txtfest.setText("December Festivals");
            mAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Leaves the current list and header unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches the festivals of the current year, stores them in the database and shows them.
     */
    public class postfestivals extends AsyncTask<Object,String,String> {
        /**
         * Raw response body, also returned to onPostExecute.
         */
        String strResp="";
        NetworkConnectNew ntnew = new NetworkConnectNew();
        @Override
        protected String doInBackground(Object... params) {
            // Runs on a background thread; the year goes into the %s slot and the language code is
            // appended to the path.
            String calurl =String.format("https://festival-calendar.example/calendar-event-management-service/calendar/festivals/get/%s/language/"+fest_language,MainActivity.currentYear);
            // The response string is passed unchanged to onPostExecute.
            strResp = ntnew.getResponsefest(calurl);
            return strResp;
        }
        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread, so touching festival, the adapter and the database here is
            // allowed.
            try {
                // The body must be a JSON array of festival objects; a missing key or bad JSON
                // throws JSONException, which keeps the rows already added and skips the rest.
                JSONArray jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject calobject = jsonArray.getJSONObject(i);
                    // Builds the list entry from the nine fields id, festivalFullDate,
                    // festivalDate, festivalMonth, festivalDay, festivalName, festivalTag,
                    // language and revisionNo.
                    festivals f=new festivals(calobject.getInt("id"),calobject.getString("festivalFullDate"),
                            calobject.getString("festivalDate"),calobject.getString("festivalMonth"),
                            calobject.getString("festivalDay"),calobject.getString("festivalName"),
                            calobject.getString("festivalTag"),calobject.getString("language"),
                            calobject.getInt("revisionNo"));
                    festid = calobject.getInt("id");
                    festivalFullDate = calobject.getString("festivalFullDate");
                    festivalDate = calobject.getString("festivalDate");
                    festivalMonth = calobject.getString("festivalMonth");
                    festivalDay = calobject.getString("festivalDay");
                    festivalName = calobject.getString("festivalName");
                    festivalTag = calobject.getString("festivalTag");
                    language = calobject.getString("language");
                    revisionNo = calobject.getInt("revisionNo");
                    // Each record is stored locally, which is where the offline, month and search
                    // queries later read from.
                    kpdb.insert_all_festivals(festid,festivalFullDate,festivalDate,
                            festivalMonth,festivalDay,festivalName,festivalTag,language,revisionNo);
                    festival.add(f);
                    // Refreshes after every record, so rows appear as they are parsed.
                    mAdapter.notifyDataSetChanged();
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try block, so the dialog is dismissed even when parsing fails part way.
            dialog.dismiss();
        }
    }

    /**
     * Goes back when the home button is pressed.
     * @param item the selected menu item
     * @return true when the home button was handled, otherwise the result of the super call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar home arrow behaves like the back button.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     * You should place our menu item in to this.
     * @param menu return value store into the menu.
     * @return true for the menu to be displayed  otherwise it will not show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu provides the search_bar item whose action view is the SearchView below.
        getMenuInflater().inflate(R.menu.view_festivals, menu);// Here R is Our Application R class.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.search_bar);
        SearchView search = (SearchView) menuItem.getActionView();
        // Ties the SearchView to this activity's searchable configuration.
        search.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            /**
             * If user Enter anything in Search region this  will dynamically Get the Search Result list
             * @param query get the text from SearchView which is search by user.
             * @return false
             */
            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    // Each text change re-queries the database with the typed text and the
                    // language, refilling festival; any exception is printed and the list is left
                    // as it was.
                    kpdb.get_festivals_search(query, festival,fest_language);
                    mAdapter.notifyDataSetChanged();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }

            /**
             * get the text from SearchView which is search by user.
             * @param query get the text from SearchView which is search by user.
             * @return false
             */
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit needs no extra work because the list already follows every keystroke.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Copies the app database to external storage.
     * On Android M and above the storage permission is requested first if it is not granted.
     */
    private void copyDatabase() throws IOException {
        // From Android M on, the copy runs only if write permission is already granted; otherwise
        // it requests it with request code 1 and returns without copying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) // check for the permission of sdcard
                    == PackageManager.PERMISSION_GRANTED) {
                // Destination under the root of external storage; the same path is used in both
                // branches.
                File dbFile = new File(Environment.getExternalStorageDirectory(), "krupasindhudb/krupasindhucal.db");
                if (!dbFile.exists())
                {
                    // Creates the missing parent directories so the output stream can open the
                    // file.
                    dbFile.getParentFile().mkdirs();// create the parent directories
                }
                // Source is the app's private database file.
                File db_path = getApplicationContext().getDatabasePath("krupasindhucal.db");
                try
                {
                    FileInputStream fis = new FileInputStream(db_path);
                    // Append is false, so an existing copy is overwritten rather than extended.
                    FileOutputStream output = new FileOutputStream(dbFile, false);
                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the file.
                    while ((length = fis.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    output.flush();
                    output.close();
                    fis.close();
                }
                catch (Exception e1)
                {
                    // In this branch copy errors are only printed; below M they propagate to the
                    // caller through the throws clause.
                    e1.printStackTrace();
                }
            }
            else {
                // Ask for the storage permission.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
            }
        }
        else {
            // Below Android M storage permission is granted at install time, so no runtime check
            // is made.
            File dbFile = new File(Environment.getExternalStorageDirectory(), "krupasindhudb/krupasindhucal.db");
            if (!dbFile.exists())
            {
                dbFile.getParentFile().mkdirs();
            }
            File db_path = getApplicationContext().getDatabasePath("krupasindhucal.db");
            FileInputStream fis = new FileInputStream(db_path);
            FileOutputStream output = new FileOutputStream(dbFile, false);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            fis.close();
        }

    }
}
