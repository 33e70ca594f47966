/*
 * Clips the drawn image to a rounded rectangle the size of the view. The radius comes from
 * cornerRadius, which subclasses can override; it is read on every draw.
 */
package com.quamedex.dealplanet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** ImageView whose content is clipped to rounded corners (8dp). */
open class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val clip = Path()

    protected open fun cornerRadius(): Float = 8 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        val r = cornerRadius()
        clip.reset()
        clip.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, Path.Direction.CW)
        // Saving before the clip and restoring after confines the clip to this image's own
        // drawing.
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
