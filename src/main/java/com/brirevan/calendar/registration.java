/*
 * Collects sign-up details in a form and posts them to a registration service. RegisterUser starts
 * the postRegister task, which reads the form, packs the credentials into one Base64 value and the
 * other fields into a JSON body, and sends it. On the main thread, the reply's regStatus picks a
 * success dialog that leads to Login, or a message box. The date listener fills the birth-date
 * field in year-month-day form and keeps calender in step, so the picker reopens on the last
 * chosen date.
 */
package com.brirevan.calendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class registration extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Button btnsignup;
    private EditText edtTxtUsername, edtTxtpass, edtTxtFirstName, edtTxtMiddleName, edtTxtLastName, edtTxtDOB;
    private EditText edtTxtAnswer, edtemailaddress;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    private Spinner security_qts;
    private ProgressBar progress;

    /**
     * Holds the last picked birth date; setDate seeds the picker from it and onDateSet updates it.
     */
    private Calendar calender;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        context = this;
        calender = Calendar.getInstance();

        edtTxtUsername = (EditText) findViewById(R.id.edtTxtUsername);
        edtTxtpass = (EditText) findViewById(R.id.edtTxtPassword);
        edtTxtFirstName = (EditText) findViewById(R.id.edtTxtFirstName);
        edtTxtMiddleName = (EditText) findViewById(R.id.edtTxtMiddleName);
        edtTxtLastName = (EditText) findViewById(R.id.edtTxtLastName);
        edtemailaddress = (EditText) findViewById(R.id.edtemailaddress);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        edtTxtDOB = (EditText) findViewById(R.id.edtTxtDOB);
        edtTxtAnswer = (EditText) findViewById(R.id.edtanswer);
        security_qts = (Spinner) findViewById(R.id.edtsecurityqts);
        btnsignup = (Button) findViewById(R.id.btnregister);
        progress = (ProgressBar) findViewById(R.id.progress_bar);

        // The questions come from a string array resource; the chosen one is read only at submit
        // time through getSelectedItem.
        ArrayAdapter<String> securityQuestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.security_qts));
        securityQuestionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        security_qts.setAdapter(securityQuestionAdapter);
        // The cast holds because this activity implements OnItemSelectedListener; both of its
        // callbacks are empty, so picking a question triggers nothing.
        security_qts.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);


    }

    /**
     * Called from the layout, hence the View parameter. The spinner shows right after the task
     * starts, and every branch of onPostExecute, including the JSON error path, hides it again.
     */
    public void RegisterUser(View view) {

        postRegister pr = new postRegister();
        pr.execute();

        progress.setVisibility(View.VISIBLE);
    }

    public void setDate(View view) {

        // The picker opens on calender's year, month and day, which is today until a date has been
        // chosen.
        new DatePickerDialog(this, date, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * doInBackground builds and sends the request on a worker thread. The response string it
     * returns is handed to onPostExecute on the main thread.
     */
    public class postRegister extends AsyncTask<Object, String, String> {
        NetworkConnect nt = new NetworkConnect();
        String strResp = "";

        @Override
        protected String doInBackground(Object... objects) {

            String username = edtTxtUsername.getText().toString();
            String password = edtTxtpass.getText().toString();

            // Username and password are joined with a colon, e.g. "ab" and "cd" give "ab:cd", then
            // encoded in Base64 into registrationData.
            String basicauth = username.concat(":").concat(password);
            // getBytes with no charset argument uses the platform default, so non-ASCII characters
            // are encoded by that charset before Base64.
            byte[] data = basicauth.getBytes();
            String registrationData = new String(Base64.encodeBase64(data));

            // Assumes a gender button is checked. With none checked, getCheckedRadioButtonId
            // returns -1, findViewById gives null, and the getText call below throws.
            int selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (RadioButton) findViewById(selectedId);

            JSONObject object = new JSONObject();

            //Creating body to post

            try {
                // The plain username and password keys are sent empty; the credentials travel only
                // inside registrationData.
                object.put("username", "");
                object.put("password", "");
                object.put("registrationData", registrationData);
                object.put("firstName", edtTxtFirstName.getText().toString());
                object.put("middleName", edtTxtMiddleName.getText().toString());
                object.put("lastName", edtTxtLastName.getText().toString());
                object.put("emailAdress", edtemailaddress.getText().toString());


                // Only the exact label Male maps to M; any other checked label is sent as F.
                if (radioButton.getText().equals("Male")) {
                    String Gender = "M";
                    object.put("gender", Gender);
                } else {
                    String Gender = "F";
                    object.put("gender", Gender);
                }

                object.put("dateOfBirth", edtTxtDOB.getText().toString());
                object.put("securityQuestion1", security_qts.getSelectedItem().toString());
                object.put("securityAnswer1", edtTxtAnswer.getText().toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://calendar-service.example/user-registration-service/register";
            this.strResp = this.nt.postResp(url, object);

            return strResp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {


                // The reply must be a JSON object with a regStatus string. Otherwise the catch
                // hides the spinner without showing the user any message.
                JSONObject jObject2 = new JSONObject(result);
                String status = jObject2.getString("regStatus");

                if (status.equals("SUCCESS")) {
                    progress.setVisibility(View.GONE);

                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("Congratualations");
                    // The message body repeats the regStatus value, so it reads SUCCESS.
                    dialog.setMessage(jObject2.getString("regStatus"));
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Login is started on top; this activity is not finished here, so Back
                            // from Login returns to the filled form.
                            Intent loginuser = new Intent(context, Login.class);
                            context.startActivity(loginuser);
                        }
                    });
                    dialog.show();

                } else if (status.equals("FAILURE")) {
                    progress.setVisibility(View.GONE);
                    MessageBox m = new MessageBox(context);
                    m.show("Invalid Username or Password", status, "ok");
                } else {
                    progress.setVisibility(View.GONE);
                    MessageBox m = new MessageBox(context);
                    m.show("Status", "Invalid Request", "Ok");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                progress.setVisibility(View.GONE);
            }


        }

    }

    /**
     * monthOfYear is zero-based, hence the +1; %02d pads to two digits, so month index 0 with day
     * 5 gives -01-05 after the year.
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calender.set(Calendar.YEAR, year);
            calender.set(Calendar.MONTH, monthOfYear);
            calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            edtTxtDOB.setText(year + "-" + String.format("%02d",monthOfYear + 1) + "-" + String.format("%02d",dayOfMonth));
        }
    };

    /**
     * Required by OnItemSelectedListener; left empty because the selection is read when the form
     * is submitted.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
