/*
 * Shows a full-screen LinedEditText inside a vertical LinearLayout that is built in code rather
 * than from a layout resource, and it accepts no typing.
 */
package com.brirevan.calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public class HorizontalLine extends Activity {
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        // The attribute set is null because the view is created in code, not inflated from XML.
        LinedEditText mEditor = new LinedEditText(context, null);
        mEditor.setLayoutParams(params);
        mEditor.setKeyListener(null);// Set this to null to disable keyboard input.
        layout.addView(mEditor);
        setContentView(layout);
    }
}
