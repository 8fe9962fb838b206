/*
 * An Android screen for writing a dated, titled note in an HTML editor page shown in a WebView,
 * and for saving it locally or posting it to a remote notes service. Code reads the editor by
 * running JavaScript that returns the innerHTML of the element with id "editor". That value comes
 * back as a quoted JavaScript string, so it is unquoted and unescaped before use. The Save menu
 * item calls SaveHTML. When the network is up it runs the postAddNotes task, which posts JSON and
 * writes the local row once the user confirms. When offline it calls AddNotes, as the back button
 * also does. AddNotes inserts on its first call and updates after that, keyed by the shared
 * note_id and idfirst fields. Other handlers send execCommand formatting calls to the page, pick
 * colours, handle Google sign-in and export the page to PDF.
 */
package com.brirevan.calendar;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.UUID;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several interface callbacks have empty bodies here. The real work flows through the WebView's
 * JavaScript, the options menu and the dialogs.
 */
public class addImportantNotes extends AppCompatActivity implements View.OnClickListener,GoogleApiClient.OnConnectionFailedListener,Observer,OnItemClickListenerCallback{

    EditText editTextimpnote,editTextdate,editTexttitle;
    Context context;
    private Calendar calender;
    static ActionBar actionbar;
    LinearLayout liaddnotes;
    krupasindhudb kpdb;
    String usrename;
    GestureDetectorCompat gestureobject;
    private WebView webView;
    private static final int TIMER_INTERVAL = 450;
    private HashMap<String, String> hashBitmapBase64 = null;
    HtmlJSInterface htmlJSInterface;
    String personid;
    /**
     * Public and static, so it can be read through the class. It is filled from the last signed-in
     * Google account in onCreate and stays null when there is none.
     */
    public static String idToken;
    RelativeLayout id_rel_progress;
    ImageView id_view_image;
    /**
     * Id of the note this screen writes. AddNotes sets it on its first save, and
     * postAddNotes.doInBackground may replace it before posting.
     */
    String note_id;
    /**
     * False until AddNotes has inserted a row. After that, AddNotes updates that row instead of
     * inserting a new one.
     */
    boolean idfirst;
    ArrayList<NoteAll> noteall = new ArrayList<>();
    private PendingIntent pendingIntent;

    GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_important_notes);
        context = this;
        editTextdate = findViewById(R.id.iddate);
        editTexttitle = findViewById(R.id.idtitle);
        calender = Calendar.getInstance();
        kpdb = new krupasindhudb(context);
        // setWebViewClient replaces any earlier client, so the MyWebViewClient set a few steps
        // later is the one that stays in effect.
        webView = (WebView) findViewById(R.id.webviewEditor);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String sdCardPath = "file:android_asset/";
        String urlPath = sdCardPath + "editor.html";
        // Loads editor.html from the app's assets folder. Every later script assumes this page
        // holds an element with id "editor".
        webView.loadUrl(urlPath);
        hashBitmapBase64 = new HashMap<>();
        webView.setWebViewClient(new MyWebViewClient());
        htmlJSInterface = new HtmlJSInterface();
        id_rel_progress = findViewById(R.id.id_rel_progress);
        id_view_image=findViewById(R.id.id_view_image);
        // A missing "date" extra gives null, which leaves the date field empty until the user
        // picks one.
        String edt_date_intent=getIntent().getStringExtra("date");
        editTextdate.setText(edt_date_intent);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN
        ).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        GoogleSignInAccount acct=GoogleSignIn.getLastSignedInAccount(context);
        // With no signed-in account, personid stays null. Notes saved from this screen then carry
        // a null user id, and the title shows a sign-in prompt instead of a name.
        if (acct!=null){
            String personName=acct.getDisplayName();
            String personGiveName=acct.getGivenName();
            String personFamilyName=acct.getFamilyName();
            String personEmail=acct.getEmail();
            String personID=acct.getId();
            idToken = acct.getIdToken();
            usrename=personName;
            personid=personID;
        }
        else {
            usrename="You need to Sign In";
        }
        actionbar=getSupportActionBar();
        LayoutInflater layoutnew=getLayoutInflater();
        View customactionbar=layoutnew.inflate(R.layout.action_bar_new,null);
        if (actionbar != null) {
            actionbar.setDisplayShowCustomEnabled(true);
            actionbar.setTitle(usrename+"\t");
            actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1E88E5")));
            actionbar.setCustomView(customactionbar);
        }
        // The detector gets touches from onTouchEvent. LearnGesture turns an upward fling into
        // leaving for the notes list.
        gestureobject = new GestureDetectorCompat(context, new LearnGesture());
        // Exposes WebAppInterface to the page's scripts as the global object "Android". Page code
        // can then call Android.savehtml(...) to hand HTML to AddNotes.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");

    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // evaluateJavascript returns at once. AddNotes runs later, in the callback, after
        // super.onBackPressed has already been called below.
        webView.evaluateJavascript("(function () {" +
                "  return document.getElementById(\"editor\").innerHTML;" +
                "  })()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String html) {
                // The value arrives as a JavaScript string literal, so its surrounding quotes are
                // dropped and backslash escapes such as \n and \" are turned back into characters
                // before saving.
                html= StringEscapeUtils.unescapeJava(html.substring(1, html.length() - 1));
                AddNotes(html);

            }
        });

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes,menu);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        MenuItem savenotes=menu.findItem(R.id.action_save_note);

        // The save item is always shown, whether or not an account is signed in.
        savenotes.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            case R.id.action_save_note:
                SaveHTML();
                break;

            // Exports the editor's current rendering as a PDF through createWebPrintJob.
            case R.id.id_menu_exportpdf:
                createWebPrintJob(webView);
                break;

            // The action bar's up arrow takes the same path as the back button, so the note goes
            // through AddNotes. Returning true stops the default handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker opens on the date held in calender: today on the first call, and the last picked
     * date after that.
     */
    public void setDate(View view) {
        new DatePickerDialog(this, date, calender.get(Calendar.YEAR), calender
                .get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calender.set(Calendar.YEAR, year);
            calender.set(Calendar.MONTH, monthOfYear);
            calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The month from the picker is zero-based, hence the +1 and the zero padding. For
            // example, monthOfYear 0 with dayOfMonth 3 gives "-01-03" after the year.
            editTextdate.setText(year + "-" + String.format("%02d", monthOfYear + 1) + "-"
                    + String.format("%02d", dayOfMonth));
        }
    };
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch reaches the fling detector before the default handling, and the default
        // result is what gets returned.
        this.gestureobject.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onItemClick(int position, String value, Object item) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Starts Google's sign-in screen. The outcome comes back through onActivityResult with
     * RC_SIGN_IN.
     */
    public void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // Turns the returned intent into a task, which handleSignInResult then checks for
            // success.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    public void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed. That leads to updateUI(false),
            // which does nothing.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, show authenticated UI.
            updateUI(true);
        } catch (ApiException e) {
            updateUI(false);
        }
    }

    /**
     * Only a successful sign-in acts: it shows a toast and opens MainActivity on top of this
     * screen.
     */
    public void updateUI(boolean flag) {
        if (flag==true) {
            Toast.makeText(context, "You have Signed in successfully", Toast.LENGTH_LONG).show();
            startActivity(new Intent(context,MainActivity.class));
        }
    }

    /**
     * Observer callback. Only notifications from an HtmlJSInterface are handled, and their payload
     * is cast to String and stored in this activity's own htmlJSInterface.
     */
    @Override
    public void update(Observable observable, Object o) {
        if(observable instanceof HtmlJSInterface){
            String html = (String)o;
            htmlJSInterface.setHtml(html);
        }
    }

    /**
     * Saves the given HTML to the local store under the current title and date. It returns without
     * writing when either field is empty, so a blank date or title never creates a row.
     */
    public void AddNotes(String html){
        String datemonth = editTextdate.getText().toString();
        String titlenotes = editTexttitle.getText().toString();
        String userid=personid;
        if (datemonth.equals("") || titlenotes.equals("")){
            return;
        }
        else {
            // First save on this screen: a fresh random UUID becomes note_id and the row is
            // inserted with version 1.
            if (!idfirst) {
                idfirst=true;
                note_id = UUID.randomUUID().toString();
                kpdb.insert_note(note_id, titlenotes,  html, userid, datemonth, 1);
            }

            else{
                // Later saves look note_id up and update that row with version 2, but only when
                // the lookup returns a non-empty id.
                String id= kpdb.is_note_id_present(note_id);

                if (!id.equals("")) {
                    kpdb.update_notes(id, titlenotes, html, datemonth, 2);
                }
            }
        }
        }

    /**
     * Posts the note to the remote service on a background thread, then writes it locally after
     * the user confirms. Its field initialisers run when the task is built in SaveHTML's callback,
     * on the UI thread. Date, title and personid are therefore captured at that moment, not read
     * from the background thread.
     */
    public class postAddNotes extends AsyncTask<Object, String,String> {
        String webview_note;
        String text_date=editTextdate.getText().toString();
        String title = editTexttitle.getText().toString();
        String user_name = personid;
        /**
         * Sent as the posted version. After the user confirms, an existing local row is updated
         * with version_no + 1, which is 2.
         */
        int version_no = 1;

        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";

        @Override
        protected String doInBackground(Object... params) {


            // params[0] is the unescaped editor HTML passed to execute in SaveHTML.
            webview_note = String.valueOf(params[0]);
            // Depending on the lookup result, the stored id is reused or a new UUID is made.
            // Either way, the posted id and the later local write share note_id.
            String id= kpdb.is_note_id_present(note_id);

            if (id!="") {
                note_id = id;
            }
            else {
                note_id = UUID.randomUUID().toString();
            }
            JSONObject json = new JSONObject();

            // If a put fails, the exception is only printed, and whatever fields were already set
            // are still posted.
            try {
                json.put("id", note_id);
                json.put("title", title);
                json.put("text", webview_note);
                json.put("dateOfNote", text_date);
                json.put("username", user_name);
                json.put("versionNo", version_no);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            String URL = "https://notes-api.example/calendar-management-service/notes/note";

            // postResp runs on the AsyncTask's worker thread. Its result is handed to
            // onPostExecute.
            strResp = ntnew.postResp(URL,json);

            return strResp;
        }

        @Override
        protected void onPostExecute(String strResp) {


            // Runs on the UI thread once the post returns. It shows the dialog without checking
            // strResp, and the local write happens only when OK is tapped.
            AlertDialog.Builder builder = new AlertDialog.Builder(addImportantNotes.this.context);
            builder.setTitle("Data Inserted successfully");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {


                public void onClick(DialogInterface dialog, int which) {

                    // The same lookup as in doInBackground decides between updating the existing
                    // row and inserting a new one under note_id.
                    String id= kpdb.is_note_id_present(note_id);

                    if (id!="") {
                        kpdb.update_notes(id, title, webview_note, text_date, version_no+1 );

                        editTextdate.getText().clear();
                        editTexttitle.getText().clear();
                        // Clears the editor by setting its innerHTML to an empty string. The
                        // callback ignores the result.
                        webView.evaluateJavascript("(function () {  return document.getElementById(\"editor\").innerHTML = '';  })()",new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });

                    }

                    else{
                        kpdb.insert_note(note_id, title, webview_note, user_name, text_date, version_no);
                        editTextdate.getText().clear();
                        editTexttitle.getText().clear();
                        webView.evaluateJavascript("(function () {  return document.getElementById(\"editor\").innerHTML = '';  })()",new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }

                    // Both branches end by opening the notes list and finishing this screen, so
                    // the cleared form is not shown again.
                    Intent i = new Intent(context, viewImportantNotes.class);
                    startActivity(i);
                    finish();
                }
            });
            builder.show();

        }

    }



    /**
     * Saves from the menu. matches("") is a whole-string regex match, so it is true only for an
     * empty field. A field holding only spaces counts as filled.
     */
    public void SaveHTML() {
        if (editTextdate.getText().toString().matches("") ||
                editTexttitle.getText().toString().matches("")){

            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage("Enter all the fields");

            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            alertDialog.show();
            return;
        }


        webView.evaluateJavascript("(function () {" +
                "  return document.getElementById(\"editor\").innerHTML;" +
                "  })()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String html) {
                // Drops the surrounding quotes and unescapes. For example, the value "a\"b" (six
                // characters) becomes a\"b after substring and then a"b after unescapeJava.
                html= StringEscapeUtils.unescapeJava(html.substring(1, html.length() - 1));
                // Online, postAddNotes both posts and writes locally. Offline, only AddNotes
                // writes, and the success dialog is shown straight away.
                if (Utility.isInternetAvailable(context)) {

                    new postAddNotes().execute(html);

                }
                else {

                    AddNotes(html);

                    AlertDialog alertDialog2 = new AlertDialog.Builder(context).create();
                    alertDialog2.setMessage("Data Inserted successfully");
                    alertDialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    });
                    alertDialog2.show();

                }
            }
        });
    }
    /**
     * Copies the app's SQLite database file into a krupasindhudb folder on external storage. On
     * API 23 and above the copy needs WRITE_EXTERNAL_STORAGE already granted; otherwise it only
     * requests the permission with code 1 and copies nothing this time. The two API branches copy
     * differently named database files.
     */
    private void copyDatabase() throws IOException {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                File internalDB = getApplicationContext().getDatabasePath("krupasindhucal.db");
                File externalDir = new File(Environment.getExternalStorageDirectory(), "krupasindhudb/krupasindhucal.db");

                // Creates the missing folders above the target file before a stream is opened on
                // it.
                if(!externalDir .exists()) {
                    externalDir .getParentFile().mkdirs();

                }
                try {
                    FileInputStream fis = new FileInputStream(internalDB);
                    // The false flag makes the stream overwrite an existing copy instead of
                    // appending to it.
                    FileOutputStream fos = new FileOutputStream(externalDir,false);
                    byte[] buf = new byte[1024];
                    int i=0;
                    // read returns -1 at end of file, so the loop ends there. Each pass writes
                    // only the bytes actually read, at most 1024.
                    while((i=fis.read(buf))>0)
                    {
                        fos.write(buf, 0, i);
                    }
                    fos.flush();
                    fos.close();
                    fis.close();
                } catch (Exception exception) {
                    exception.printStackTrace();

                }

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        } else {

            // Below API 23 the storage permission is granted at install, so there is no runtime
            // check. Stream failures here are not caught and leave the method as IOException.
            File internalDB = getApplicationContext().getDatabasePath("krupasindhu.db");
            File externalDir = new File(Environment.getExternalStorageDirectory(), "krupasindhudb/krupasindhu.db");

            if(!externalDir .exists()) {
                externalDir .getParentFile().mkdirs();

            }

            FileInputStream fis = new FileInputStream(internalDB);
            FileOutputStream fos = new FileOutputStream(externalDir,false);
            byte[] buf = new byte[1024];
            int i=0;
            while((i=fis.read(buf))>0)
            {
                fos.write(buf, 0, i);
            }
            fos.flush();
            fos.close();
            fis.close();

        }
    }


    /**
     * Prints the WebView's current page to a PDF file in a krupasindhucal folder on external
     * storage, at A4 size, 600 dpi and with no margins. On API 23 and above it needs
     * WRITE_EXTERNAL_STORAGE, and without it the method only requests the permission with code 0.
     * On API 21 and 22 it prints under a "pageno_" name with no toast, and below API 21 it does
     * nothing.
     */
    private void createWebPrintJob(WebView webView) {
        String jobName = getString(R.string.app_name) + " Document";
        PrintAttributes pdfprintattr = null;


        pdfprintattr = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {



                File pdfDir = new File(Environment.getExternalStorageDirectory(), "krupasindhucal/");

                PdfPrint pdfPrint = new PdfPrint(pdfprintattr);

                PrintDocumentAdapter pda = webView.createPrintDocumentAdapter(jobName);
                pdfPrint.print(
                        pda,
                        pdfDir,
                        editTexttitle.getText().toString() + "_" + System.currentTimeMillis() + ".pdf"
                );

                Toast.makeText(context, "Pdf path: " + pdfDir, Toast.LENGTH_LONG).show();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }

        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                File pdfDir = new File(Environment.getExternalStorageDirectory(), "krupasindhucal/");

                PdfPrint pdfPrint = new PdfPrint(pdfprintattr);

                PrintDocumentAdapter pda = webView.createPrintDocumentAdapter(jobName);
                pdfPrint.print(
                        pda,
                        pdfDir,
                        "pageno_" + System.currentTimeMillis() + ".pdf"
                );
            }
    }


    /**
     * Wraps stored note HTML in a full page whose editor div has id "editor" and is
     * contenteditable. The getElementById("editor") reads used for saving therefore keep working
     * after a reload. The note HTML is pasted into the markup unescaped.
     */
    public void InsertHTML(String html){
        String ihtml = "<html>\n" +
                "\t<head>\n" +
                "\t\t<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\" />\n" +
                "\t\t<link rel=\"stylesheet\" href=\"./css/styles.css\"  />\n" +
                "\t\t<meta charset=\"utf-8\">\n" +
                "\t\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "\t\t<style>img {width: 100% !important;height: auto !important;}</style>\n" +
                "\t\t<!--<script> $(function() { $(window).ready(function(){ var imgg = $('img'); for(i=0;i<$('img').length;i++) { if($('img')[i].width>$(window).innerWidth()) { imgg[i].width = $(window).innerWidth()-10; } } $('img').css('height' , 'auto'); }); }); </script>-->\n" +
                "\t</head>\n" +
                "\t<body>\n" +
                "\t\t\n" +
                "<div id='editor' contenteditable style=\"margin:10px;height: 100%;\">"+html+"</div>\n" +
                "</body>\n" +
                "</html>";
        // loadDataWithBaseURL takes the page as it is, so quotes, '#' and '%' in the note stay.
        webView.loadDataWithBaseURL(null, ihtml, "text/html", "UTF-8", null);
    }

    /**
     * Each of these editor handlers takes a View so it can act as a click handler. Each runs a
     * single execCommand on the page's current selection and ignores the result.
     */
    public void Number(View view) {
            webView.evaluateJavascript("(function () {" +
                "  document.execCommand(\"insertOrderedList\");" +
                "  })()", null);
    }

    /**
     * Undo and Redo use the page's own editing history. No edit state is kept on the Java side.
     */
    public void Undo(View view) {
        webView.evaluateJavascript("(function () {" +
                "  document.execCommand(\"undo\");" +
                "  })()", null);
    }

    public void Redo(View view) {
        webView.evaluateJavascript("(function () {" +
                "  document.execCommand(\"redo\");" +
                "  })()", null);
    }

    public void Bullet(View view) {
        webView.evaluateJavascript("(function () {" +
                "  document.execCommand(\"insertUnorderedList\");" +
                "  })()", null);
    }

    public void Bold(View view) {
        webView.evaluateJavascript("(function () {" +
                "  document.execCommand(\"bold\");" +
                "  })()", null);
    }

    public void Italic(View view) {
        webView.evaluateJavascript("(function () {" +
                "  document.execCommand(\"italic\");" +
                "  })()", null);
    }

    /**
     * forecolor changes the text colour of the selection. BackColor's backcolor changes the colour
     * behind it. Both go through the same picker.
     */
    public void Color(View view) {
        colorPicker("forecolor");
    }
    public void BackColor(View view) {
        colorPicker("backcolor");
    }

    private static Timer timer;

    /**
     * Shows a dialog whose slider chooses a colour. The picked colour reaches the page only when
     * "Pick it!" is tapped. The dialog is shown before the slider is set up, and the returned
     * string is a fixed value, not the chosen colour.
     */
    private String colorPicker(String cmd){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.color_picker,null);
        builder.setView(layout);
        final SeekBar seekBarFont = (SeekBar)layout.findViewById(R.id.seekbar_font);
        final View viewColor = layout.findViewById(R.id.id_view);
        // A one-element array lets the listener classes below change the chosen colour, because
        // captured locals must be effectively final. If the slider is never moved, "000" is sent
        // as the short hex form of black.
        final String[] strColor = {"000"};
        builder.setPositiveButton("Pick it!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    webView.evaluateJavascript("(function () {" +
                            "  document.execCommand('"+cmd+"', false, '#"+ strColor[0] +"');" +
                            "  })()", null);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        builder.show();

        // The gradient only paints the slider's track across 300 pixels. The colour actually
        // chosen comes from the band arithmetic in the listener.
        Shader textShader=new LinearGradient(0, 0, 300, 0,
                new int[]{Color.BLACK,Color.CYAN,Color.WHITE,Color.RED,Color.MAGENTA,Color.YELLOW},
                null, Shader.TileMode.CLAMP);
        ShapeDrawable shape=new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(textShader);
        seekBarFont.setProgressDrawable(shape);
        // Progress runs from 0 to 1791, seven bands of 256 steps each. The final else branch below
        // is only reached by values above that range.
        seekBarFont.setMax(1791);
        seekBarFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    int r = 0, g = 0, b = 0;
                    // Each band sets r, g and b from progress % 256. For example, progress 300
                    // falls in the 256–511 band, so g = 44 and b = 211, which gives the colour (0,
                    // 44, 211).
                    if (progress < 256) {
                        g = 0;
                        b = progress;
                    } else if (progress < 512) {
                        r = 0;
                        g = progress % 256;
                        b = 255 - g;
                    } else if (progress < 768) {
                        r = 0;
                        g = 255;
                        b = progress % 256;
                    } else if (progress < 1024) {
                        r = progress % 256;
                        g = 255 - r;
                        b = 255 - r;
                    } else if (progress < 1280) {
                        r = 255;
                        b = progress % 256;
                        g = 0;
                    } else if (progress < 1536) {
                        r = 255;
                        g = progress % 256;
                        b = 255 - g;
                    } else if (progress < 1792) {
                        r = 255;
                        g = 255;
                        b = progress % 256;
                    } else {
                        r = 0;
                        g = 0;
                        b = 0;
                    }
                    seekBarFont.setBackgroundColor(Color.argb(255, r, g, b));
                    viewColor.setBackgroundColor(Color.argb(255, r, g, b));
                    int colorvalue = Color.argb(255, r, g, b);
                    // With alpha 255, toHexString gives eight digits starting "FF", and
                    // substring(2) keeps RRGGBB. Colour (0, 44, 211) gives "FF002CD3", which
                    // becomes "002CD3".
                    strColor[0] = Integer.toHexString(colorvalue).toUpperCase().substring(2);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        return "#000000";
    }

    /**
     * Object the page calls as "Android". It forwards page-supplied HTML to the activity's
     * AddNotes, so the same empty-field check and insert-or-update rules apply.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * On API 17 and above, only public methods carrying this annotation can be called from the
         * page's JavaScript.
         */
        @android.webkit.JavascriptInterface
        public void savehtml(String encodedHtml) {
            AddNotes(encodedHtml);
        }
    }

    /**
     * An upward fling leaves for the notes list and finishes this screen without saving. Downward
     * and level flings do nothing. Returning true marks every fling as handled.
     */
    class LearnGesture extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if(e2.getY() > e1.getY())
            {
                // Swipe down: nothing to do
            }
            else if(e2.getY() < e1.getY())
            {
                Intent i = new Intent(context, viewImportantNotes.class);
                startActivity(i);
                finish();
            }
            return true;
        }
    }


}
