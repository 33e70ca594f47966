/*
 * Uploads the file at the first-frame path through the helper; a null path throws
 * NullPointerException.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.modle.UploadBean

import java.io.File

internal suspend fun uploadFirstFrame(helper: OpenIMHelper, firstFramePath: String?): UploadBean {
    return helper.uploadFile(File(firstFramePath!!))
}
