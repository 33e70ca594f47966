/*
 * Receives the bitmap that loadWithListener delivers once loading succeeds.
 */
package com.quamedex.dealplanet.utils

import android.graphics.Bitmap

interface OnImageLoadedListener {
    fun onImageLoaded(bitmap: Bitmap)
}
