/*
 * Shows a centered two-button tip dialog configured through chained setters that return the
 * dialog. The setters only store values in fields, and initView copies them into the views and
 * wires the buttons. Each button runs its stored callback with the dialog itself, so the caller
 * decides whether to dismiss it. initWindow makes the window full width and wrap-height, and stops
 * outside taps from cancelling it.
 */
package com.quamedex.dealplanet.dialog

import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.base.BaseDialogFragment
import com.quamedex.dealplanet.databinding.DialogCommonTipBtn2Binding
import com.quamedex.dealplanet.extension.Margins2
import com.quamedex.dealplanet.extension.clickWithTrigger

class CommonTipBtn2Dialog :
    BaseDialogFragment<DialogCommonTipBtn2Binding>(DialogCommonTipBtn2Binding::inflate){
    companion object {
        /**
         * Takes no arguments. Title, message, buttons and visibility all come from the setters.
         */
        fun newInstance() = CommonTipBtn2Dialog()
    }

    private var dialogTitle: String? = null
    private var dialogMsg: String? = null
    private var dialogMsgSpanned: Spanned? = null
    private var leftActionTip: String? = null
    private var rightActionTip: String? = null
    private var mLeftActionCallBack: ((CommonTipBtn2Dialog) -> Unit)? = null
    private var mRightActionCallBack: ((CommonTipBtn2Dialog) -> Unit)? = null
    private var leftActionGone = false
    private var rightActionGone = false
    /**
     * The bottom close icon starts hidden; setBottomCloseActionGone(false) shows it.
     */
    private var bottomCloseGone = true

    override fun initWindow() {
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        dialogTitle?.let { binding.tvDialogTitle.text = it }
        dialogMsg?.let { binding.tvMsg.text = it }
        // Applied after the plain message, so when both kinds are set, the Spanned text is the one
        // shown.
        dialogMsgSpanned?.let { binding.tvMsg.text = it }
        leftActionTip?.let { binding.btnLeft.text = it }
        rightActionTip?.let { binding.btnRight.text = it }
        // When one button is hidden, the remaining one gets 20dp side margins. When both are
        // shown, the right button gets only a 15dp start margin. When both are hidden, both get
        // margins anyway.
        if (leftActionGone || rightActionGone) {
            if (leftActionGone) {
                binding.btnLeft.visibility = View.GONE
                binding.btnRight.Margins2(
                    mContext,
                    R.dimen.dp20,
                    0,
                    R.dimen.dp20,
                    0
                )
            }
            if (rightActionGone) {
                binding.btnRight.visibility = View.GONE
                binding.btnLeft.Margins2(
                    mContext,
                    R.dimen.dp20,
                    0,
                    R.dimen.dp20,
                    0
                )
            }
        } else binding.btnRight.Margins2(
            mContext,
            R.dimen.dp15, 0, 0, 0
        ) //按钮间距15dp
        if (bottomCloseGone){
            binding.ivBottomClose.visibility = View.GONE
        }else{
            binding.ivBottomClose.visibility = View.VISIBLE
            binding.ivBottomClose.clickWithTrigger {
                invokeDismiss()
            }
        }

        binding.btnLeft.clickWithTrigger {
            // Without a callback the tap does nothing. The lambda never dismisses by itself.
            mLeftActionCallBack?.let { it(this) }
        }

        binding.btnRight.clickWithTrigger {
            mRightActionCallBack?.let { it(this) }
        }
    }

    fun setDialogTitle(title: String): CommonTipBtn2Dialog {
        dialogTitle = title
        return this
    }

    fun setDialogTipMessage(msg: String?): CommonTipBtn2Dialog {
        dialogMsg = msg
        return this
    }

    fun setDialogTipMessage(msg: Spanned?): CommonTipBtn2Dialog {
        dialogMsgSpanned = msg
        return this
    }

    fun setLeftAction(msg: String, mCallBack: ((CommonTipBtn2Dialog) -> Unit)):CommonTipBtn2Dialog {
        leftActionTip = msg
        mLeftActionCallBack = mCallBack
        return this
    }

    fun setRightAction(msg: String, mCallBack: ((CommonTipBtn2Dialog) -> Unit)):CommonTipBtn2Dialog {
        rightActionTip = msg
        mRightActionCallBack = mCallBack
        return this
    }

    /**
     * Both flags are overwritten together, so calling this with no arguments shows both buttons
     * again.
     */
    fun setActionGone(leftAction: Boolean = false, rightAction: Boolean = false):CommonTipBtn2Dialog {
        leftActionGone = leftAction
        rightActionGone = rightAction
        return this
    }
    fun setBottomCloseActionGone(bottomCloseGone: Boolean = true):CommonTipBtn2Dialog {
        this.bottomCloseGone = bottomCloseGone
        return this
    }

    /**
     * Supplies the window style used by the base dialog fragment.
     */
    override fun themeStyle(): Int {
        return R.style.popup_dialog_style
    }
}
