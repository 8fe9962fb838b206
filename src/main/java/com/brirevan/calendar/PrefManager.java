/*
 * Records and reads a per-integer-id flag by passing each call straight to a krupasindhudb
 * instance built from the given Context, keeping no other state.
 */
package com.brirevan.calendar;

import android.content.Context;

public class PrefManager {

    Context context;
    krupasindhudb kpdb;

    public PrefManager(Context context) {
         this.context = context;
        kpdb = new krupasindhudb(context);
    }

    public void setFirstTimeLaunch(int idtype ) {

        kpdb.insertHelpShown(idtype);
    }

    public boolean isFirstTimeLaunch(int idtype ) {
        return kpdb.getHelpShown(idtype);
    }
}
