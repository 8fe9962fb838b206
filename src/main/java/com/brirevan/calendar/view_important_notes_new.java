/*
 * Read-only screen for one note. onCreate takes the note's id, date, title, HTML body and version
 * number from the launching Intent, shows the title in a TextView and renders the body in a
 * WebView through InsertHTML. The menu and button handlers reuse those fields later: export prints
 * the WebView to a PDF on external storage, editnote forwards them with the signed-in account id
 * to the edit screen, and sharenote sends a plain-text version to the system share sheet.
 */
package com.brirevan.calendar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.File;
import java.util.ArrayList;

public class view_important_notes_new extends AppCompatActivity {


    Context context;
    String imp_notes_title;
    String imp_notes_new;
    WebView editText_view_note;
    TextView txt_title_imp_notes;
    ArrayList<NoteAll> notes;
    String note_id;
    String date;
    String details;
    /**
     * Set to the signed-in Google account id in onCreate; it stays null when no account is signed
     * in and is then forwarded as null.
     */
    String username;
    /**
     * Taken from the Intent, and 0 when the extra is absent; it is only forwarded to the edit
     * screen, never changed here.
     */
    int version_no;
    private krupasindhudb kpdb;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_important_notes_new);
        context = this;

        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        if (acct != null) {
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            String personId = acct.getId();
            String personIdToken = String.valueOf(acct.getIdToken());
            username = personId;
        }

        kpdb = new krupasindhudb(context);
        notes = new ArrayList<>();
        editText_view_note = (WebView) findViewById(R.id.id_txt_imp_notes);
        txt_title_imp_notes = (TextView) findViewById(R.id.id_new_imp_note_title);

        Intent intent = getIntent();
        note_id = intent.getStringExtra("note_id");
        date = intent.getStringExtra("date");
        imp_notes_new = intent.getStringExtra("note");
        imp_notes_title = intent.getStringExtra("title");
        version_no = intent.getIntExtra("versionNo", 0);

        InsertHTML(imp_notes_new);
        txt_title_imp_notes.setText(imp_notes_title);

        txt_title_imp_notes.setFocusable(false);
        // Each touch sets the input type to TYPE_NULL while the TextView runs its own touch
        // handling, so the touch is processed without raising the soft keyboard; the saved type is
        // then restored. Returning true stops the event from going any further.
        txt_title_imp_notes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {

                int inputType = txt_title_imp_notes.getInputType(); // backup the input type
                txt_title_imp_notes.setInputType(InputType.TYPE_NULL); // disable soft input
                txt_title_imp_notes.onTouchEvent(e); // call native handler
                txt_title_imp_notes.setInputType(inputType); // restore input type

                return true; // consume touch event
            }
        });
        // The page's body div is contenteditable, so focus is turned off on the WebView as it is
        // on the title.
        editText_view_note.setFocusable(false);

    }

    /**
     * Wraps the note in a full HTML page whose style stretches every image to the page width with
     * proportional height. The note goes inside a div with a 10px margin, and the page is kept in
     * details before it is loaded.
     */
    public void InsertHTML(String note) {
        details =
                "<html>\t" +

                        "<head>\t\t" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\" />\t\t" +
                        "<link rel=\"stylesheet\" href=\"./css/styles.css\"  />\t\t" +
                        "<meta charset=\"utf-8\">\t\t" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\t\t" +
                        "<style>img {" +
                        "width: 100% !important;" +
                        "height: auto !important;}</style>\t\t" +
                        "<!--<script> $(function() { $(window).ready(function(){ var imgg = $('img'); for(i=0;i<$('img').length;i++) { if($('img')[i].width>$(window).innerWidth()) { imgg[i].width = $(window).innerWidth()-10; } } $('img').css('height' , 'auto'); }); }); </script>-->\t" +
                        "</head>\t" +

                        "<body>\t\t" +

                        "<div id='editor' contenteditable style=\"margin:10px;height: 100%;\">" + note + "</div>" +

                        "</body>" +
                        "</html>";

        // Plain newlines anywhere in the page, the note included, become HTML line breaks. A note
        // of a, a newline and b therefore shows on two lines instead of as 'a b'.
        details = details.replace("\n", "<br/>");
        // loadDataWithBaseURL takes the page as it is, so quotes, '#' and '%' in the note stay.
        editText_view_note.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.view_note_menu, menu);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        MenuItem exportpdf = menu.findItem(R.id.id_menu_exportpdf);

        // The export item is forced visible whatever the menu resource sets.
        exportpdf.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Export breaks out, so the superclass result is returned; the Up button returns true
        // after onBackPressed to mark the item handled.
        switch (item.getItemId()) {

            case R.id.id_menu_exportpdf:

                createWebPrintJob(editText_view_note);
                break;

            case android.R.id.home:
                onBackPressed();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Prints the WebView's current content to a PDF through PdfPrint, using A4 pages at 600 dpi
     * with no margins, into a fixed folder under the external storage root.
     */
    private void createWebPrintJob(WebView view) {
        String jobName = getString(R.string.app_name) + " Document";
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

        // From Android 6.0, writing to storage needs a runtime grant. With it, the PDF is written
        // and a toast shows the folder; without it, this call only requests the permission with
        // request code 0 and writes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File directory =
                        new File(Environment.getExternalStorageDirectory(), "krupasindhucal/");
                PdfPrint pdfPrint = new PdfPrint(attributes);
                PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(jobName);
                // The current time in milliseconds keeps repeated exports of the same title from
                // sharing a name. A null title gives "null_<millis>.pdf"; a '/' in the title becomes
                // '_' so the file stays in the folder.
                pdfPrint.print(printAdapter, directory, (imp_notes_title + "_" + System.currentTimeMillis() + ".pdf").replace('/', '_'));
                Toast.makeText(context, "Pdf path: " + directory, Toast.LENGTH_LONG).show();
            } else if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Below 6.0 the manifest permission is enough, so the file is written directly, named
            // pageno_ plus the time in milliseconds, and no toast is shown.
            File directory =
                    new File(Environment.getExternalStorageDirectory(), "krupasindhucal/");

            PdfPrint pdfPrint = new PdfPrint(attributes);
            PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(jobName);
            pdfPrint.print(printAdapter, directory, "pageno_" +
                    System.currentTimeMillis() + ".pdf");
        }
    }

    /**
     * Passes the note's fields on to update_notes and finishes this screen first, so going back
     * from the editor does not return here.
     */
    public void editnote(View view) {

        Intent intent = new Intent(context, update_notes.class);
        intent.putExtra("note_id", note_id);
        intent.putExtra("date", date);
        intent.putExtra("title", imp_notes_title);
        intent.putExtra("note", imp_notes_new);
        intent.putExtra("username", username);
        intent.putExtra("versionNo", version_no);
        finish();
        context.startActivity(intent);
    }

    public void sharenote(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Html.fromHtml turns the br tags into line breaks and strips any markup in the note, so
        // the shared text is plain; a missing field shows as null.
        String shareBody = String.valueOf(Html.fromHtml("Date : " + date + "<br>Title : " + imp_notes_title + "<br>Note : " + imp_notes_new));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Our Reminders");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

}
