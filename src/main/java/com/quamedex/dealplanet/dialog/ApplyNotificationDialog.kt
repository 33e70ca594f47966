/*
 * Shows a centered prompt asking the user to turn on notifications. "Open" sends the user to the
 * system notification settings through PermissionUtils.gotoSetNotification and then closes the
 * dialog, while "cancel" only closes it. Outside touches do not dismiss it. The binding is set in
 * onCreate before initView attaches the listeners.
 */
package com.quamedex.dealplanet.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.DialogRequestNotificationBinding
import com.quamedex.dealplanet.utils.PermissionUtils

class ApplyNotificationDialog(context: Context) : AppCompatDialog(context, R.style.popup_dialog_style) {
    lateinit var binding: DialogRequestNotificationBinding


    private var isCancelable = false

    init {
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        isCancelable = false
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRequestNotificationBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        binding.blCancel.setOnClickListener { dismiss() }
        binding.blOpen.setOnClickListener{
            // Passes the application context rather than the dialog's own context, and the dialog
            // closes right after the settings screen is requested.
            PermissionUtils.gotoSetNotification(context.applicationContext)
            dismiss()
        }
    }
}
