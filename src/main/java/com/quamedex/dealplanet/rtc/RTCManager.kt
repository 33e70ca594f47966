/*
 * Coordinates one-to-one audio and video calls: it asks the backend for a room and token, sends
 * the call invite through the OpenIM message manager, and then opens RTCRoomActivity with the call
 * serialized as JSON. Call-state messages such as hang-up, connect failure and broken connection
 * all go through OpenIMHelper.sendCallStateMessage. getRTCContent turns an RTCState code into the
 * text shown for it. CallCountDownTimer and TimerListener give the room a one-second tick.
 */
package com.quamedex.dealplanet.rtc

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.modle.CusCallStateMsg
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.modle.CustomMsg
import com.quamedex.dealplanet.modle.RTCState
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.net.ApiResponse
import com.quamedex.dealplanet.rtc.page.RTCRoomActivity
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.orhanobut.logger.Logger
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message

object RTCManager {

    /**
     * Opens the room only when RTCRoomActivity reports it is not active, so a second call cannot
     * stack another room on top of a running one.
     */
    fun launch(context: Context, json: String) {
        Logger.t("RTCManager").e("isActive =" + RTCRoomActivity.isActive())

        if (!RTCRoomActivity.isActive()) {
            RTCRoomActivity.launch(context, json)
        }
    }

    /**
     * Calls [toUserId] from a single chat: a room and token from the backend, the 901 invite to the
     * peer (shown in the chat like the call states), then the room as the caller.
     */
    fun singleChatCall(toUserId: String, isVideo: Boolean) {
        val me = BaseApp.inst().loginCertificate?.userID ?: return
        val token = Api.service.getRTCToke(hashMapOf("from_uid" to me, "to_uid" to toUserId))
        // The LiveData is observed forever and then detached on its first value, making the
        // request one-shot; without the removeObserver call it would stay registered and react to
        // any later emission.
        token.observeForever(object : Observer<ApiResponse<CusMsgCall>> {
            override fun onChanged(value: ApiResponse<CusMsgCall>) {
                token.removeObserver(this)
                val data = value.data
                // A failed response or missing data only shows the server message as a toast, and
                // no invite is sent.
                if (!value.isSuccess || data == null) return value.message.toast()
                val call = CusMsgCall().apply {
                    type = if (isVideo) "video" else "audio"
                    userId = toUserId
                    senderId = me
                    roomId = data.roomId
                    msg = if (isVideo) "视频通话" else "音频通话"
                }
                val manager = OpenIMClient.getInstance().messageManager
                // The call is serialized twice: first to JSON, which is then wrapped in CustomMsg
                // with type 901 and serialized again as the message body.
                val invite = manager.createCustomMessage(GsonHel.toJson(CustomMsg(GsonHel.toJson(call), 901)), "", "")
                manager.sendMessage(object : OnMsgSendCallback {
                    override fun onError(code: Int, error: String?) = error.toast()

                    override fun onSuccess(message: Message) {
                        LiveEventBus.get("EVENT_CALL_STATE_MSG", Message::class.java).post(message)
                        // The token and isMine are set only after the invite has been sent, so
                        // they appear in the JSON handed to the local room but not in the message
                        // the peer receives.
                        call.token = data.token
                        call.isMine = true
                        // Falls back to the application context when there is no current activity.
                        launch(ContextProvider.mCurrentActivity() ?: ContextProvider.mAppContext, GsonHel.toJson(call))
                    }
                }, invite, toUserId, "", null)
            }
        })
    }

    /**
     * 判断app是否处于后台
     * @return Boolean
     */
    fun isAppInBackGround(): Boolean {
        // Returns true only when the current activity is a LifecycleOwner that is not RESUMED; a
        // null or non-lifecycle activity counts as foreground.
        val activity: Activity? = ContextProvider.mCurrentActivity()
        return (activity is LifecycleOwner && activity
            .lifecycle.currentState != Lifecycle.State.RESUMED)
    }

    fun hungUpCall(state: CusCallStateMsg) {
        OpenIMHelper.instance().sendCallStateMessage(state)
    }

    /**
     * Any state not listed, including unknown codes, maps to an empty string.
     */
    fun getRTCContent(state: Int): String {
        return with(BaseApp.inst()) {
            when (state) {
                RTCState.cancel -> getString(R.string.str_rtc_call_cancel)
                RTCState.refuse -> getString(R.string.str_rtc_refuse)
                RTCState.timeout -> getString(R.string.str_rtc_call_timeout)
                RTCState.hungUp -> getString(R.string.str_rtc_call_finish)
                RTCState.connectFail -> getString(R.string.str_rtc_connect_fail)
                RTCState.calling -> getString(R.string.str_rtc_is_on_call)
                RTCState.connectBroken -> getString(R.string.str_rtc_connect_broken)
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
     * With Long.MAX_VALUE as its length the timer never really finishes, so it works as an
     * open-ended one-second ticker. Elapsed time is Long.MAX_VALUE minus millisUntilFinished,
     * which is roughly 3000 after three ticks.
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

    /**
     * Callback for CallCountDownTimer. A null listener passed to the timer simply drops ticks.
     */
    interface TimerListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
