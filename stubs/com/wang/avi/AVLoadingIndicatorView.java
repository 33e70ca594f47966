// Stand-in for AVLoadingIndicatorView (com.wang.avi): a spinning arc while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public AVLoadingIndicatorView(Context context) {
    this(context, null);
  }

  public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // The color is always gray and the indicatorName and indicatorColor XML attributes are
    // ignored, unlike the library, which reads both.
    paint.setColor(Color.GRAY);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float size = Math.min(getWidth(), getHeight()), stroke = Math.max(2f, size / 10f);
    paint.setStrokeWidth(stroke);
    float l = (getWidth() - size) / 2f + stroke, t = (getHeight() - size) / 2f + stroke;
    float angle = (SystemClock.uptimeMillis() % 1000L) * 0.36f;
    canvas.drawArc(l, t, l + size - 2 * stroke, t + size - 2 * stroke, angle, 270f, false, paint);
    if (isShown()) postInvalidateOnAnimation();
  }
}
