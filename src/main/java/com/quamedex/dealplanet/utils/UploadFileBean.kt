/*
 * Suspends while the helper uploads the file, then returns its UploadBean.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.modle.UploadBean

import java.io.File

internal suspend fun uploadFileBean(helper: OpenIMHelper, file: File): UploadBean {
    return helper.uploadFile(file)
}
