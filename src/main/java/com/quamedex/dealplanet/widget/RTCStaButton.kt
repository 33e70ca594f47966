/*
 * Compound LinearLayout that inflates its own layout into itself and holds a state field, which
 * starts as true.
 */
package com.quamedex.dealplanet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.ViewRtcStaButtonBinding

class RTCStaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var state = true

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RTCStaButton)
        val binding = ViewRtcStaButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // Recycle the TypedArray once done with it; it must not be used afterwards.
        array.recycle()
    }
}
