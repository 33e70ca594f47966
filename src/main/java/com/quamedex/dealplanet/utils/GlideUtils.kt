/*
 * Loads an image by URL either into a listener, as a circle-cropped bitmap, or straight into an
 * ImageView; both functions first turn relative paths into absolute URLs the same way.
 */
package com.quamedex.dealplanet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun loadWithListener(context: Context, imageUrl: String?, listener: OnImageLoadedListener) {
    val modifiedUrl = if (imageUrl?.startsWith("http") != true) {
        System.getProperty("dealplanet.static", "https://static.example") + imageUrl
    } else {
        imageUrl
    }
    Glide.with(context)
        .asBitmap()
        .load(modifiedUrl)
        .circleCrop()
        .into(object : CustomTarget<Bitmap>() {
            //注意此处的参数为Bitmap而不是Drawable
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                listener.onImageLoaded(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

fun load(context: Context, imageUrl: String?, view: ImageView) {
    val modifiedUrl = if (imageUrl?.startsWith("http") != true) {
        System.getProperty("dealplanet.static", "https://static.example") + imageUrl
    } else {
        imageUrl
    }
    Glide.with(context)
        .asBitmap()
        .load(modifiedUrl)
        .into(view)
}
