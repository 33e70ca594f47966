/*
 * A circular image view: the corner radius is half the shorter side, so the parent's rounded clip
 * becomes a circle, and load also circle-crops the picture through Glide.
 */
package com.quamedex.dealplanet.widget

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide

/** ImageView drawn as a circle (avatars). */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundedImageView(context, attrs) {

    override fun cornerRadius() = minOf(width, height) / 2f

    fun load(url: String?) {
        Glide.with(this).load(url).circleCrop().into(this)
    }
}
