/*
 * Shows a centered red-packet dialog that closes on an outside tap or the close icon. onCreate
 * inflates the binding, checks whether the logged-in user created the packet, and then calls
 * initView. initView picks the cover, texts and tap targets from the packet's state and type. Taps
 * go to listener as 1 (cover tapped to open) or 2 (details link), and the listener can be set any
 * time before a tap, with setOnClickListener returning the dialog for chaining.
 */
package com.quamedex.dealplanet.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.DialogRedPackageBinding
import com.quamedex.dealplanet.modle.RedPkg

import io.openim.android.ouicore.base.BaseApp

class RedPackageDialog(context: Context, private val redPkg: RedPkg) :
    AppCompatDialog(context, R.style.popup_dialog_style) {
    lateinit var binding: DialogRedPackageBinding
    var listener: ((Int) -> Unit)? = null
    private var isCancelable = false
    /**
     * True when creatorId equals the logged-in userID; it is set in onCreate before initView and
     * read only in the state 4 branch.
     */
    private var isMySend = false
    fun setOnClickListener(listener: (Int) -> Unit): RedPackageDialog {
        this.listener = listener
        return this
    }

    init {
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRedPackageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.getRoot())
        isMySend = redPkg.creatorId == BaseApp.inst().loginCertificate?.userID
        initView()
    }

    fun initView() {
        binding.ivAvatar.load(redPkg.faceUrl ?: "")
        binding.tvName.text =
            String.format(context.getString(R.string.red_pkg_user_send), redPkg.nickName ?: "")
        binding.tvRedGreeting.text = redPkg.blessing ?: ""
        binding.aivClose.setOnClickListener { dismiss() }
        // States 0 and 1 skip this block and reach the openable layout below; any other state gets
        // the un-received cover and returns early.
        if (redPkg.state != 1 && redPkg.state != 0) {
            binding.aivRedPkgCover.setBackgroundResource(R.mipmap.ic_red_pkg_un_receive)
            // States 2 and 3 both show the notice and a details link, but only state 2 replaces
            // the notice text; state 3 keeps the layout's own text.
            if (redPkg.state == 2 || redPkg.state == 3) {
                binding.tvReceivedNotice.visibility = View.VISIBLE
                if (redPkg.state == 2) {
                    binding.tvReceivedNotice.text ="手慢了，红包派完了"
                }
                binding.tvReceivedDetail.visibility = View.VISIBLE
                binding.tvReceivedDetail.setOnClickListener { v -> listener?.invoke(2) }
            } else if (redPkg.state == 4) {
                if (isMySend) {
                    binding.tvReceivedDetail.visibility = View.VISIBLE
                    binding.tvReceivedDetail.setOnClickListener { v -> listener?.invoke(2) }
                }
                binding.tvReceivedNotice.visibility = View.VISIBLE
            } else if (redPkg.state == 5 && redPkg.type == 4) {
                binding.groupExcl.visibility = View.VISIBLE
                binding.tvRevNickname.text = redPkg.receiveNickName ?: ""
                binding.tvExclGreeting.text = redPkg.blessing ?: ""
                // When expired, the greeting becomes the received-notice string in smaller, dimmer
                // text. Otherwise the receiver name and tag are dimmed and the details link is
                // offered.
                if (redPkg.isExpired) {
                    binding.tvExclGreeting.text = context.getString(R.string.red_pkg_received_notice)
                    binding.tvExclGreeting.setTextColor(ContextCompat.getColor(context, R.color.white60))
                    binding.tvExclGreeting.textSize = 13f
                } else {
                    binding.tvRevNickname.setAlpha(0.6f)
                    binding.tvExclTag.setAlpha(0.6f)
                    binding.tvExclTag.setText(context.getString(R.string.red_pkg_state_received))
                    binding.tvReceivedDetail.visibility = View.VISIBLE
                    binding.tvReceivedDetail.setOnClickListener { v -> listener?.invoke(2) }
                }
            }
            return
        }
        // In openable states, a packet of any type other than 4 can be opened by any viewer
        // tapping the cover.
        if (redPkg.type != 4) {
            binding.tvRedGreeting.visibility = View.VISIBLE
            binding.aivRedPkgCover.setOnClickListener { v -> listener?.invoke(1) }
        } else {
            binding.groupExcl.visibility = View.VISIBLE
            binding.tvExclGreeting.text = redPkg.blessing ?: ""
            binding.tvRevNickname.text = redPkg.receiveNickName ?: ""
            // A type 4 packet opens only for the user whose id matches receiveId; TextUtils.equals
            // also counts two nulls as equal.
            if (TextUtils.equals(redPkg.receiveId, BaseApp.inst().loginCertificate?.userID)) {
                binding.aivRedPkgCover.setOnClickListener { v -> listener?.invoke(1) }
            } else {
                binding.aivRedPkgCover.setBackgroundResource(R.mipmap.ic_red_pkg_un_receive)
            }
        }
    }
}
