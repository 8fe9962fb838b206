/*
 * Before the normal text drawing, draws a half-transparent blue line under each text line, so the
 * text is painted over the lines.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that draws a line under each line of its text, like ruled paper.
 */
public class LinedEditText extends AppCompatEditText {
    private final Rect mRect = new Rect();
    private final Paint mPaint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // ARGB value: alpha 0x80 makes the blue line half transparent.
        mPaint.setColor(0x800000FF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getLineCount();
        for (int i = 0; i < count; i++) {
            int baseline = getLineBounds(i, mRect);
            // getLineBounds returns the line's baseline. Drawing one pixel below it keeps the rule
            // under the glyphs, across the line's full width.
            canvas.drawLine(mRect.left, baseline + 1, mRect.right, baseline + 1, mPaint);
        }
        super.onDraw(canvas);
    }
}
