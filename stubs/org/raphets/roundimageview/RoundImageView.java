// Stand-in for RoundImageView (org.raphets:roundimageview): an ImageView clipped to rounded corners.
package org.raphets.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Clips drawing to a fixed 8dp rounded rectangle, ignoring the library's XML radius and shape
 * attributes.
 */
public class RoundImageView extends AppCompatImageView {
  private final Path clip = new Path();
  private final float radius = 8 * getResources().getDisplayMetrics().density;

  public RoundImageView(Context context) {
    super(context);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    clip.reset();
    clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
    canvas.save();
    canvas.clipPath(clip);
    super.onDraw(canvas);
    canvas.restore();
  }
}
