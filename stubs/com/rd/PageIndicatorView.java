// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview): one dot per page, the selected one highlighted.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * XML attributes such as piv_count are ignored and selection changes jump without animation,
 * unlike the library, which applies both.
 */
public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count, selection;

  public PageIndicatorView(Context context) {
    super(context);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCount(int count) {
    this.count = count;
    invalidate();
  }

  public void setSelection(int position) {
    selection = position;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float r = Math.min(getHeight() / 2f, 4 * getResources().getDisplayMetrics().density), gap = 3 * r;
    float x = (getWidth() - (count - 1) * gap) / 2f;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
      canvas.drawCircle(x + i * gap, getHeight() / 2f, r, paint);
    }
  }
}
