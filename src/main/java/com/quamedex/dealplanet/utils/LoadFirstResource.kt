/*
 * Suspends while the helper loads the image at the file path as a Bitmap for the activity.
 */
package com.quamedex.dealplanet.utils

import android.graphics.Bitmap

import androidx.activity.ComponentActivity

internal suspend fun loadFirstResource(
    helper: OpenIMHelper,
    context: ComponentActivity,
    filePath: String
): Bitmap {
    return helper.loadImage(context, filePath)
}
