/*
 * An activity that only inflates the activity_calendar_new layout when it is created.
 */
package com.brirevan.calendar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Calendar_new extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_new);
    }
}
