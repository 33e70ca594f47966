/*
 * Shows a bare dialog with the ViewWaitdilogBinding layout over a transparent window.
 */
package com.quamedex.dealplanet.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.quamedex.dealplanet.databinding.ViewWaitdilogBinding

/** Waiting indicator shown over the screen while a request runs. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ViewWaitdilogBinding.inflate(LayoutInflater.from(context)).root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps do not dismiss the dialog. The back key still can, since cancelable stays
        // at its default.
        setCanceledOnTouchOutside(false)
    }
}
