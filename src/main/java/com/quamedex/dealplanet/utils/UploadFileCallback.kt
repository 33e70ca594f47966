/*
 * Bridges an SDK upload callback to a suspended coroutine by resuming its continuation with an
 * UploadBean. An error shows a toast and resumes with the SDK code, its message and an empty
 * result, while progress is ignored.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.modle.UploadBean

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

import open_im_sdk_callback.SendMsgCallBack

internal class UploadFileCallback constructor(
    private val continuation: CancellableContinuation<UploadBean>
) : SendMsgCallBack {
    override fun onError(code: Int, error: String?) {
        "code=$code ; err=$error".toast()
        continuation.resume(UploadBean(code, error, ""))
    }

    override fun onProgress(progress: Long) {
    }

    override fun onSuccess(result: String?) {
        // This resumes only while the continuation is active, so a cancelled or completed
        // continuation is left alone; a success carries code 200.
        if (continuation.isActive) {
            continuation.resume(UploadBean(200, "", result))
        }
    }
}
