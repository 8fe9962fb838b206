/*
 * Builds a new AlertDialog on the given context for each show call, with the title, message and
 * button label set as passed. Its single neutral button only dismisses it.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a title, a message and one button that closes it.
 */
public class MessageBox {
    Context context;

    public MessageBox(Context context) {
        this.context = context;
    }

    /**
     * Returns right after the dialog is shown, before the user presses the button.
     */
    public void show(String title, String message, String button) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
