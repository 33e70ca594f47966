/*
 * Turns incoming custom IM messages into preview text and side effects. `handleCusMsg` parses each
 * message's JSON payload by `customType` with `GsonHel`, stores the parsed model on the
 * `MsgExpand` for later rendering, and returns a short display string. `handleCusMsgAction` runs
 * the arrival actions: opening or refusing incoming calls, updating red packet state in the SDK's
 * local storage, posting `LiveEventBus` events and logging out. Incoming calls go through
 * `getNewToken`, which fetches an RTC token and then launches the room. Both paths read the
 * current user from `BaseApp.inst().loginCertificate`, so results depend on who is logged in.
 */
package io.openim.android.ouicore.im

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.flutter.FlutterEvent
import com.quamedex.dealplanet.modle.AlbumInfos
import com.quamedex.dealplanet.modle.CusCallStateMsg
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.modle.CusMsgContract
import com.quamedex.dealplanet.modle.CusMsgMut
import com.quamedex.dealplanet.modle.CusMsgSalary
import com.quamedex.dealplanet.modle.CustomMsg
import com.quamedex.dealplanet.modle.RTCState
import com.quamedex.dealplanet.modle.RedPkg
import com.quamedex.dealplanet.modle.ServicePlan
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.rtc.RTCManager
import com.quamedex.dealplanet.rtc.page.RTCRoomActivity
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.CallInfo
import io.openim.android.ouicore.entity.MsgExpand
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.sdk.models.Message
import open_im_sdk.Open_im_sdk
import open_im_sdk_callback.Base

/**
 * Holds no state besides `TAG`; every decision about "me" is made against the login certificate at
 * call time.
 */
object CustomMsgHandler {
    private const val TAG = "CustomMsgHandler"

    /**
     * When `expand` is null, only the text is produced and no parsed payload is kept. Branches
     * that meet a null payload or null text field return early instead of falling through.
     */
    @JvmStatic
    fun handleCusMsg(
        customMsg: CustomMsg,
        expand: MsgExpand?,
        msg: Message
    ): String {
        val mContext = BaseApp.inst()
        // Every `?: return tips` below returns this empty string, because no branch assigns `tips`
        // before its early return.
        var tips = ""
        when (customMsg.customType) {
            901 -> {
                val info = CallInfo()
                val callMgs = GsonHel.fromJson(customMsg.data, CusMsgCall::class.java)
                // Any type other than exactly "video", null included, is labelled as an audio
                // call.
                info.content = if (callMgs.type != "video") "[音频通话]" else "[视频通话]"
                info.mediaType = callMgs.type
                expand?.meetingInfo = info
                tips = info.content
            }
            // These codes, and the second group further down, share `contractText`, so their
            // preview is the contract title.
            10007,
            10009,
            10012,
            10014 -> {
                tips = contractText(customMsg, expand)
            }

            20000 -> {
                val callState =
                    GsonHel.fromJson(customMsg.data, CusCallStateMsg::class.java)
                expand?.callState = callState
                // Uses the same rule as 901, but reads `mediaType` from the call-state payload.
                tips = if (callState.mediaType != "video") "[音频通话]" else "[视频通话]"
            }
            10001,
            10002,
            10018,
            10020 -> {
                tips = contractText(customMsg, expand)
            }

            10016,
            10017 -> {
                val mySalary = GsonHel.fromJson(customMsg.data, CusMsgSalary::class.java)
                expand?.salary = mySalary
                // If `content` is null, the salary is still stored on `expand` but the preview is
                // empty.
                tips = mySalary.content ?: return tips
            }
            10021 -> {
                val contract = GsonHel.fromJson(customMsg.data, CusMsgContract::class.java)
                    ?: return tips
                expand?.contract = contract
                tips = contract.content ?: return tips
            }

            10022 -> {
                val userId = BaseApp.inst().loginCertificate.userID
                val albums = GsonHel.fromJson(customMsg.data, AlbumInfos::class.java)
                // `isShow` defaults to true. A non-empty `userId` list narrows it to whether the
                // current user is listed. Example: list ["a","b"] with user "b" gives true, with
                // user "c" gives false, and an empty list keeps true.
                albums.isShow = true
                albums.userId?.run {
                    if (isNotEmpty()) albums.isShow = this.filter {
                        it == userId
                    }.isNotEmpty()
                }

                expand?.albums = albums
                tips = albums?.title ?: return tips
            }
            10023 -> {
                val plan = GsonHel.fromJson(customMsg.data, ServicePlan::class.java)
                // The plan is attached only when it carries a non-empty `userId`, yet its name is
                // still used as the preview either way.
                if (plan != null && !plan.userId.isNullOrEmpty() && expand != null) {
                    expand.plan = plan
                }
                tips = plan?.name ?: return tips
            }
            10024 -> {
                val pkg = GsonHel.fromJson(customMsg.data, RedPkg::class.java)
                if (pkg != null) {
                    expand?.redPkg = pkg
                    // The state is read back from the message's `ex`, which `updateMsgByClient`
                    // writes as a number string. Example: ex "2" gives state 2, while a
                    // non-numeric ex gives 0.
                    if (expand != null && msg.ex != null) {
                        try {
                            expand.redPkg!!.state =
                                msg.ex.toInt()
                        } catch (e: NumberFormatException) {
                            expand.redPkg!!.state = 0
                        }
                    }
                }
                // The preview is fixed for this type, whether or not the payload parsed.
                tips = "[赏金红包]"
            }
            10025 -> {
                val pkg = GsonHel.fromJson(customMsg.data, RedPkg::class.java)
                if (pkg != null && expand != null) expand.redPkg = pkg
                val userID = BaseApp.inst().loginCertificate?.userID
                // When the current user created the packet, a fixed pronoun string replaces the
                // creator's nickname.
                val nickName = if (pkg.creatorId == userID) "你" else pkg.nickName
                // If the current user is the receiver, the text is formatted with the creator name
                // only. Otherwise it is formatted with the receiver's nickname followed by the
                // creator name.
                tips = if (TextUtils.equals(pkg?.receiveId, userID)) {
                    String.format(mContext.getString(R.string.red_pkg_received), nickName)
                } else {
                    String.format(
                        mContext.getString(R.string.red_pkg_received_you), pkg.receiveNickName,
                        nickName
                    )
                }
            }
            10026,
            10027 -> {
                val pkg = GsonHel.fromJson(customMsg.data, RedPkg::class.java) ?: return tips
                expand?.redPkg = pkg
                // The creator sees `content2` and everyone else sees `content`; a null field
                // yields an empty preview.
                tips = if (isOwnMsg(pkg)) pkg.content2 ?: return tips
                else pkg.content ?: return tips
            }
            10028 -> {
                val pkg = GsonHel.fromJson(customMsg.data, RedPkg::class.java) ?: return tips
                expand?.redPkg = pkg
                tips = pkg.content ?: return tips
            }
            else -> tips = mContext.getString(R.string.msg_not_support_tips)
        }
        return tips
    }

    /**
     * Attaches the parsed contract to `msgExpand` when present. Returns "" if either the payload
     * or its title is null.
     */
    private fun contractText(
        data: CustomMsg,
        msgExpand: MsgExpand?
    ): String {
        val contract = GsonHel.fromJson(data.data, CusMsgContract::class.java)
            ?: return ""
        msgExpand?.contract = contract
        return contract.title ?: ""
    }

    private fun isOwnMsg(redPkg: RedPkg): Boolean {
        // With no login certificate the comparison is against null, so it is true only if
        // `creatorId` is also null.
        return redPkg.creatorId == BaseApp.inst().loginCertificate?.userID
    }

    /**
     * Unlike `handleCusMsg`, builds no text; types not listed here do nothing.
     */
    @JvmStatic
    fun handleCusMsgAction(
        msg: Message,
        customMsg: CustomMsg
    ) {
        when (customMsg.customType) {
            901 -> {
                // While the app is in the background, a call invite is ignored completely rather
                // than queued.
                if (BaseApp.inst().isBackground) {
                    Log.i(TAG, "App is in BackGround")
                    return
                }
                // Gives the message age in whole seconds from the millisecond `sendTime`. Example:
                // 12,500 ms old gives 12 and is dropped, while 10,900 ms gives 10 and proceeds.
                val duration =
                    (System.currentTimeMillis() - msg.sendTime) / 1000
                Log.i(
                    TAG,
                    "serverMsgID=" + msg.serverMsgID
                            + " clientMsgID=" + msg.clientMsgID
                            + " duration = " + duration + " time = " + msg.sendTime
                )
                if (duration > 10) return

                // Only one-to-one messages addressed to the current user can start a call.
                if (msg.sessionType == 1) { //单聊
                    if (TextUtils.equals(
                            msg.recvID,
                            BaseApp.inst().loginCertificate?.userID
                        )
                    ) {
                        val activity =
                            ContextProvider.mCurrentActivity()

                        // With no current Activity there is nothing to host the room, so the
                        // invite is dropped.
                        activity ?: return

                        val rtcToken =
                            GsonHel.fromJson(customMsg.data, CusMsgCall::class.java)
                        // Marks the call as incoming, which decides how `refuseCallBusy` assigns
                        // the sender and receiver.
                        rtcToken.isMine = false

                        // If a room is already open, a busy reply is sent instead of opening a
                        // second room. Otherwise step 2 of `getNewToken` is used.
                        if (RTCRoomActivity.isActive()) {
                            //如果房间已经打开，则拒绝请求
                            refuseCallBusy(rtcToken)
                            return
                        }

                        //接受到呼叫邀请，获取token后进入RTC房间
                        getNewToken(activity, rtcToken, 2)
                    }
                }
            }
            10008 -> {
                FlutterEvent.sendToFlutterIM("EVENT_ON_PLANET_INVITE", "")
            }
            10025 -> {
                //更新红包消息的本地状态
                val redPkg = GsonHel.fromJson(customMsg.data, RedPkg::class.java)
                // For type 1 the referenced packet message is always set to state 2. For type 4
                // this happens only when the current user created the packet. A null `clientMsgID`
                // is passed as "".
                if (redPkg.type == 1) {
                    updateMsgByClient(redPkg.clientMsgID ?: "", 2)
                } else if (redPkg.type == 4) {
                    if (TextUtils.equals(
                            redPkg.creatorId,
                            BaseApp.inst().loginCertificate?.userID
                        )
                    ) {
                        updateMsgByClient(redPkg.clientMsgID ?: "", 2)
                    }
                }
            }
            10001, 10002 -> {
                val duration =
                    (System.currentTimeMillis() - msg.sendTime) / 1000
                Log.i(TAG, "duration = " + duration + " time = " + msg.sendTime)
                // Uses the same 10-second window as call invites, so old mute messages leave the
                // stored state unchanged.
                if (duration > 10) return
                val mutState =
                    GsonHel.fromJson(customMsg.data, CusMsgMut::class.java)
                BaseApp.inst().loginCertificate?.mutState = mutState
                // Tags the state with its `customType` so "event_mut" subscribers can tell 10001
                // from 10002.
                mutState.type = customMsg.customType
                LiveEventBus.get<CusMsgMut>("event_mut").post(mutState)
            }
            10012, 10014 -> {
                Log.i(TAG, "封禁设备 logout")
                val duration =
                    (System.currentTimeMillis() - msg.sendTime) / 1000
                Log.i(TAG, "duration = " + duration + " time = " + msg.sendTime)
                // Old messages past the window do not log the user out; fresh ones call
                // `OpenIMHelper.instance().logout()`.
                if (duration > 10) return
                OpenIMHelper.instance().logout()
            }
            // Unlike the other actions here, call-state messages have no age check. They are
            // forwarded whenever addressed to the current user in a one-to-one chat.
            20000 -> {
                Log.e(
                    TAG,
                    "receive rtc state  msg.recvID= " + msg.recvID + " msg.sendId = " + msg.sendID
                )
                if (msg.sessionType == 1) { //单聊
                    if (TextUtils.equals(
                            msg.recvID,
                            BaseApp.inst().loginCertificate?.userID
                        )
                    ) {
                        val body =
                            GsonHel.fromJson(customMsg.data, CusCallStateMsg::class.java)
                        Log.e(TAG, "receive call msg state = " + body.state)
                        LiveEventBus.get<CusCallStateMsg>("EVENT_CALL_STATE_MSG_ACTION")
                            .post(body)
                    }
                }
            }
            else -> {
            }
        }
    }

    //更新本地消息的ex状态
    private fun updateMsgByClient(clientMsg: String, state: Int) {
        Log.e(TAG, "updateSingleMessageExToLocalStorageByClientMsgID = $clientMsg ")
        // Writes `state` as a string into the message's `ex` in local storage, which the 10024
        // branch of `handleCusMsg` parses back. Errors are silently ignored. Only on success is
        // the (clientMsgID, state) pair posted so views can refresh.
        Open_im_sdk.updateSingleMessageExToLocalStorageByClientMsgID(object : Base {
            override fun onError(errCode: Int, err: String) {
            }

            override fun onSuccess(data: String) {
                Log.e(TAG, "updateSingleMessageExToLocalStorageByClientMsgID = $data")
                //发送通知刷新
                LiveEventBus.get<Pair<String, Int>>("EVENT_UPDATE_MSG_BY_CLIENT_ID")
                    .post(Pair.create(clientMsg, state))
            }
        }, clientMsg, state.toString())
    }

    //当前处于忙线状态，拒绝来电
    private fun refuseCallBusy(rtcToken: CusMsgCall) {
        // Answers an incoming call with a call-state message in `RTCState.calling`, handed to
        // `RTCManager.hungUpCall`.
        val content: String = RTCManager.getRTCContent(RTCState.calling)
        val msgT = rtcToken.type ?: ""
        // Sender and receiver swap on `isMine`. For an incoming call (`isMine` false), the sender
        // is `senderId` and the receiver is `userId`. The avatar is always the current user's.
        val sender = if (rtcToken.isMine) rtcToken.userId ?: "" else rtcToken.senderId ?: ""
        val receive = if (rtcToken.isMine) rtcToken.senderId ?: "" else rtcToken.userId ?: ""
        val avatar = BaseApp.inst().loginCertificate?.faceURL ?: ""
        val roomIdMsg = rtcToken.roomId ?: ""
        val state =
            CusCallStateMsg(
                0,
                msgT,
                RTCState.calling,
                0,
                content,
                receive,
                avatar,
                sender,
                roomIdMsg
            )
        RTCManager.hungUpCall(state)
    }

    /**
     * Step 1 sends `from_uid`=`userId` and `to_uid`=`senderId`. Any other step sends the current
     * user as `from_uid` and whichever side is not the current user as `to_uid`. Example: with me
     * "u1", userId "u1" and senderId "u2", `to_uid` is "u2". With userId "u2", `to_uid` is also
     * "u2".
     */
    fun getNewToken(context: Activity, call: CusMsgCall, step: Int) {
        val param = HashMap<String, String>()
        if (step == 1) {
            param["from_uid"] = call.userId ?: ""
            param["to_uid"] = call.senderId ?: ""
        } else {
            val my = BaseApp.inst().loginCertificate?.userID ?: ""
            param["from_uid"] = my
            if (TextUtils.equals(my, call.userId)) {
                param["to_uid"] = call.senderId ?: ""
            } else {
                param["to_uid"] = call.userId ?: ""
            }
        }
        // Sends `room_id` only when the call already has one, so a new room can otherwise be
        // assigned by the server.
        if (!call.roomId.isNullOrEmpty()) {
            param["room_id"] = call.roomId!!
        }
        Log.e(TAG, "step = $step  param =" + GsonHel.toJson(param) + " json=" + GsonHel.toJson(call))
        // The token LiveData needs a `LifecycleOwner`; a plain Activity just returns after the log
        // line with no request made.
        if (context !is LifecycleOwner) return
        Api.service.getRTCToke(param).observe(context) {
            // On failure or empty data, the server message is toasted and nothing is launched.
            if (!it.isSuccess || it.data == null) {
                it.message.toast()
                Log.e(
                    TAG,
                    "getTokenError = $step  param =" + GsonHel.toJson(param) + " json=" + GsonHel.toJson(call)
                )
                return@observe
            }
            it.data?.apply {
                // Copies the server's `roomId` and token into the call, resets `isMine` to false,
                // and launches RTC with the whole call serialized as JSON.
                call.msg = if (call.type == "video") "视频通话" else "音频通话"
                call.roomId = it.data?.roomId
                call.token = it.data?.token
                call.isMine = false
                val tokenJsonStr = GsonHel.toJson(call)
                Log.e(TAG, "step = $step token.roomId=" + call.roomId)
                //开始启动RTC
                Log.d(TAG, "launchRTC2  step=" + step)
                RTCManager.launch(context, tokenJsonStr)
            }
        }
    }
}
