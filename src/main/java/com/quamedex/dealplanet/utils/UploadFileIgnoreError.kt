package com.quamedex.dealplanet.utils

// Cancellation handler for the upload continuation; cancellation is ignored.
internal object UploadFileIgnoreError : (Throwable?) -> Unit {
    /**
     * Any cause, including null, is accepted and dropped.
     */
    override fun invoke(cause: Throwable?) {
    }
}
