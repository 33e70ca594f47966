/*
 * A recording animation that draws nine white bars whose heights follow phase-shifted sine waves
 * of the clock. It keeps redrawing each frame while shown.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Moving level bars shown while a voice message records. */
public class RecordWaveView extends View {
    private static final int BARS = 9;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Nine bars and nine equal gaps fill the width. A half-gap margin sits on each side.
        float w = getWidth() / (2f * BARS), h = getHeight();
        double t = System.currentTimeMillis() / 150.0;
        for (int i = 0; i < BARS; i++) {
            // Each bar is 25% to 100% of the height. It is offset by 0.7 radians from its
            // neighbour, so the peaks appear to travel.
            float bar = (float) (h * (0.25 + 0.75 * Math.abs(Math.sin(t + i * 0.7))));
            float left = w / 2 + i * 2 * w;
            c.drawRect(left, (h - bar) / 2, left + w, (h + bar) / 2, paint);
        }
        // Redraws only while the view is visible, so the animation stops when it is hidden.
        if (isShown()) postInvalidateOnAnimation();
    }
}
