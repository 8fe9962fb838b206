/*
 * Lets the user edit an existing note. It fills the date and title fields and a contenteditable
 * WebView editor from the intent extras, and the toolbar buttons run document.execCommand
 * formatting inside that editor. Saving reads the editor's innerHTML back through
 * evaluateJavascript. When online, an AsyncTask posts it to the server and writes the local
 * database only after an empty reply; when offline, it writes locally at once. Every write stores
 * version_no plus one, so the intent must carry the note's current version. Going back also saves,
 * and an upward fling leaves for viewImportantNotes.
 */
package com.brirevan.calendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class update_notes extends AppCompatActivity {

    /**
     * Holds the last picked date; it starts at the current date and time, so the picker opens at
     * today until a date is chosen.
     */
    private Calendar calender;
    String username;String personid;
    String update_title;
    String update_date;
    String update_txt_note;
    Context context;
    EditText updateTextdate;
    EditText updateTexttitle;
    WebView updateTextimpnote;
    Button idupdatebtnnote;
    krupasindhudb kpdb;
    GestureDetectorCompat gestureobject;
    boolean idfirst;
    String note_id;
    /**
     * The version the note had when this screen opened, read from the "versionNo" extra with 0
     * when absent. It is never raised here, so repeated saves in one visit all write the same
     * number.
     */
    int version_no;
    private HashMap<String, String> hashBitmapBase64;
    //Writes the picked date into the date field as yyyy-MM-dd
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calender.set(Calendar.YEAR, year);
            calender.set(Calendar.MONTH, month);
            calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // DatePicker months run from 0, hence the +1, and %02d pads to two digits; month 2 and
            // day 9 give "-03-09".
            updateTextdate.setText(year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", dayOfMonth));
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_notes);
        context = this;
        calender = Calendar.getInstance();
        updateTextdate = findViewById(R.id.idupdatedate);
        updateTexttitle = findViewById(R.id.idupdatetitle);
        updateTextimpnote = findViewById(R.id.updatetxtnotes);
         kpdb = new krupasindhudb(context);
        Intent intent = getIntent();
         note_id = intent.getStringExtra("note_id");
         username = intent.getStringExtra("username");
         version_no = intent.getIntExtra("versionNo",0);
         update_date = intent.getStringExtra("date");
         update_title = intent.getStringExtra("title");
         update_txt_note = intent.getStringExtra("note");
//         set data to all textview and edittext in the Activity
        updateTextdate.setText(update_date);
        updateTexttitle.setText(update_title);
        InsertHTML(update_txt_note);
        // This client is replaced a few lines below by MyWebViewClient, so only the later one
        // stays set.
        updateTextimpnote.setWebViewClient(new WebViewClient());
        updateTextimpnote.getSettings().setJavaScriptEnabled(true);
        hashBitmapBase64 = new HashMap<>();
        updateTextimpnote.setWebViewClient(new MyWebViewClient());
        idupdatebtnnote = findViewById(R.id.idupdatebtnnote);
        idfirst = false;
        idupdatebtnnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveHTML();
            }
        });
        gestureobject = new GestureDetectorCompat(context,new LearnGesture());
        // Exposes WebAppInterface to page script as the global object Android, so script can call
        // Android.savehtml(html).
        updateTextimpnote.addJavascriptInterface(new WebAppInterface(this), "Android");
//        To get Profile Detail from the signed-in Google account
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        if (acct != null) {
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            String personId = acct.getId();
        }

    }
    //Insert html data into webview function
    public void InsertHTML(final String note)
    {
        // The note is pasted in without escaping, so any markup it holds becomes live content of
        // the editor div.
        String Content = "<html>" +
                "\t<head>" +
                "\t\t<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\" />" +
                "\t\t<link rel=\"stylesheet\" href=\"./css/styles.css\"  />" +
                "\t\t<meta charset=\"utf-8\">" +
                "\t\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "\t\t<style>img {" +
                "width: 100% !important;" +
                "height: auto !important;" +
                "}" +
                "</style>" +
                "\t\t<!--<script> $(function() { $(window).ready(function(){ var imgg = $('img'); for(i=0;i<$('img').length;i++) { if($('img')[i].width>$(window).innerWidth()) { imgg[i].width = $(window).innerWidth()-10; } } $('img').css('height' , 'auto'); }); }); </script>-->" +
                "\t</head>" +
                "\t<body>" +
                "\t\t<div id='editor' contenteditable style=\"margin:10px;height: 100%;\">"+note+"</div>" +
                "</body></html>";
        // Runs on the whole page after the note is embedded, so every plain-text line break in the
        // note shows as a separate line.
        Content = Content.replace("\n", "<br/>");
        updateTextimpnote.loadDataWithBaseURL(null, Content, "text/html", "UTF-8", null);
    }
    //Save all html data to the server when online, otherwise into the database
    public void SaveHTML()
    {
        // The callback gets the script's return value encoded as a JSON string literal, quotes
        // included, and it arrives after this method has returned.
        updateTextimpnote.evaluateJavascript("(function () {  return document.getElementById(\"editor\").innerHTML;  })()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String html) {
                        html = StringEscapeUtils.unescapeJava(html.substring(1, html.length() - 1));
                        if (Utility.isInternetAvailable(context)) {
                            // The local write waits for the server reply, and happens in
                            // UpdateNotes.onPostExecute.
                            new UpdateNotes().execute(html);
                        } else {
                            // Offline path: the local row is updated before the dialog shows, so
                            // dismissing it is not needed for the save.
                            updatenote(html);
                            final AlertDialog dialog = new AlertDialog.Builder(context).create();
                            dialog.setMessage("Note Updated Successfully");
                            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog1, int which) {
                                    dialog1.dismiss();
                                    // Only date and title are cleared here; the editor keeps its
                                    // content and the screen stays open.
                                    updateTextdate.getText().clear();
                                    updateTexttitle.getText().clear();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
        );
    }
    //Class Used For Js to accecss Android's method getting data into android
    public class WebAppInterface {
        /**
         * Stores the given context in the activity's own context field; onCreate passes the
         * activity itself, so the value does not change.
         */
        WebAppInterface(Context c) {
            context = c;
        }
        /**
         * Without this annotation the method is not callable from page script on current Android
         * versions.
         */
        @JavascriptInterface
        public void savehtml(String html) {
            updatenote(html);
        }
    }

    // This Function Defines the Backbuttons working in update Notes
    @Override
    public void onBackPressed() {
        // The script result comes back later, so the save in the callback runs after
        // super.onBackPressed below has started closing the screen.
        updateTextimpnote.evaluateJavascript("(function () {  return document.getElementById(\"editor\").innerHTML;  })()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String html) {
                        html = StringEscapeUtils.unescapeJava(html.substring(1, html.length() - 1));
                        // After OK has cleared the date and title, going back writes nothing.
                        if (updateTextdate.getText().toString().equals("") || updateTexttitle.getText().toString().equals("")){
                            return;
                        }
                        updatenote(html);
                    }
                }
        );
        super.onBackPressed();
    }
// This Function shows the date picker for the note date
        public void setDate(View view) {
            // Opens at calender's date, not at the note's stored date, unless a date was already
            // picked in this visit.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, date,
                    calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }
        //Saves the edited note into the database with the next version number

        public void updatenote(String strtxt_notes_html)
        {
//            To get All Data in Notes
            String date_of_note = updateTextdate.getText().toString();
            String title_of_note = updateTexttitle.getText().toString();
            // The same version_no + 1 that UpdateNotes sends to the server.
            int version = version_no+1;
            kpdb.update_notes(note_id, title_of_note, strtxt_notes_html, date_of_note,version);
        }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach the activity, so flings that land on the
        // WebView editor are not seen here.
        this.gestureobject.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
//Inner class Implements the GestureDetector.SimpleOnGestureListener listener with help of this listener we have done the swipe
            class LearnGesture extends GestureDetector.SimpleOnGestureListener{

        @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Screen Y grows downward, so an end point above the start point is an upward fling of
            // any length or speed.
            if (e2.getY()<e1.getY()){


                Intent i = new Intent(context, viewImportantNotes.class);
                // Leaves without saving the current edits.
                finish();
                startActivity(i);
            }



            // Returns true for every fling, downward ones included, though only upward ones act.
            return true;
                }

    }

    public void Number(View view) {
        // execCommand acts on the current selection or caret in the editable div; the result is
        // not needed, so there is no callback.
        updateTextimpnote.evaluateJavascript("(function () {  document.execCommand(\"insertOrderedList\");  })()",
                null);

    }
    public void Undo(View view) {
        updateTextimpnote.evaluateJavascript("(function () {  document.execCommand(\"undo\");  })()",
                null);

    }
    public void Redo(View view) {
        updateTextimpnote.evaluateJavascript("(function () {  document.execCommand(\"redo\");  })()",
                null);

    }
    public void Bullet(View view) {
        updateTextimpnote.evaluateJavascript("(function () {  document.execCommand(\"insertUnorderedList\");  })()",
                null);

    }

    public void Bold(View view) {
        updateTextimpnote.evaluateJavascript("(function () {  document.execCommand(\"bold\");  })()",
                null);

    }
    public void Italic(View view) {
        updateTextimpnote.evaluateJavascript("(function () {  document.execCommand(\"italic\");  })()",
                null);

    }

    /**
     * "forecolor" colours the selected text; BackColor passes "backcolor" to colour behind it.
     */
    public void Color(View view){


                colorPicker("forecolor");
        }

    public void BackColor(View view){
        colorPicker("backcolor");


    }
    //Shows a colour slider and applies the picked colour with the given execCommand
    private String colorPicker(String choice) {



        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.color_picker
                , null);

        builder.setView(view);


        SeekBar seekBarFont = view.findViewById(R.id.seekbar_font);
        View viewobj = view.findViewById(R.id.id_view);

        // A one-element array so the listeners below can change it; picking without moving the
        // slider sends "#000".
        final String[] strColor = {"000"};


        builder.setPositiveButton("Pick it!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {

                try {


                    // With choice "forecolor" and strColor "002CD3" this runs
                    // execCommand('forecolor', false, '#002CD3') on the editor's selection.
                    updateTextimpnote.evaluateJavascript("(function () {  document.execCommand('" + choice + "', false, '#" + strColor[0] + "');  })()",
                            null);

                } catch (Exception e) {


                    e.printStackTrace();

                }

            }

        });

        builder.show();


        // The bar shows a fixed gradient from 0 to 300 pixels, clamped beyond that; the picked
        // colour comes from the band mapping below.
        int []flagColors = {Color.BLACK,Color.CYAN,Color.WHITE,Color.RED,Color.MAGENTA,Color.YELLOW};
        Shader shader = new LinearGradient(0,0,300,0,flagColors,
                null, Shader.TileMode.CLAMP);
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(shader);

        seekBarFont.setProgressDrawable(shape);

        // 7*256-1 = 1791, so the slider runs 0 to 1791 across seven bands, each 256 steps wide.
        seekBarFont.setMax(7*256-1);
        seekBarFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

                // Only drags by the user change the colour; changes made by code are ignored.
                if (!fromUser) {
                    return;
                }

                int mRed = 0, mGreen = 0, mBlue = 0;

                // The band is progress / 256 and the offset within it is progress % 256. For
                // example, progress 300 lands in band 1 with green 44 and blue 211, and 1000 lands
                // in band 3 with red 232 and green and blue 23.
                if (progress < 256) {

                    mRed = 0;

                    mGreen = 0;

                    mBlue = progress;

                } else if (progress < 2 * 256) {

                    mRed = 0;

                    mGreen = progress % 256;

                    mBlue = 255 - mGreen;

                } else if (progress < 3 * 256) {

                    mRed = 0;

                    mGreen = 255;

                    mBlue = progress % 256;

                } else if (progress < 4 * 256) {

                    mRed = progress % 256;

                    mGreen = 255 - mRed;

                    mBlue = mGreen;

                } else if (progress < 5 * 256) {

                    mRed = 255;

                    mGreen = 0;

                    mBlue = progress % 256;

                } else if (progress < 6 * 256) {

                    mRed = 255;

                    mGreen = progress % 256;

                    mBlue = 255 - mGreen;

                } else if (progress < 7 * 256) {

                    mRed = 255;

                    mGreen = 255;

                    mBlue = progress % 256;

                } else {

                    mRed = 0;

                    mGreen = 0;

                    mBlue = 0;

                }


                seekBarFont.setBackgroundColor(Color.argb(255, mRed, mGreen, mBlue));

                viewobj.setBackgroundColor(Color.argb(255, mRed, mGreen, mBlue));


                // Full alpha makes the hex always eight digits, FF then RRGGBB; substring(2) drops
                // the alpha, so (0,44,211) gives "FF002CD3" and then "002CD3".
                strColor[0] = Integer.toHexString(Color.argb(255, mRed, mGreen, mBlue)).toUpperCase().substring(2);

            }

        });



        return "#000000";

    }

    public void NoteUpdate(View view) {


    }

    public class UpdateNotes extends AsyncTask<Object, String, String> {
        /**
         * These values are read when the task is built on the UI thread, so they are the date and
         * title at the moment of saving.
         */
        String update_note_id = note_id;String text_date = updateTextdate.getText().toString();String title = updateTexttitle.getText().toString();String text;
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";

        @Override
        protected String doInBackground(Object... args) {
            // The unwrapped editor HTML that SaveHTML passed to execute.
            text = String.valueOf(args[0]);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", update_note_id);
                jsonObject.put("title",title);
                jsonObject.put("text",text);
                jsonObject.put("dateOfNote",text_date);
                jsonObject.put("username",username);
                jsonObject.put("versionNo",version_no+1);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            String strURL = "https://app-backend.example/calendar-management-service/notes/note/edit";
            // The reply string is what onPostExecute checks for success.
            strResp = ntnew.updateResp(strURL, jsonObject);
            return strResp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only an empty reply counts as success; any other reply shows nothing and leaves the
            // local row unchanged.
            if(result.equals("")){
                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setMessage("Note Updated Successfully");
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {

                        // The local copy is written only once the user taps OK, with the values
                        // captured when the task was built.
                        kpdb.update_notes(update_note_id,title,text,text_date,version_no+1);
                        dialog1.dismiss();
                        updateTextdate.getText().clear();
                        updateTexttitle.getText().clear();
                        // Empties the editor so that the screen shows no trace of the saved note.
                        updateTextimpnote.evaluateJavascript("(function () {  return document.getElementById(\"editor\").innerHTML = '';  })()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String html) {

                                    }
                                }
                        );
                        // The date and title were just cleared, so the check in onBackPressed
                        // skips its save and the screen simply closes.
                        onBackPressed();

}
                });
                dialog.show();



        }
        }

    }
}
