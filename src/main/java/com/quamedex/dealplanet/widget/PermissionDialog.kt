/*
 * Confirmation dialog that shows a permission hint and reports the user's choice. newInstance
 * stores the hint in the arguments, and initView reads it back into the label and wires both
 * buttons. onClick forwards the choice to the callback and then dismisses. setAgreeCallBack has to
 * be called before a click, or the choice is not passed on.
 */
package com.quamedex.dealplanet.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.base.BaseDialogFragment
import com.quamedex.dealplanet.databinding.DialogPermissionBinding

/**
 * 弹出dialog
 */
class PermissionDialog : BaseDialogFragment<DialogPermissionBinding>(DialogPermissionBinding::inflate),
    View.OnClickListener {

    var mCallBack: OnAgreeCallBack? = null

    override fun initWindow() {
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnAgree.setOnClickListener(this)
        binding.tvPermissionName.text = arguments?.getString("hint")
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.btn_cancel -> {
                mCallBack?.disAgree()
                // The callback runs before the dismiss; with no callback set, the button only
                // closes the dialog.
                invokeDismiss()
            }
            R.id.btn_agree -> {
                mCallBack?.onAgree()
                invokeDismiss()
            }
        }
    }

    override fun themeStyle(): Int {
        return R.style.popup_dialog_style
    }

    fun setAgreeCallBack(callback: OnAgreeCallBack) {
        mCallBack = callback
    }

    interface OnAgreeCallBack {
        fun disAgree()
        fun onAgree()
    }

    companion object {
        @JvmStatic
        fun newInstance(hint: String) = PermissionDialog().apply {
            arguments = Bundle().apply {
                // The "hint" key must match the key that initView reads.
                putString("hint", hint)
            }
        }
    }

}
