/*
 * Robolectric tests of the notes screens: the list viewImportantNotes, the editor
 * addImportantNotes, the viewer view_important_notes_new and update_notes. Helpers post a note to
 * the notes service with NetworkConnectNew, read one note back from the user's server list, and
 * read the local copy from krupasindhudb. Each test can thus check both sides after a sync, save
 * or delete. The editors keep text in a WebView, so a save first asks the page for its HTML, and
 * answerPage supplies the reply the activity then stores. Online and offline paths are switched
 * with setOnline.
 */
package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends AppTestCase {
    /**
     * Base URL of the notes service: a note is posted to NOTES plus "note", and a user's notes are
     * listed at NOTES plus the user name.
     */
    static final String NOTES = "https://notes.example/calendar-management-service/notes/";

    /**
     * Creates a note on the server only. Its text is "server " plus the title, so a synced copy
     * can be told from a local one.
     */
    private void onServer(String id, String title, String date, int version) throws Exception {
        new NetworkConnectNew().postResp(NOTES + "note", new JSONObject().put("id", id).put("title", title)
                .put("text", "server " + title).put("dateOfNote", date).put("username", USER).put("versionNo", version));
    }

    private JSONObject serverNote(String id) throws Exception {
        // Fetches the user's whole server list and picks the entry with the id; the tests use
        // assertNull on it, so an absent id gives null.
        return withId(new JSONArray(new NetworkConnectNew().getResponseNotes(NOTES + USER)), id);
    }

    private NoteAll local(String id) {
        ArrayList<NoteAll> found = new ArrayList<>();
        new krupasindhudb(app).get_update_imp_notes(id, found);
        // null means the database holds no row for the id.
        return found.isEmpty() ? null : found.get(0);
    }

    private viewImportantNotes openList() {
        MainActivity main = start(MainActivity.class);
        menu(main, R.id.id_menu_notes);
        return (viewImportantNotes) startedFrom(main);
    }

    /** An upward fling, as the screen's gesture listener receives it. */
    private static void flingUp(GestureDetector.OnGestureListener listener) {
        // Down at y=800, then up at y=100 50 ms later, with a vertical velocity of -2000: a fast
        // 700-pixel move upward.
        listener.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 800, 0),
                MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 100, 0), 0, -2000);
    }

    @Test
    public void listSyncsOnlineFiltersByMonthSearchesAndOpensANote() throws Exception {
        krupasindhudb db = new krupasindhudb(app);
        db.insert_note("local", "Groceries", "milk and rice", USER, year() + "-01-31", 1);
        // One note exists only locally and one only on the server, so the list count below shows
        // whether both were merged.
        onServer("remote", "Trip", year() + "-02-01", 1);

        viewImportantNotes screen = openList();
        // Two rows, the server text copied into the database and the local text pushed to the
        // server: opening online syncs both ways.
        assertEquals(2, list(screen, R.id.imp_notes_recycler_view).getAdapter().getItemCount());
        assertEquals("server Trip", local("remote").TEXT);
        assertEquals("milk and rice", serverNote("local").getString("text"));

        ((Spinner) screen.findViewById(R.id.idnotesallspinner)).setSelection(1);
        // Position 1 gives January, so a whole-year entry takes position 0; only "local", dated 31
        // January, remains.
        idle();
        assertEquals("January Notes", ((TextView) screen.findViewById(R.id.id_txt_notes_title)).getText().toString());
        assertEquals(1, screen.notes.size());
        assertEquals("local", screen.notes.get(0).NOTE_ID);

        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.search_bar).getActionView();
        // "server" matches only the remote note's text "server Trip". The February note is found
        // while the list shows January, so the search covers all notes, not only the filtered
        // month.
        search.setQuery("server", false);
        assertEquals(1, screen.notes.size());
        assertEquals("remote", screen.notes.get(0).NOTE_ID);

        // Clicking the first row opens the viewer, carrying the note's id and title as extras.
        list(screen, R.id.imp_notes_recycler_view).getChildAt(0).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(view_important_notes_new.class.getName(), view.getComponent().getClassName());
        assertEquals("remote", view.getStringExtra("note_id"));
        assertEquals("Trip", view.getStringExtra("title"));
    }

    @Test
    public void syncKeepsTheNewerVersionOnEitherSide() throws Exception {
        krupasindhudb db = new krupasindhudb(app);
        db.insert_note("a", "A local", "a", USER, year() + "-03-01", 2);
        onServer("a", "A server", year() + "-03-01", 3);
        db.insert_note("b", "B local", "b", USER, year() + "-03-02", 5);
        // Note a is newer on the server (3 against 2), note b is newer locally (5 against 4).
        onServer("b", "B server", year() + "-03-02", 4);

        openList();
        // On each side the higher versionNo wins: the server's a replaced the local row with
        // version 3, and the local b replaced the server's with version 5.
        assertEquals("A server", local("a").TITLE);
        assertEquals(3, local("a").VERSION_NO);
        assertEquals("B local", local("b").TITLE);
        assertEquals("B local", serverNote("b").getString("title"));
        assertEquals(5, serverNote("b").getInt("versionNo"));
    }

    @Test
    public void offlineTheListComesFromTheDatabaseAndDeleteOnlyAsksForAConnection() throws Exception {
        new krupasindhudb(app).insert_note("local", "Groceries", "milk", USER, year() + "-01-31", 1);
        onServer("remote", "Trip", year() + "-02-01", 1);
        setOnline(false);

        viewImportantNotes screen = openList();
        // Offline, only the database's own note is listed; the server-only note is absent.
        assertEquals(1, screen.notes.size());
        list(screen, R.id.imp_notes_recycler_view).getChildAt(0).findViewById(R.id.iddltbtn).performClick();
        // An offline delete only shows this message, and the local row stays.
        assertEquals("You need internet connection", dialogMessage());
        assertTrue(local("local") != null);
    }

    @Test
    public void deleteAsksFirstThenRemovesTheNoteFromTheServerAndLocally() throws Exception {
        onServer("remote", "Trip", year() + "-02-01", 1);
        onServer("kept", "Dentist", year() + "-02-02", 1);
        viewImportantNotes screen = openList();
        list(screen, R.id.imp_notes_recycler_view).getChildAt(0).findViewById(R.id.iddltbtn).performClick();
        idle();
        // The first click only asks; the server note still exists while the dialog is open.
        assertEquals("Are you sure you want to delete the note?", dialogMessage());
        assertTrue(serverNote("remote") != null);
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        // Answering no cancels, so the note remains both on the server and locally.
        assertTrue(serverNote("remote") != null && local("remote") != null);

        // The note is still first in the list, so clicking row 0 again targets the same note.
        list(screen, R.id.imp_notes_recycler_view).getChildAt(0).findViewById(R.id.iddltbtn).performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(serverNote("remote"));
        assertNull(local("remote"));
        // Answering yes removes the note from the server, the database and the list, leaving only
        // "kept".
        assertEquals(1, list(screen, R.id.imp_notes_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void anUpwardFlingOnTheListOpensTheEditor() {
        viewImportantNotes screen = openList();
        // LearnGesture is an inner class, so it is built on the screen instance and given the
        // fling directly, without touch dispatch.
        flingUp(screen.new LearnGesture());
        assertEquals(addImportantNotes.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private addImportantNotes openEditor() {
        addImportantNotes editor = start(addImportantNotes.class);
        // The editor loads its page from the app's assets, compared exactly as loaded, with a
        // single slash.
        assertEquals("file:android_asset/editor.html", shadowOf((WebView) editor.findViewById(R.id.webviewEditor)).getLastLoadedUrl());
        return editor;
    }

    @Test
    public void editorSavesOnlineThenStoresAndOpensTheList() throws Exception {
        addImportantNotes editor = openEditor();
        editor.findViewById(R.id.iddate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 1 is February and the field reads 2026-02-05.
        picker.updateDate(2026, 1, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2026-02-05", ((EditText) editor.findViewById(R.id.iddate)).getText().toString());
        ((EditText) editor.findViewById(R.id.idtitle)).setText("Plan");

        WebView page = editor.findViewById(R.id.webviewEditor);
        menu(editor, R.id.action_save_note);
        answerPage(page, "<b>hello</b>");
        assertEquals("<b>hello</b>", serverNote(editor.note_id).getString("text"));
        // Once the page answers, the note is already on the server but not yet in the database.
        assertNull(local(editor.note_id));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the dialog writes the note locally and opens the list, so the local write
        // waits for the user's OK.
        assertEquals("Plan", local(editor.note_id).TITLE);
        assertEquals(viewImportantNotes.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorOfflineStoresThenUpdatesAndBackSaves() {
        setOnline(false);
        addImportantNotes editor = openEditor();
        WebView page = editor.findViewById(R.id.webviewEditor);
        ((EditText) editor.findViewById(R.id.iddate)).setText(year() + "-04-01");
        ((EditText) editor.findViewById(R.id.idtitle)).setText("Plan");
        menu(editor, R.id.action_save_note);
        answerPage(page, "first");
        // Offline, the save goes straight to the database at version 1 and reports the insert.
        assertEquals("Data Inserted successfully", dialogMessage());
        assertEquals(1, local(editor.note_id).VERSION_NO);

        editor.onBackPressed();
        answerPage(page, "second");
        // Back asks the page again; the answer "second" updates the same note id and raises its
        // version to 2.
        assertEquals("second", local(editor.note_id).TEXT);
        assertEquals(2, local(editor.note_id).VERSION_NO);
    }

    @Test
    public void editorWithoutDateOrTitleAsksForThemAndSavesNothing() {
        addImportantNotes editor = openEditor();
        menu(editor, R.id.action_save_note);
        assertEquals("Enter all the fields", dialogMessage());
        // With neither date nor title set, the save stops at the message and never asks the page
        // for its HTML.
        assertNull(shadowOf((WebView) editor.findViewById(R.id.webviewEditor)).getLastEvaluatedJavascriptCallback());
    }

    @Test
    public void editorFormattingButtonsRunTheirCommandInThePage() {
        addImportantNotes editor = openEditor();
        WebView page = editor.findViewById(R.id.webviewEditor);
        String[][] commands = {{"Bold", "bold"}, {"Italic", "italic"}, {"Bullet", "insertUnorderedList"},
                {"Number", "insertOrderedList"}, {"Undo", "undo"}, {"Redo", "redo"}};
        for (String[] command : commands) {
            try {
                // Each formatting button is a public method taking a View, called by name; null is
                // passed and accepted.
                addImportantNotes.class.getMethod(command[0], android.view.View.class).invoke(editor, (Object) null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // Each button must run execCommand in the page with its own command name.
            assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("execCommand(\"" + command[1] + "\")"));
        }
        editor.Color(null);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The colour dialog's default, accepted as is, gives black, sent to forecolor as #000.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("execCommand('forecolor', false, '#000')"));
        editor.BackColor(null);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("execCommand('backcolor', false, '#000')"));
        // The colour value already starts with # and must not be given a second one.
        assertFalse(shadowOf(page).getLastEvaluatedJavascript().contains("##"));
    }

    @Test
    public void pdfExportWithoutStoragePermissionAsksForIt() {
        // A title extra alone is enough to open the viewer for the export path.
        Activity note = start(view_important_notes_new.class, new Intent(app, view_important_notes_new.class).putExtra("title", "Plan"));
        menu(note, R.id.id_menu_exportpdf);
        // Without the storage permission, export first requests WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(note).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void viewShowsTheNoteSharesItAndOpensTheEditScreen() {
        Intent intent = new Intent(app, view_important_notes_new.class).putExtra("note_id", "n1").putExtra("date", "2026-05-01")
                .putExtra("title", "Plan").putExtra("note", "<b class=\"big\">50% off #1</b>").putExtra("versionNo", 3);
        view_important_notes_new note = start(view_important_notes_new.class, intent);
        assertEquals("Plan", ((TextView) note.findViewById(R.id.id_new_imp_note_title)).getText().toString());
        // HTML with quotes, % and # must reach loadDataWithBaseURL unchanged.
        assertTrue(shadowOf((WebView) note.findViewById(R.id.id_txt_imp_notes)).getLastLoadDataWithBaseURL().data.contains("<b class=\"big\">50% off #1</b>"));

        note.sharenote(null);
        // Sharing starts a chooser, so the actual share intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(note).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Tags are stripped: the body becomes the plain text "50% off #1" after the date and title
        // lines.
        assertEquals("Date : 2026-05-01\nTitle : Plan\nNote : 50% off #1", share.getStringExtra(Intent.EXTRA_TEXT));

        note.editnote(null);
        Intent edit = shadowOf(note).getNextStartedActivity();
        assertEquals(update_notes.class.getName(), edit.getComponent().getClassName());
        assertEquals("n1", edit.getStringExtra("note_id"));
        assertEquals(3, edit.getIntExtra("versionNo", 0));
        // Edit passes the id, the version and the signed-in user name on to update_notes.
        assertEquals(USER, edit.getStringExtra("username"));
    }

    private update_notes openUpdate() throws Exception {
        // The same note exists at version 1 both locally and on the server; the HTML in the intent
        // is what the page shows.
        new krupasindhudb(app).insert_note("n1", "Plan", "old", USER, "2026-05-01", 1);
        onServer("n1", "Plan", "2026-05-01", 1);
        return start(update_notes.class, new Intent(app, update_notes.class).putExtra("note_id", "n1").putExtra("date", "2026-05-01")
                .putExtra("title", "Plan").putExtra("note", "<i class=\"x\">old</i>").putExtra("username", USER).putExtra("versionNo", 1));
    }

    @Test
    public void updateSavesOnlineThenStoresTheNextVersion() throws Exception {
        update_notes screen = openUpdate();
        // The note's HTML is followed by a closing div, so the page places it inside a wrapping
        // element.
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.updatetxtnotes)).getLastLoadDataWithBaseURL().data.contains("<i class=\"x\">old</i></div>"));
        ((EditText) screen.findViewById(R.id.idupdatetitle)).setText("Plan B");
        screen.findViewById(R.id.idupdatebtnnote).performClick();
        answerPage(screen.findViewById(R.id.updatetxtnotes), "new");
        assertEquals("new", serverNote("n1").getString("text"));
        // An online update sends the page's text to the server and raises its version to 2.
        assertEquals(2, serverNote("n1").getInt("versionNo"));
        assertEquals("Note Updated Successfully", dialogMessage());
        pressDialog(DialogInterface.BUTTON_NEUTRAL);
        // The second page answer is empty, yet the database keeps "new" at version 2, so the empty
        // reply does not overwrite the stored text.
        answerPage(screen.findViewById(R.id.updatetxtnotes), "");
        assertEquals("Plan B", local("n1").TITLE);
        assertEquals("new", local("n1").TEXT);
        assertEquals(2, local("n1").VERSION_NO);
    }

    @Test
    public void updateOfflineAndBackWriteTheDatabase() throws Exception {
        update_notes screen = openUpdate();
        setOnline(false);
        ((EditText) screen.findViewById(R.id.idupdatetitle)).setText("Plan B");
        screen.SaveHTML();
        answerPage(screen.findViewById(R.id.updatetxtnotes), "offline");
        assertEquals("Note Updated Successfully", dialogMessage());
        assertTrue(local("n1").TEXT.contains("offline"));
        // The offline save writes only the database; the server still has the title "Plan".
        assertEquals("Plan", serverNote("n1").getString("title"));

        screen.onBackPressed();
        answerPage(screen.findViewById(R.id.updatetxtnotes), "back");
        // Back asks the page again and stores its answer, "back", in the database.
        assertEquals("back", local("n1").TEXT);
        flingUp(screen.new LearnGesture());
        // An upward fling on the update screen returns to the list.
        assertEquals(viewImportantNotes.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateOfflineThenOkAndBackKeepTheEditedNote() throws Exception {
        update_notes screen = openUpdate();
        setOnline(false);
        ((EditText) screen.findViewById(R.id.idupdatedate)).setText("2026-09-12");
        ((EditText) screen.findViewById(R.id.idupdatetitle)).setText("Library books returned");
        screen.findViewById(R.id.idupdatebtnnote).performClick();
        answerPage(screen.findViewById(R.id.updatetxtnotes), "All five returned");
        pressDialog(DialogInterface.BUTTON_NEUTRAL);
        screen.onBackPressed();
        // OK and then back with the same text: both the edited date and the edited title end up in
        // the database.
        answerPage(screen.findViewById(R.id.updatetxtnotes), "All five returned");
        assertEquals("2026-09-12", local("n1").DATE_OF_NOTE);
        assertEquals("Library books returned", local("n1").TITLE);
        assertTrue(local("n1").TEXT.contains("All five returned"));
    }

    @Test
    public void updateOfflineWithoutTitleStoresWhatItReportsUpdated() throws Exception {
        update_notes screen = openUpdate();
        setOnline(false);
        ((EditText) screen.findViewById(R.id.idupdatetitle)).setText("");
        screen.findViewById(R.id.idupdatebtnnote).performClick();
        answerPage(screen.findViewById(R.id.updatetxtnotes), "untitled");
        // Offline, an empty title is not refused: the text is stored and success is reported.
        assertEquals("Note Updated Successfully", dialogMessage());
        assertEquals("untitled", local("n1").TEXT);
    }
}
