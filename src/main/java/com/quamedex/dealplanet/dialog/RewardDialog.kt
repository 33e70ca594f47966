/*
 * Shows a centered reward dialog that closes on an outside tap or the open button, with the group
 * reward's star-coin amount and flower count. onCreate inflates the binding and only then calls
 * initView to fill the texts.
 */
package com.quamedex.dealplanet.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.DialogRewardBinding
import com.quamedex.dealplanet.modle.GroupReward

class RewardDialog(context: Context, private val reward: GroupReward) :
    AppCompatDialog(context, R.style.popup_dialog_style) {
    lateinit var binding: DialogRewardBinding
    private var isCancelable = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRewardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.getRoot())
        initView()
    }

    init {
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    fun initView() {
        binding.blOpen.setOnClickListener { v -> dismiss() }
        // Keeps only the text before the first dot, so "12.50" shows "12"; a null starCoin shows
        // nothing.
        binding.blCoin.text = reward.starCoin?.split(".")?.get(0) ?: ""
        // A null flowerNum shows as "x0", and 3 shows as "x3".
        binding.blFlower.text = "x" + (reward.flowerNum?.toString() ?: "0")
    }
}
