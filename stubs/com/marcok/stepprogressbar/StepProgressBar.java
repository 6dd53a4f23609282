package com.marcok.stepprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the step bar library, which no registry serves: a row of dots, as many as the
 * layout's android:max, with the current step drawn solid white and the others faded.
 */
public class StepProgressBar extends View {
    private final int numDots;
    private int currentDot;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        numDots = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 3);
    }

    public void setCurrentProgressDot(int dot) {
        currentDot = dot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) (numDots + 1);
        float radius = Math.min(getHeight() / 2f, step / 3f);
        for (int i = 0; i < numDots; i++) {
            paint.setColor(i == currentDot ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(step * (i + 1), getHeight() / 2f, radius, paint);
        }
    }
}
