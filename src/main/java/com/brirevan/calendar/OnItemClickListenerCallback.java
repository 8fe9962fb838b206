package com.brirevan.calendar;

import android.os.Bundle;
import android.view.View;

/**
 * How a list adapter hands a row's action back to its screen.
 */
public interface OnItemClickListenerCallback {

    void onItemClick(int position, String value, Object item);

    void onViewCreated(View view, Bundle savedInstanceState);
}
