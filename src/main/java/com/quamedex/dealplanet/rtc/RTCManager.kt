package com.quamedex.dealplanet.rtc

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.dealplanet.modle.CusCallStateMsg
import com.quamedex.dealplanet.rtc.page.RTCRoomActivity
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.orhanobut.logger.Logger
import io.openim.android.ouicore.base.BaseApp

object RTCManager {

    fun launch(context: Context, json: String) {
        Logger.t("RTCManager").e("isActive =" + RTCRoomActivity.isActive())

        // Does nothing while the room activity reports itself active, so a second launch opens no
        // new room.
        if (!RTCRoomActivity.isActive()) {
            RTCRoomActivity.launch(context, json)
        }
    }

    /**
     * 判断app是否处于后台
     * @return Boolean
     */
    fun isAppInBackGround(): Boolean {
        // False when there is no current activity or it is not a LifecycleOwner; otherwise true
        // unless it is RESUMED.
        val activity: Activity? = ContextProvider.mCurrentActivity()
        return (activity is LifecycleOwner && (activity as LifecycleOwner)
            .lifecycle.currentState != Lifecycle.State.RESUMED)
    }

    fun hungUpCall(state: CusCallStateMsg) {
        OpenIMHelper.instance().sendCallStateMessage(state)
    }

    /**
     * Maps a call state code to its message; codes outside 2 to 8 give an empty string.
     */
    fun getRTCContent(state: Int): String {
        return with(BaseApp.inst()) {
            when (state) {
                2 -> getString(R.string.str_rtc_call_cancel)
                3 -> getString(R.string.str_rtc_refuse)
                4 -> getString(R.string.str_rtc_call_timeout)
                5 -> getString(R.string.str_rtc_call_finish)
                6 -> getString(R.string.str_rtc_connect_fail)
                7 -> getString(R.string.str_rtc_is_on_call)
                8 -> getString(R.string.str_rtc_connect_broken)
                else -> ""
            }

        }
    }

    fun connectFailed(callMsg: CusCallStateMsg) {
        OpenIMHelper.instance().sendCallStateMessage(callMsg)
    }

    fun callBroken(callMsg: CusCallStateMsg) {
        OpenIMHelper.instance().sendCallStateMessage(callMsg)
    }


    /**
     * Counts down from Long.MAX_VALUE at one-second ticks, so onFinish is effectively never
     * reached and this works as an open-ended ticker.
     */
    class CallCountDownTimer(val listener: TimerListener?) :
        CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            listener?.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            listener?.onFinish()
        }
    }

    interface TimerListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
