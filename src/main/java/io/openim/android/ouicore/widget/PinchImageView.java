/*
 * A zoomable image view. The extra matrix holds the user's pinch and drag in view coordinates, and
 * scale tracks its total zoom. Each time the drawable, the size or a gesture changes, apply()
 * rebuilds the image matrix as a centred fit followed by extra. A new drawable keeps the current
 * zoom and offset.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView zoomed by pinching (1x to 5x) and moved by dragging; a double tap resets it. */
public class PinchImageView extends AppCompatImageView {
    private final Matrix extra = new Matrix();
    /**
     * The zoom held in extra, kept within 1 to 5 by onScale.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaler;
    private final GestureDetector mover;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed so that setImageMatrix in apply() takes effect.
        setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the new total and turns it back into a step factor. At scale 4.5 with a
                // factor of 1.5, 6.75 is clamped to 5, giving f = 5 / 4.5 ≈ 1.11. At scale 1 with
                // a factor of 0.8, f = 1, so nothing changes.
                float f = Math.max(1f, Math.min(5f, scale * d.getScaleFactor())) / scale;
                scale *= f;
                // Scales about the focus point, so the spot between the fingers stays in place.
                extra.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        mover = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x the image is only fitted, so dragging is ignored.
                if (scale <= 1f) return false;
                // dx and dy are the distance scrolled, from the previous point to the current one,
                // so the image moves by their negation to follow the finger.
                extra.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                extra.reset();
                apply();
                return true;
            }
        });
    }

    /** Fits the picture in the view, then applies the pinch and drag. */
    private void apply() {
        Drawable d = getDrawable();
        // setImageDrawable can run during the superclass constructor, before extra is assigned.
        // Before layout the width is 0. In both cases nothing is computed.
        if (extra == null || d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0) return;
        Matrix m = new Matrix();
        // CENTER scales the picture to fit inside the view with its aspect ratio kept, and centres
        // it.
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // extra is applied after the fit, so the gesture offsets and focus points are in view
        // coordinates.
        m.postConcat(extra);
        setImageMatrix(m);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both detectors see every event. Returning true keeps this view receiving the rest of the
        // gesture.
        scaler.onTouchEvent(ev);
        mover.onTouchEvent(ev);
        return true;
    }
}
