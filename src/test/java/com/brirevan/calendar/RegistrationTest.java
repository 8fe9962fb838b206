/*
 * Robolectric tests of sign-up and sign-in. fill starts the registration form and types all six
 * text fields; the tests then submit it and read the resulting dialog's title or message. A
 * successful registration leads to Login, which must accept the name only with the registered
 * password. postRegister's result handling is also driven directly with crafted replies.
 */
package com.brirevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTestCase {

    private registration fill(String user, String password) {
        registration form = start(registration.class);
        // fields and values are parallel arrays, so entry i of values goes into field i.
        int[] fields = {R.id.edtTxtUsername, R.id.edtTxtPassword, R.id.edtTxtFirstName, R.id.edtTxtLastName, R.id.edtemailaddress, R.id.edtanswer};
        String[] values = {user, password, "Asha", "Patil", "asha@example.com", "Pune"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        return form;
    }

    private static String title() {
        // Reads the latest dialog's title through appcompat's alertTitle id.
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void aNewUserRegistersThenLogsIn() {
        registration form = fill("asha", "secret");
        // The security-question spinner offers 3 entries.
        assertEquals(3, ((Spinner) form.findViewById(R.id.edtsecurityqts)).getAdapter().getCount());
        form.findViewById(R.id.edtTxtDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so the field reads 1990-01-05.
        picker.updateDate(1990, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-01-05", ((EditText) form.findViewById(R.id.edtTxtDOB)).getText().toString());

        form.findViewById(R.id.btnregister).performClick();
        idle();
        // The title is compared exactly as the app writes it; the progress bar must be hidden
        // again once the reply arrives.
        assertEquals("Congratualations", title());
        assertEquals(View.GONE, form.findViewById(R.id.progress_bar).getVisibility());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Login login = (Login) startedFrom(form);

        ((EditText) login.findViewById(R.id.id_login_username)).setText("asha");
        ((EditText) login.findViewById(R.id.id_login_password)).setText("wrong");
        // LoginUser takes a View, and null is accepted here.
        login.LoginUser(null);
        idle();
        assertEquals("Invalid Username or Password", dialogMessage());
        // A wrong password shows the message and starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.id_login_password)).setText("secret");
        login.LoginUser(null);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTakenUserNameIsRefused() {
        // The first registration of "asha" succeeds, so the second attempt with the same name must
        // be refused.
        fill("asha", "secret").RegisterUser(null);
        idle();
        registration again = fill("asha", "other");
        again.RegisterUser(null);
        idle();
        assertEquals("Invalid Username or Password", title());
        // A refused name shows this title, with the message FAILURE.
        assertEquals("FAILURE", dialogMessage());
    }

    @Test
    public void anyOtherAnswerIsAnInvalidRequestAndOneThatIsNotJsonOnlyHidesTheProgressBar() {
        registration form = fill("asha", "secret");
        // postRegister is an inner class; its onPostExecute is called directly with a regStatus
        // that is neither success nor failure, which gives "Invalid Request".
        form.new postRegister().onPostExecute("{\"regStatus\":\"PENDING\"}");
        assertEquals("Invalid Request", dialogMessage());

        // Clearing the earlier dialog lets assertNull below check only this call.
        ShadowDialog.reset();
        form.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        form.new postRegister().onPostExecute("<html>Service Unavailable</html>");
        assertEquals(View.GONE, form.findViewById(R.id.progress_bar).getVisibility());
        // A reply that is not JSON hides the progress bar and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
