/*
 * Lists a signed-in user's important notes and keeps them in step between a local krupasindhudb
 * store and a remote notes service. Every view of the data shares the single notes list, which is
 * filled in place by database calls, background sync tasks and search, and is followed by
 * notifyDataSetChanged on the RecyclerView adapter. The spinner chooses between all notes, which
 * are synced when online, and a single month read from the local store. Deleting confirms with the
 * user and then removes the note on the server before removing the local copy. An upward fling on
 * the activity opens the add-note screen.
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
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GestureDetectorCompat;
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
 * The activity acts as the spinner's selection listener and as the click callback handed to
 * Adapter_imp_notes. Through that callback, a click on a row leads to a delete request for the
 * note at that row.
 */
public class viewImportantNotes extends AppCompatActivity implements AdapterView.OnItemSelectedListener,OnItemClickListenerCallback {

    Context context;
    CustomAdapter custom;
    /**
     * Local note store shared by every path in this class, including the background parts of the
     * AsyncTasks.
     */
    private krupasindhudb kpdb;
    LinearLayout lView;
    /**
     * id_rel_progress1 is shown only while SyncNotes runs and is hidden again in that task's
     * onPostExecute.
     */
    RelativeLayout id_rel_progress, id_rel_progress1;
    ListView listview;
    ProgressDialog progressdialog;
    TextView txt_view, txtheadernotes, txtnonotes, myTextProgress1;
    /**
     * The one list the adapter displays. It is created in onCreate and afterwards only changed in
     * place (cleared, filled, appended), so the adapter and this activity keep seeing the same
     * contents.
     */
    ArrayList<NoteAll> notes;
    /**
     * notes_id, note_title, note_text, note_username and date_note are scratch fields that the
     * sync tasks overwrite for each JSON item. delete_note_id carries the id from deletenote into
     * its dialog callback.
     */
    String delete_note_id, note_title, note_text, note_username, date_note, notes_id;
    int note_version;
    LinearLayout layout_notes;
    /**
     * Receives the activity's touch events from onTouchEvent and reports flings to LearnGesture.
     */
    GestureDetectorCompat gestureobject;
    Spinner notes_all_spinner;
    private RecyclerView mnotesRecyclerView;
    private RecyclerView.Adapter mnotesAdapter;
    GridLayoutManager mnotesLayoutManager;
    ProgressBar progress_bar;
    /**
     * Google account id of the last signed-in user. It stays null when there is no account and is
     * then passed unchanged to every database call and request path.
     */
    String username;
    SearchView searchnotes;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_important_notes);
        context = this;

        // getLastSignedInAccount returns null when nobody is signed in, so username is set only
        // inside the check.
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        if (acct != null) {
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            username = acct.getId();
            String personIdToken = acct.getIdToken();
        }

        txtheadernotes = (TextView) findViewById(R.id.id_txt_notes_title);

        notes_all_spinner = (Spinner) findViewById(R.id.idnotesallspinner);

        // The spinner's entries come from the months string array, and onItemSelected treats
        // position 0 as "all notes" and positions 1 to 12 as the months.
        ArrayAdapter<String> allnotesAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.months));

        allnotesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        notes_all_spinner.setAdapter(allnotesAdapter);
        // Android spinners report their initial selection after layout, which makes onItemSelected
        // the call that first fills the list when the screen opens.
        notes_all_spinner.setOnItemSelectedListener(this);
        id_rel_progress1 = (RelativeLayout)findViewById(R.id.id_rel_progress1);

        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        myTextProgress1 = (TextView) findViewById(R.id.myTextProgress1);

        Button delbtn = (Button) findViewById(R.id.iddltbtn);
        kpdb = new krupasindhudb(context);
        // Starts empty and must be created before the adapter below is built with it.
        notes = new ArrayList<NoteAll>();
        Intent in = getIntent();
        layout_notes = (LinearLayout) findViewById(R.id.layout_no_notes);

        int count = notes.size();

        mnotesRecyclerView = (RecyclerView) findViewById(R.id.imp_notes_recycler_view);
        mnotesRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        // A grid with a single column and vertical orientation, which lays the notes out as one
        // list.
        mnotesLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        mnotesRecyclerView.setLayoutManager(mnotesLayoutManager);

        // The activity passes itself as the click callback, which routes row clicks to
        // onItemClick.
        mnotesAdapter = new Adapter_imp_notes(context, notes, viewImportantNotes.this);
        mnotesRecyclerView.setAdapter(mnotesAdapter);

        // The list is still empty here, so the rows first appear once onItemSelected loads data.
        mnotesAdapter.notifyDataSetChanged();

        gestureobject = new GestureDetectorCompat(context, new LearnGesture());
    }

    public void onViewCreated(View view,Bundle savedInstanceState)
    {
    }

    /**
     * On returning to this screen the list is refreshed: online by a full sync with the server,
     * offline from the local store.
     */
    public void onRestart() {
        super.onRestart();

        // When online, the sync runs in the background and its onPostExecute refreshes the adapter
        // again. The notify call below therefore runs before the server data has arrived.
        if (Utility.isInternetAvailable(context))
        {
            SyncNotesBackpress syn = new SyncNotesBackpress();
            syn.execute();
        }
        else
        {
            kpdb.get_all_imp_notes_by_user(username,notes);
        }
        mnotesAdapter.notifyDataSetChanged();
    }


    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * A ListView adapter over the same notes list. It inflates a new row on every call instead of
     * reusing the view it is given, and it stores the TextView in the activity's txt_view field.
     */
    class CustomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return notes.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.list_imp_notes, null);
            txt_view = (TextView) view.findViewById(R.id.note_reminders_all);
            // Html.fromHtml interprets the text, so the <br> tags become line breaks, and any
            // markup in a note's title or text is rendered as markup too.
            txt_view.setText(Html.fromHtml("Date : "+notes.get(i).DATE_OF_NOTE + "<br>" +
                    "Title : "+notes.get(i).TITLE + "<br>" +

                    "Notes : "+"<br>"+notes.get(i).TEXT));
            txt_view.setFocusable(false);

            return view;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values (null and 0), so callers must read rows
            // through notes directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    // delet notes

    public void DeleteNote(final String note_id )
    {
        // Deleting needs a connection. Offline, only a notice is shown and nothing is removed
        // locally. Online the user confirms first: "Yes" sends the delete to the server and "No"
        // leaves the note on both sides.
        if(Utility.isInternetAvailable(context))
        {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // execute passes note_id through as object[0], which DeleteNotes reads
                            // in doInBackground.
                            DeleteNotes dltn = new DeleteNotes();
                            dltn.execute(note_id);
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.setMessage("Are you sure you want to delete the note?");
            alertDialog.show();
        }
        else
        {
            // The offline path only tells the user, and its OK button does nothing beyond closing
            // the dialog.
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage("You need internet connection");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Changing the selection sends a database call into the shared list and then tells the
     * adapter. Only the "all notes" choice looks at connectivity and may go to the server. Each
     * month is read from the local store.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        String start, end;
        // ArrayAdapter reports an item's position as its id, so allnotes is the spinner index: 0
        // for all notes and 1 to 12 for the months.
        int allnotes = (int) l;

        if(allnotes == 0) {
            txtheadernotes.setText("List Of Notes");
            if(Utility.isInternetAvailable(context))
            {
                // The progress overlay stays visible until SyncNotes.onPostExecute hides it,
                // whatever the server answered.
                id_rel_progress1.setVisibility(View.VISIBLE);
                SyncNotes sync = new SyncNotes();
                sync.execute();
            }
            else
            {
                kpdb.get_all_imp_notes_by_user(username,notes);
            }

            // When online, this notify runs before the sync finishes, so the rows update again
            // when the task posts its result.
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 1) {
            // A month range is built as text from MainActivity.currentYear. For example, index 3
            // gives start "<year>-03-01" and end "<year>-03-31", and both are handed to
            // get_notes_by_month.
            start = MainActivity.currentYear + "-01-01";
            end = MainActivity.currentYear + "-01-31";
            txtheadernotes.setText("January Notes");
            kpdb.get_notes_by_month(username,start,end,notes);
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 2) {
            start = MainActivity.currentYear + "-02-01";
            end = MainActivity.currentYear + "-02-31";
            txtheadernotes.setText("February Notes");
            kpdb.get_notes_by_month(username,start,end,notes);
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 3) {
            start = MainActivity.currentYear + "-03-01";
            end = MainActivity.currentYear + "-03-31";
            txtheadernotes.setText("March Notes");
            kpdb.get_notes_by_month(username,start,end,notes);
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 4) {
            start = MainActivity.currentYear + "-04-01";
            end = MainActivity.currentYear + "-04-31";
            txtheadernotes.setText("April Notes");
            kpdb.get_notes_by_month(username,start,end,notes);
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 5) {
            start = MainActivity.currentYear + "-05-01";
            end = MainActivity.currentYear + "-05-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("May Notes");
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 6) {
            start = MainActivity.currentYear + "-06-01";
            end = MainActivity.currentYear + "-06-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("June Notes");
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 7) {
            start = MainActivity.currentYear + "-07-01";
            end = MainActivity.currentYear + "-07-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("July Notes");
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 8) {
            start = MainActivity.currentYear + "-08-01";
            end = MainActivity.currentYear + "-08-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("August Notes");
            mnotesAdapter.notifyDataSetChanged();
        }

        else if(allnotes == 9) {
            start = MainActivity.currentYear + "-09-01";
            end = MainActivity.currentYear + "-09-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("September Notes");
            mnotesAdapter.notifyDataSetChanged();
        }

        else if(allnotes == 10) {
            start = MainActivity.currentYear + "-10-01";
            end = MainActivity.currentYear + "-10-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("October Notes");
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 11) {
            start = MainActivity.currentYear + "-11-01";
            end = MainActivity.currentYear + "-11-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("November Notes");
            mnotesAdapter.notifyDataSetChanged();
        }
        else if(allnotes == 12) {
            start = MainActivity.currentYear + "-12-01";
            end = MainActivity.currentYear + "-12-31";
            kpdb.get_notes_by_month(username,start,end,notes);
            txtheadernotes.setText("December Notes");
            mnotesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Only index is used. It must still point into notes when the click arrives, because the note
     * id is read from the list at that moment.
     */
    @Override
    public void onItemClick(int index, String action, Object id) {
        DeleteNote(notes.get(index).NOTE_ID);
    }


    /**
     * Takes the note id from the clicked view's tag. Unlike DeleteNote, it needs no connection:
     * the note is changed only locally, and the work runs only when the dialog's OK is pressed.
     */
    public void deletenote(View v) {
        delete_note_id = (String) v.getTag();
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View mView = getLayoutInflater().inflate(R.layout.messagebox,
                null);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The local row is removed and its id is recorded through
                        // insert_deleted_note, and then the list is reloaded for the user from the
                        // store.
                        kpdb.delete_notes_info(delete_note_id,notes);
                        kpdb.insert_deleted_note(delete_note_id);
                        kpdb.get_all_imp_notes_by_user(username,notes);
                        // When the reload leaves no notes, the empty-state text is set. When notes
                        // remain, that text is not cleared here.
                        if (notes.size() == 0) {
                            txtnonotes = (TextView) findViewById(R.id.txt_no_notes);
                            txtnonotes.setText("No Important Notes");
                            txtnonotes.setGravity(Gravity.CENTER);
                        }
                        mnotesAdapter.notifyDataSetChanged();
                    }
                });
        alertDialog.setMessage("Note Deleted");
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_notes, menu);
        // The search box is wired to this activity's searchable configuration, and its text
        // listener filters the shared list.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search_bar);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Every change of the query text, including clearing it, reloads the shared
                    // list through get_all_imp_notes. Any exception is printed and the list is
                    // left as it is.
                    kpdb.get_all_imp_notes(newText,notes);
                    mnotesAdapter.notifyDataSetChanged();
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

        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that child views don't consume reach the activity. The detector's result is
        // ignored, and the normal handling still decides the return value.
        this.gestureobject.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Reacts only to the vertical direction of a fling. Its horizontal movement and its speed are
     * ignored.
     */
    class LearnGesture extends GestureDetector.SimpleOnGestureListener {
        // An upward swipe opens the add-note screen
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A downward fling is consumed with no action, and so is a fling with no vertical
            // change, which falls through to the final return.
            if (e2.getY() > e1.getY()) {
                return true;
            }
            if (e2.getY() < e1.getY()) {
                Intent in = new Intent(context, addImportantNotes.class);
                startActivity(in);
                // The list screen closes, so going back from the add screen doesn't return to this
                // instance.
                finish();
            }
            return true;
        }
    }

    /**
     * Full two-way sync started from onRestart. It uploads the local notes and then replaces the
     * shown list with the server's answer. It matches SyncNotes except that it leaves the progress
     * overlay alone.
     */
    public class SyncNotesBackpress extends AsyncTask<Object,String,String> {

        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp="";
        @Override
        protected String doInBackground(Object... object) {
            // The local notes are loaded into a list of this task's own, not the shared list the
            // screen shows, and then sent as a JSON array. If a put throws, the loop stops and only
            // the notes added so far are sent.
            ArrayList<NoteAll> localnotes = new ArrayList<NoteAll>();
            kpdb.get_all_imp_notes_by_user(username,localnotes);
            JSONObject jsnObjnotes;
            JSONArray arraynotes = new JSONArray();
            try {
                for(int i = 0;i<localnotes.size();i++)
                {
                    jsnObjnotes = new JSONObject();
                    jsnObjnotes.put("id",localnotes.get(i).NOTE_ID);
                    jsnObjnotes.put("title",localnotes.get(i).TITLE);
                    jsnObjnotes.put("text",localnotes.get(i).TEXT);
                    jsnObjnotes.put("dateOfNote",localnotes.get(i).DATE_OF_NOTE);
                    jsnObjnotes.put("username",localnotes.get(i).USER_NAME);
                    jsnObjnotes.put("versionNo",localnotes.get(i).VERSION_NO);

                    arraynotes.put(jsnObjnotes);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            String urllink = String.format("https://notes-app.example/calendar-management-service/notes/sync/"+username);
            // The request path is the sync endpoint followed by the username. The JSON array of
            // local notes is sent with it, and the raw response text is returned to onPostExecute.
            strResp = ntnew.SyncResp(urllink, arraynotes);
            return strResp;
        }

        /**
         * Runs on the main thread, so the shared list and the adapter can be changed here. If the
         * response cannot be parsed or has no message, the JSONException is printed and nothing
         * changes.
         */
        @Override
        protected void onPostExecute(String s) {

            try
            {
                JSONObject jsonObjectuser = new JSONObject(s);

                // Only this exact message, together with a notes array, replaces the list. Any
                // other message leaves the list as it was.
                if(jsonObjectuser.getString("message").equals("Notes data found"))
                {
                    if(jsonObjectuser.has("notes"))
                    {
                        JSONArray jsonArray = jsonObjectuser.getJSONArray("notes");

                        // Cleared only after the response has parsed, so a bad answer keeps the
                        // old rows.
                        notes.clear();

                        for(int i =0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObjnotes = jsonArray.getJSONObject(i);
                            notes_id = jsonObjnotes.getString("id");
                            note_title = jsonObjnotes.getString("title");
                            note_text = jsonObjnotes.getString("text");
                            date_note = jsonObjnotes.getString("dateOfNote");
                            note_username = jsonObjnotes.getString("username");
                            note_version = jsonObjnotes.getInt("versionNo");

                            // The value returned is used as follows: 0 inserts the note, a value
                            // no greater than the server's versionNo updates it, and a larger
                            // value leaves the stored row as it is. For example, 2 against server
                            // version 3 updates, and 4 against 3 writes nothing.
                            int resp = kpdb.is_note_version_present(notes_id);

                            if(resp == 0)
                            {
                                kpdb.insert_note(notes_id,note_title,note_text,note_username,date_note,note_version);
                            }
                            else if(resp <= note_version)
                            {
                                kpdb.update_notes(notes_id,note_title,note_text,date_note,note_version);
                            }

                            // The server's copy is added to the shown list in every case, even
                            // when the local row was kept because its value was larger.
                            NoteAll nte1= new NoteAll(jsonObjnotes.getString("id"),jsonObjnotes.getString("title"),jsonObjnotes.getString("text"),jsonObjnotes.getString("username"),jsonObjnotes.getString("dateOfNote"),jsonObjnotes.getInt("versionNo"));
                            notes.add(nte1);
                        }
                        mnotesAdapter.notifyDataSetChanged();
                    }
                }

                if(jsonObjectuser.getString("message").equals("Notes data not found"))
                {
                    // This reply removes through delete_note using the username, not a note id,
                    // and it doesn't clear the shown list.
                    kpdb.delete_note(username);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the user's notes from the server as a top-level JSON array, stores them locally, and
     * appends them to the shown list without clearing it first.
     */
    public class ViewNotes extends AsyncTask<Object,String,String> {

        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp="";
        @Override
        protected String doInBackground(Object... object) {
            String urllink = String.format("https://notes-app.example/calendar-management-service/notes/"+username);
            strResp = ntnew.getResponseNotes(urllink);
            return strResp;
        }

        @Override
        protected void onPostExecute(String s) {

            try {

                // The response must be a JSON array here, not an object with a message. If parsing
                // fails, the JSONException is caught, so the list stays unchanged.
                JSONArray jsonArray = new JSONArray(s);

                for(int i =0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObjnotes = jsonArray.getJSONObject(i);
                    NoteAll nt1 = null;
                    notes_id = jsonObjnotes.getString("id");
                    note_title = jsonObjnotes.getString("title");
                    note_text = jsonObjnotes.getString("text");
                    date_note = jsonObjnotes.getString("dateOfNote");
                    note_username = jsonObjnotes.getString("username");
                    note_version = jsonObjnotes.getInt("versionNo");

                    nt1= new NoteAll(jsonObjnotes.getString("id"),jsonObjnotes.getString("title"),jsonObjnotes.getString("text"),jsonObjnotes.getString("username"),jsonObjnotes.getString("dateOfNote"),jsonObjnotes.getInt("versionNo"));

                    // Unlike the sync tasks, a stored row is updated only when its value is
                    // strictly below the server's versionNo. With 3 against 3, nothing is written.
                    int resp = kpdb.is_note_version_present(notes_id);

                    if(resp == 0)
                    {
                        kpdb.insert_note(notes_id,note_title,note_text,note_username,date_note,note_version);
                    }
                    else if(resp < note_version)
                    {
                        kpdb.update_notes(notes_id,note_title,note_text,date_note,note_version);
                    }
                    // Rows are appended one at a time, and the adapter is notified after each one.
                    notes.add(nt1);
                    mnotesAdapter.notifyDataSetChanged();
                }
            }

            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sync started from the "all notes" spinner choice. It builds the same upload of local notes
     * as SyncNotesBackpress and handles the reply the same way, and it also hides the progress
     * overlay when it finishes.
     */
    public class SyncNotes extends AsyncTask<Object,String,String> {

        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp="";
        @Override
        protected String doInBackground(Object... object) {
            // A local list of the task's own is used on the background thread, so the shared list
            // shown on screen isn't changed off the main thread.
            ArrayList<NoteAll> localnotes = new ArrayList<NoteAll>();
            kpdb.get_all_imp_notes_by_user(username,localnotes);
            JSONObject jsnObjnotes;
            JSONArray arraynotes = new JSONArray();
            try {
                for(int i = 0;i<localnotes.size();i++)
                {
                    jsnObjnotes = new JSONObject();
                    jsnObjnotes.put("id",localnotes.get(i).NOTE_ID);
                    jsnObjnotes.put("title",localnotes.get(i).TITLE);
                    jsnObjnotes.put("text",localnotes.get(i).TEXT);
                    jsnObjnotes.put("dateOfNote",localnotes.get(i).DATE_OF_NOTE);
                    jsnObjnotes.put("username",localnotes.get(i).USER_NAME);
                    jsnObjnotes.put("versionNo",localnotes.get(i).VERSION_NO);

                    arraynotes.put(jsnObjnotes);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            String urllink = String.format("https://notes-app.example/calendar-management-service/notes/sync/"+username);
            strResp = ntnew.SyncResp(urllink, arraynotes);
            return strResp;
        }

        /**
         * The reply is handled as in SyncNotesBackpress: the exact message "Notes data found" with
         * a notes array replaces the shown list, and the reply "Notes data not found" removes
         * through delete_note using the username.
         */
        @Override
        protected void onPostExecute(String s) {

            try
            {
                JSONObject jsonObjectuser = new JSONObject(s);

                if(jsonObjectuser.getString("message").equals("Notes data found"))
                {
                    if(jsonObjectuser.has("notes"))
                    {
                        JSONArray jsonArray = jsonObjectuser.getJSONArray("notes");

                        notes.clear();

                        for(int i =0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObjnotes = jsonArray.getJSONObject(i);
                            notes_id = jsonObjnotes.getString("id");
                            note_title = jsonObjnotes.getString("title");
                            note_text = jsonObjnotes.getString("text");
                            date_note = jsonObjnotes.getString("dateOfNote");
                            note_username = jsonObjnotes.getString("username");
                            note_version = jsonObjnotes.getInt("versionNo");

                            int resp = kpdb.is_note_version_present(notes_id);

                            if(resp == 0)
                            {
                                kpdb.insert_note(notes_id,note_title,note_text,note_username,date_note,note_version);
                            }
                            else if(resp <= note_version)
                            {
                                kpdb.update_notes(notes_id,note_title,note_text,date_note,note_version);
                            }

                            NoteAll nte1= new NoteAll(jsonObjnotes.getString("id"),jsonObjnotes.getString("title"),jsonObjnotes.getString("text"),jsonObjnotes.getString("username"),jsonObjnotes.getString("dateOfNote"),jsonObjnotes.getInt("versionNo"));
                            notes.add(nte1);
                        }
                        mnotesAdapter.notifyDataSetChanged();
                    }
                }

                if(jsonObjectuser.getString("message").equals("Notes data not found"))
                {
                    kpdb.delete_note(username);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the overlay is hidden even when the response fails to
            // parse.
            id_rel_progress1.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the delete for one note to the server in the background and removes the local copy
     * afterwards.
     */
    public class DeleteNotes extends AsyncTask<Object, String, String>
    {
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";
        // The task keeps its own id, so a second delete cannot change which note this one removes.
        String note_id;
        @Override
        protected String doInBackground(Object... object) {

            // The id arrives as the first execute argument and is turned into text with
            // String.valueOf.
            note_id = String.valueOf(object[0]);

            String urllink = String.format("https://notes-app.example/calendar-management-service/notes/note/delete/"+note_id);
            // The request path is the delete endpoint followed by the note id, and the raw
            // response text is returned to onPostExecute.
            strResp = ntnew.deleteresp(urllink);

            return strResp;
        }

        @Override
        protected void onPostExecute(String s) {

            // The user has already confirmed. The local copy is removed only when the server's
            // answer is exactly the empty string; any other response leaves the list untouched.
            if(s.equals(""))
            {
                // The local row is removed with the shared list passed in, and then the list is
                // reloaded from the store for the current user.
                kpdb.delete_notes_info(note_id,notes);
                kpdb.get_all_imp_notes_by_user(username,notes);
                if(notes.size()==0)
                {
                    txtnonotes = (TextView) findViewById(R.id.txt_no_notes);
                    txtnonotes.setText("No Important Notes");
                    txtnonotes.setGravity(Gravity.CENTER);
                }
                // Checked before use, so the refresh is skipped if the adapter field is null.
                if(mnotesAdapter!=null)
                    mnotesAdapter.notifyDataSetChanged();
            }
        }
    }
}
