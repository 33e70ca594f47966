/*
 * Routes events between Flutter pages and native code through FlutterBoost. initListener registers
 * a single listener on "channel". Each event carries a method name under K_METHOD and a payload
 * map under "args", and the listener dispatches on the name to toasts, LiveEventBus posts,
 * OpenIMHelper calls, MMKV or userCache writes and push settings. Replies go out on
 * "flutter_channel" in one of two forms. sendToFlutter stamps the method name into a map.
 * sendToFlutterIM wraps IM updates under one shared method, with a category and args. Flutter
 * events are handled only after initListener has registered the listener.
 */
package com.quamedex.dealplanet.flutter

import android.Manifest
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.ActivityCompat
import cn.jpush.android.api.JPushInterface
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.dealplanet.context.ProcessRestartx
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.modle.CusMsgMut
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.quamedex.dealplanet.utils.PermissionUtils
import com.quamedex.dealplanet.utils.TalkDataEvent
import com.quamedex.dealplanet.utils.sendTalkDataEvent
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate

object FlutterEvent {

    /**
     * Incoming Flutter events use this name, while every reply goes out on FLUTTER_CHANNEL.
     */
    private const val CHANNEL_NAME = "channel"

    /**
     * Used both as the payload key naming where a reply should go and as the method name
     * sendCallBack replies under.
     */
    private const val CALLBACK_EVENT_NAME = "CALLBACK_EVENT_NAME"

    /**
     * The same key names the method in incoming events and in every outgoing map.
     */
    const val K_METHOD = "method"

    const val METHOD_SHOW_UPDATE_DIALOG = "METHOD_SHOW_UPDATE_DIALOG"

    val NATIVE_METHOD_TOAST = "METHOD_TOAST"
    val NATIVE_METHOD_CHANGE_STATUE_BAR = "METHOD_CHANGE_STATUE_BAR"
    private const val NATIVE_METHOD_LOGIN_SUCCESS = "METHOD_LOGIN_SUCCESS"
    private const val NATIVE_METHOD_LOGOUT = "METHOD_LOGOUT"
    val NATIVE_METHOD_GET_DEVICE_IMEI = "METHOD_GET_DEVICE_IMEI"
    const val NATIVE_METHOD_IM_TOGGLE_NO_DISTURB = "METHOD_IM_TOGGLE_NO_DISTURB"

    const val NATIVE_METHOD_BURN_AFTER_READING = "METHOD_BURN_AFTER_READING"
    const val NATIVE_METHOD_IM_DELETE_CHAT_HISTORY = "METHOD_IM_DELETE_CHAT_HISTORY"
    const val NATIVE_METHOD_GROUP_MUTE = "METHOD_GROUP_MUTE"
    const val NATIVE_METHOD_MUT_STATE = "METHOD_MUT_STATE"
    private const val NATIVE_METHOD_IM_GET_ALL_CONVERSION = "METHOD_IM_GET_ALL_CONVERSION"
    private const val NATIVE_METHOD_IM_DELETE_CONVERSION_FROM_LOCAL = "METHOD_IM_DELETE_CONVERSION_FROM_LOCAL_STORAGE"
    private const val NATIVE_METHOD_IM_MARK_CONVERSION_READ = "METHOD_IM_MARK_CONVERSION_READ"
    private const val NATIVE_METHOD_IM_MARK_MESSAGE_READ = "METHOD_IM_MARK_MESSAGE_READ"
    const val NATIVE_METHOD_IM_PIN_CONVERSATION = "METHOD_IM_PIN_CONVERSATION"

    const val METHOD_SETTING_APP_BADGE = "METHOD_SETTING_APP_BADGE"
    const val METHOD_TALKING_DATA = "METHOD_TALKING_DATA"
    const val METHOD_GET_CHANNEL_ID = "METHOD_GET_CHANNEL_ID"
    const val METHOD_REFRESH_TOKEN = "METHOD_REFRESH_TOKEN"

    //返回到聊天列表页
    const val METHOD_POP_CHAT_PAGE = "METHOD_POP_CHAT_PAGE"

    const val METHOD_TURN_ON_OFF_SOUND = "METHOD_TURN_ON_OFF_SOUND"

    //应用即将进入后台
    const val METHOD_APP_WILL_RESIGN_ACTIVE = "METHOD_APP_WILL_RESIGN_ACTIVE"

    //用户隐私 开关
    const val METHOD_USER_PRIVACY_MODE = "METHOD_USER_PRIVACY_MODE"

    //返回到会话列表页面
    const val METHOD_TO_CONVERSION_LIST = "METHOD_TO_CONVERSION_LIST"

    const val METHOD_TURN_ON_OFF_NOTIFY = "METHOD_TURN_ON_OFF_NOTIFY"

    private const val FLUTTER_CHANNEL = "flutter_channel"

    const val FLUTTER_METHOD_IM_ALL_EVENT = "METHOD_IM_ALL_EVENT"

    /**
     * The context is used only for the badge and the TalkingData event.
     */
    fun initListener(context: BaseApp) {
        FlutterBoost.instance().addEventListener(CHANNEL_NAME) { _, arguments ->
            val msg = arguments["args"] as MutableMap<String, Any>
            Logger.i("FlutterEvent methodName = ${arguments[K_METHOD]}")
            // Method names that match no branch are ignored without any reply.
            when (arguments[K_METHOD]) {
                NATIVE_METHOD_TOAST -> {
                    msg?.get("msg")?.toString().toast()
                }

                NATIVE_METHOD_CHANGE_STATUE_BAR -> {
                    LiveEventBus.get<Boolean>("event_status")
                        .post(msg?.get("statue") as Boolean)
                }

                NATIVE_METHOD_LOGIN_SUCCESS -> {
                    // Each field is read from its own payload key, and the face URL comes from
                    // "faceUrl" in this casing.
                    val loginCertificate = LoginCertificate()
                    loginCertificate.userID = msg?.get("userID").toString()
                    loginCertificate.imToken = msg?.get("imToken").toString()
                    loginCertificate.token = msg?.get("token").toString()
                    loginCertificate.nickname = msg?.get("nickname").toString()
                    loginCertificate.faceURL = msg?.get("faceUrl").toString()
                    OpenIMHelper.instance().loginServer(loginCertificate)
                }

                NATIVE_METHOD_LOGOUT -> {
                    OpenIMHelper.instance().logout()
                }

                NATIVE_METHOD_GET_DEVICE_IMEI -> {
                    // With no current activity, the event is dropped and no reply is sent.
                    val activity =
                        ContextProvider.mCurrentActivity() ?: return@addEventListener
                    if (PermissionUtils.isPermissionGranted(
                            activity, Manifest.permission.READ_PHONE_STATE
                        )
                    ) {
                        val telephonyManager =
                            activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // API 26 and above expose getImei; older releases only have getDeviceId.
                        // From API 29 only privileged apps may read either, so the Android ID goes.
                        val imeiOrDeviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            telephonyManager.imei
                        } else {
                            telephonyManager.deviceId
                        }
                        // A reply goes out only when the payload names a callback. For callback
                        // "cb", the map {CALLBACK_EVENT_NAME: "cb", deviceId: …} is sent with
                        // method "cb" added by sendToFlutter.
                        msg?.get(CALLBACK_EVENT_NAME)?.let { callbackName ->
                            mutableMapOf<String, Any>().apply {
                                put("CALLBACK_EVENT_NAME", callbackName)
                                put("deviceId", imeiOrDeviceId)
                                sendToFlutter(callbackName.toString(), this)
                            }
                        }
                        Logger.e("device imei = $imeiOrDeviceId")
                    } else {
                        Logger.e("device requestPermissions")
                        // No deviceId is sent on this path, and nothing shown here resends the
                        // event once permission is granted.
                        ActivityCompat.requestPermissions(
                            activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 100
                        )
                    }
                }

                NATIVE_METHOD_IM_GET_ALL_CONVERSION -> {
                    // The conversation list reaches Flutter later, through
                    // updateFlutterConversation's listener.
                    updateFlutterConversation()
                }

                NATIVE_METHOD_IM_DELETE_CONVERSION_FROM_LOCAL -> {
                    OpenIMHelper.instance().deleteLocalConversion(msg?.get("conversationID").toString())
                }

                NATIVE_METHOD_IM_MARK_CONVERSION_READ -> {
                    OpenIMHelper.instance().markConversionRead(msg?.get("conversationID").toString())
                }

                NATIVE_METHOD_IM_MARK_MESSAGE_READ -> {
                    // The conversation comes from "Id" and the message IDs from the "message_ids"
                    // list.
                    OpenIMHelper.instance().markMessageRead(msg?.get("Id").toString(), null, msg?.get("message_ids") as List<String>)
                }

                // 删除聊天记录
                NATIVE_METHOD_IM_DELETE_CHAT_HISTORY -> {
                    // The whole payload map is handed over, so OpenIMHelper reads its own keys
                    // from it.
                    OpenIMHelper.instance().deleteLocalMessage(msg as HashMap<*, *>?)
                }
                // 禁言状态
                NATIVE_METHOD_MUT_STATE -> {
                    // The event is ignored if "isMut" is missing or not a Boolean, or if there is
                    // no login certificate. Otherwise the flag picks one of the two codes stored
                    // on the certificate.
                    val isMut = msg?.get("isMut")
                    if (isMut is Boolean) {
                        BaseApp.inst().loginCertificate?.let {
                            it.mutState = CusMsgMut(if (isMut) 10002 else 10001, "您已被禁言")
                        }
                    }
                }
                // 置顶
                NATIVE_METHOD_IM_PIN_CONVERSATION -> {
                    val conversationID = msg?.get("conversationID") as String
                    val isPinned = msg["isPinned"] as Boolean
                    OpenIMHelper.instance().pinnedConversation(conversationID, isPinned)
                }
                //  消息免打扰
                NATIVE_METHOD_IM_TOGGLE_NO_DISTURB -> {
                    val conversationID = msg?.get("conversationID") as String
                    // Maps the incoming option: 0 becomes 2, and any other value becomes 0. For
                    // example, 0 → 2, 1 → 0 and 2 → 0.
                    val state = if (msg["recvMsgOpt"] as Int == 0) 2
                    else 0
                    OpenIMHelper.instance().setConversationRecvMessageOpt(state, conversationID)
                }
                //   阅后即焚
                NATIVE_METHOD_BURN_AFTER_READING -> {
                    val state = msg?.get("isBurn") as Boolean
                    // A missing conversationID is passed on as an empty string.
                    val conversationID = msg["conversationID"] ?: ""
                    OpenIMHelper.instance().setOneConversationPrivateChat(state, conversationID as String, 30)
                }
                //    群成员禁言
                NATIVE_METHOD_GROUP_MUTE -> {
                    // A missing group_id is passed on as an empty string.
                    val groupId = msg?.get("group_id") ?: ""
                    val isMut = msg["isMut"] as Boolean
                    OpenIMHelper.instance().changeGroupMute(groupId as String, isMut)
                }
                //  通知开关
                METHOD_TURN_ON_OFF_NOTIFY -> {
                    // Without a "state" key nothing happens. The key is "notify_state" joined
                    // straight to the user ID, so user "42" gives "notify_state42". getUserKey
                    // would add an underscore instead.
                    if (msg?.containsKey("state") == true) {
                        val state = msg["state"] as Boolean
                        MMKV.defaultMMKV()
                            .encode("notify_state${BaseApp.inst().loginCertificate?.userID}", state)
                        if (state) {
                            JPushInterface.resumePush(BaseApp.inst())
                            "消息提醒已打开".toast()
                        } else {
                            JPushInterface.stopPush(BaseApp.inst())
                            "消息提醒已关闭".toast()
                        }
                    }
                }
                //app徽标
                METHOD_SETTING_APP_BADGE -> {
                    // A missing badge counts as 0, and the count is applied only when
                    // PermissionUtils.isEmui() is true.
                    val badge = msg?.get("badge") as Int? ?: 0
                    if (PermissionUtils.isEmui()) {
                        JPushInterface.setBadgeNumber(context, badge)
                    }
                }
                //talkingData
                METHOD_TALKING_DATA -> {
                    // Serialising the untyped map and parsing it again turns it into a
                    // TalkDataEvent.
                    val json = Gson().toJson(msg?.get("event"))
                    Log.e("event", json)
                    val itemEvent = Gson().fromJson(json, TalkDataEvent::class.java)
                    itemEvent.sendTalkDataEvent(context)
                }
                //声音开关
                METHOD_TURN_ON_OFF_SOUND -> {
                    val state = msg?.get("state") as Boolean
                    // Stored per user, so user "42" writes "msg_notify_sound_42".
                    MMKV.defaultMMKV().encode(getUserKey("msg_notify_sound"), state)
                }
                //获取渠道号：无操作
                METHOD_GET_CHANNEL_ID -> {
                }

                METHOD_POP_CHAT_PAGE -> {
                    // The empty string is only a signal, and the value carries nothing.
                    LiveEventBus.get<String>("POP_CHAT_PAGE").post("")
                }

                METHOD_USER_PRIVACY_MODE -> {
                    // The value is saved before the restart, so Flutter pages opened afterwards
                    // get it through FlutterDelegate's USER_PRIVACY_MODE extra.
                    val isPrivacy = msg?.get("screen_switch") as Boolean
                    userCache.put("user_privacy_mode", isPrivacy)
                    ProcessRestartx.triggerRestart(BaseApp.inst())
                }

                METHOD_REFRESH_TOKEN -> {
                    // A missing token changes nothing. With a certificate in memory, its token is
                    // updated and re-cached. Otherwise the cached certificate is loaded, updated,
                    // re-cached and installed in BaseApp. If neither exists, nothing is stored.
                    val token = msg?.get("token")
                    if (null != token) {
                        BaseApp.inst().loginCertificate?.let {
                            it.token = token.toString()
                            it.cache()
                        } ?: run {
                            LoginCertificate.getCache()?.apply {
                                this.token = token.toString()
                                this.cache()
                                BaseApp.inst().loginCertificate = this
                            }
                        }

                    }
                }
            }
        }
    }

    @JvmStatic
    fun getUserKey(key: String): String {
        val userID = BaseApp.inst().loginCertificate?.userID ?: ""
        return "${key}_${userID}"
    }

    @JvmStatic
    fun updateFlutterConversation() {
        OpenIMHelper.instance().getAllConversion(object : OpenIMHelper.ConversationListener {
            override fun onError(code: Int, error: String?) {
                Logger.e("getAllConversion onError code=${code}")
                if (code == 905) {
                    OpenIMHelper.instance().loginIM()
                }
                sendToFlutterIM("EVENT_UPDATE_ALL_CONVERSION", "")

            }

            override fun onSuccess(result: String) {
                Logger.e("getAllConversion onSuccess")
                sendToFlutterIM("EVENT_UPDATE_ALL_CONVERSION", result)
            }
        })
    }

    @JvmStatic
    fun sendCallBack(result: String, event: String): Unit {
        mutableMapOf<String, Any>().apply {
            put("CALLBACK_EVENT_NAME", event)
            put("args", result)
            sendToFlutter(CALLBACK_EVENT_NAME, this)
        }
    }

    @JvmStatic
    fun sendToFlutter(methodName: String, params: MutableMap<String, Any>) {
        // This writes into the caller's map and replaces any existing "method" entry.
        params[K_METHOD] = methodName
        Logger.e("sendToFlutter method=$methodName  args=${params}")
        FlutterBoost.instance().sendEventToFlutter(FLUTTER_CHANNEL, params)
    }

    @JvmStatic
    fun sendToFlutterIM(
        category: String, args: Any
    ) {
        // Every IM update shares the method FLUTTER_METHOD_IM_ALL_EVENT, so Flutter tells them
        // apart by the category value.
        mutableMapOf<String, Any>().apply {
            put(K_METHOD, FLUTTER_METHOD_IM_ALL_EVENT)
            put(K_CATEGORY, category)
            put(K_ARGS, args)
            FlutterBoost.instance().sendEventToFlutter(FLUTTER_CHANNEL, this)
        }
    }

    /**
     * K_CATEGORY and K_ARGS are the keys sendToFlutterIM writes. K_ARGS is the same "args" key
     * that incoming events use for their payload.
     */
    const val K_CATEGORY = "category"
    const val K_CONVERSATION_ID = "conversationID"
    const val K_ARGS = "args"
}
