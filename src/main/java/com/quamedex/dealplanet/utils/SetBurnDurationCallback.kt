/*
 * Handles the result of setting the burn duration: a failure shows the open_burn_fail toast and a
 * success logs the returned data.
 */
package com.quamedex.dealplanet.utils

import android.util.Log

import com.quamedex.dealplanet.R
import com.hjq.toast.ToastUtils

import io.openim.android.sdk.listener.OnBase

import open_im_sdk_callback.Base

class SetBurnDurationCallback : OnBase<String>, Base {
    override fun onError(code: Int, error: String) {
        ToastUtils.show(R.string.open_burn_fail)
    }

    override fun onSuccess(data: String?) {
        Log.e("setburn time", "success: $data")
    }
}
