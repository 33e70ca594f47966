/*
 * Draws an arc whose sweep is progress out of MAX, stroked 4dp wide with round caps and a sweep
 * gradient from the start colour to the end colour. Setting progress or either colour redraws the
 * view.
 */
package com.quamedex.dealplanet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise from the top, 0..100, shaded from the start to the end colour. */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var progress: Int = 0
        set(value) {
            // Values outside the range are clamped: 150 stores 100 and -5 stores 0, so the arc
            // never passes a full turn.
            field = value.coerceIn(0, MAX)
            invalidate()
        }
    private var startColor = Color.parseColor("#60FDF8")
    /**
     * Until setProgressEndColor is called, both ends share one colour, so the ring is solid.
     */
    private var endColor = startColor
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }

    fun setProgressStartColor(color: Int) {
        startColor = color
        invalidate()
    }

    fun setProgressEndColor(color: Int) {
        endColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val half = paint.strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        paint.shader = SweepGradient(width / 2f, height / 2f, startColor, endColor).apply {
            // A SweepGradient starts at 3 o'clock. Rotating it -90° about the centre moves its
            // start to 12 o'clock, where the arc also starts.
            setLocalMatrix(Matrix().apply { setRotate(-90f, width / 2f, height / 2f) })
        }
        // For example, progress 25 sweeps 360 * 25 / 100 = 90°, from the top to 3 o'clock.
        canvas.drawArc(rect, -90f, 360f * progress / MAX, false, paint)
    }

    companion object {
        const val MAX = 100
    }
}
