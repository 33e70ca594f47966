/*
 * Wraps the IM SDK singleton for the app and its Flutter side. init registers the message and
 * conversation listeners, and loginServer and loginIM store the certificate and log in. The other
 * calls pass conversation and message actions on to the SDK with small callback objects. Incoming
 * messages and conversation changes are turned into JSON and pushed to Flutter through
 * FlutterEvent. groupExt keeps group data that conversationListToJson folds into each
 * conversation. Sending media and text runs in coroutines, and uploadFile turns the SDK's upload
 * callback into a suspend call. Every caller shares the one instance from instance().
 */
package com.quamedex.dealplanet.utils

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.quamedex.dealplanet.flutter.FlutterEvent
import com.quamedex.dealplanet.flutter.IMCategoryConst
import com.quamedex.dealplanet.modle.ConversationOV
import com.quamedex.dealplanet.modle.ConversionEx
import com.quamedex.dealplanet.modle.CusCallStateMsg
import com.quamedex.dealplanet.modle.CustomMsg
import com.quamedex.dealplanet.modle.UploadBean
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.GroupExt
import io.openim.android.ouicore.entity.LoginCertificate
import io.openim.android.ouicore.im.CustomMsgHandler
import io.openim.android.ouicore.im.IMEvent
import io.openim.android.ouicore.im.IMUtil
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.ouicore.utils.MediaFileUtil
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.AtUserInfo
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's one door to the IM SDK: login and logout, the conversation calls Flutter asks for, the
 * IM events sent on to Flutter, and uploading, auditing and sending chat messages.
 */
class OpenIMHelper private constructor() {

    /**
     * How getAllConversion reports back: either the SDK error or a result string.
     */
    interface ConversationListener {
        fun onError(code: Int, error: String?)
        fun onSuccess(result: String)
    }

    /** Group ex by group ID, filled whenever all conversations are fetched. */
    val groupExt = HashMap<String, GroupExt>()

    /**
     * Read from the SDK singleton on each use.
     */
    private val client get() = OpenIMClient.getInstance()

    /** IM events on to Flutter: new messages (and the custom ones' actions), group mutes, conversations. */
    private val msgListener = object : OnAdvanceMsgListener {
        override fun onRecvNewMessage(msg: Message) {
            // For content type 110, data that parses as CustomMsg goes to CustomMsgHandler; data
            // that does not parse is skipped.
            if (msg.contentType == 110) GsonHel.fromJson(msg.customElem?.data, CustomMsg::class.java)
                ?.let { CustomMsgHandler.handleCusMsgAction(msg, it) }
            if (msg.contentType == GROUP_MUTED || msg.contentType == GROUP_CANCEL_MUTED) {
                // The cached group status becomes 3 on a mute and 0 when the mute is cancelled.
                // Later conversation JSON carries it as groupState, and a group not in the cache
                // is left alone.
                groupExt[msg.groupID]?.status = if (msg.contentType == GROUP_MUTED) 3 else 0
                FlutterEvent.sendToFlutterIM(
                    IMCategoryConst.FLUTTER_IM_EVENT_MUT,
                    hashMapOf("group_id" to msg.groupID, "isMut" to (msg.contentType == GROUP_MUTED))
                )
            }
            // Every message, mute notices included, is also forwarded whole as JSON.
            FlutterEvent.sendToFlutterIM(IMCategoryConst.FLUTTER_IM_EVENT_ON_NEW_MESSAGE, GsonHel.toJson(msg))
        }
    }
    private val conversationListener = object : OnConversationListener {
        // Both conversation events send Flutter the full converted list that the SDK passed in.
        override fun onNewConversation(list: List<ConversationInfo>) = FlutterEvent.sendToFlutterIM(
            IMCategoryConst.FLUTTER_IM_EVENT_ON_NEW_CONVERSION, conversationListToJson(list)
        )

        override fun onConversationChanged(list: List<ConversationInfo>) = FlutterEvent.sendToFlutterIM(
            IMCategoryConst.FLUTTER_IM_EVENT_UPDATE_CONVERSION, conversationListToJson(list)
        )
    }

    fun init(app: Application) {
        client.initSDK(2, "", "", app.filesDir.absolutePath, 1, "", null)
        // Removing each listener before adding it keeps a second init from registering it twice.
        IMEvent.getInstance().removeAdvanceMsgListener(msgListener)
        IMEvent.getInstance().addAdvanceMsgListener(msgListener)
        IMEvent.getInstance().removeConversationListener(conversationListener)
        IMEvent.getInstance().addConversationListener(conversationListener)
    }

    /** Keeps and caches the certificate Flutter's login hands over, then logs in to IM with it. */
    fun loginServer(lc: LoginCertificate) {
        // The certificate is set in memory and cached before the login, so loginIM can restore it
        // on a later start.
        BaseApp.inst().loginCertificate = lc
        lc.cache()
        loginIM()
    }

    fun loginIM() {
        // Tries memory first, then the cache; with neither, it returns without logging in.
        val lc = BaseApp.inst().loginCertificate ?: LoginCertificate.getCache() ?: return
        BaseApp.inst().loginCertificate = lc
        client.login(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {
                Logger.e("IM login error code=$code $error")
            }

            override fun onSuccess(data: String?) {
                // On success this fetches the user's own profile, tells Flutter and the bus about
                // the login, and refreshes Flutter's conversation list.
                client.userInfoManager.getUsersInfo(GetUserInfoCallback(), listOf(lc.userID))
                FlutterEvent.sendToFlutterIM(IMCategoryConst.FLUTTER_IM_EVENT_LOGIN_SUCCESS, lc.userID)
                LiveEventBus.get<Boolean>("LoginSuccess").post(true)
                FlutterEvent.updateFlutterConversation()
            }
        }, lc.userID, lc.imToken)
    }

    /** Forgets the certificate (even when IM was not logged in) and logs out of IM; LogoutCallback tells Flutter. */
    fun logout() {
        BaseApp.inst().loginCertificate = null
        LoginCertificate.clearCache()
        client.logout(LogoutCallback())
    }

    fun getAllConversion(listener: ConversationListener) {
        client.conversationManager.getAllConversationList(object : OnBase<List<ConversationInfo>> {
            override fun onError(code: Int, error: String?) = listener.onError(code, error)

            override fun onSuccess(data: List<ConversationInfo>) {
                // Only non-empty group IDs are sent to getGroupsInfo. GetAllConversionJsonCallback
                // receives the listener, this helper and the conversations to finish the reply.
                val groupIDs = data.mapNotNull { it.groupID?.takeIf { id -> id.isNotEmpty() } }
                client.groupManager.getGroupsInfo(GetAllConversionJsonCallback(listener, this@OpenIMHelper, data), groupIDs)
            }
        })
    }

    /** The conversations as Flutter reads them: SDK fields plus the group ex and conversation ex. */
    fun conversationListToJson(list: List<ConversationInfo>): String {
        // Each ConversationInfo is serialised and read back as ConversationOV, which copies the
        // SDK fields by JSON name before the extras are laid on.
        val gson = Gson()
        return gson.toJson(list.map { info ->
            gson.fromJson(gson.toJson(info), ConversationOV::class.java).apply {
                // Only conversations whose group is in groupExt get the group fields; all others
                // keep ConversationOV's defaults.
                groupExt[info.groupID ?: ""]?.let {
                    isPublic = it.isPublic
                    faceUrls = it.faceUrls
                    isFlash = it.isFlash
                    groupState = it.status
                    groupMemberStatus = it.groupMemberStatus ?: 0
                    atMsgClientIds = it.unReadAtMsg
                }
                // When the conversation's ex string parses, it adds the stranger flag and the
                // cleared-history flag.
                GsonHel.fromJson(info.ex, ConversionEx::class.java)?.let {
                    isNotStranger = it.isNotStranger
                    groupClearMsg = it.group_clear_msg
                }
                val latest = GsonHel.fromJson(info.latestMsg, Message::class.java)
                // content is the latest message's parsed text, built through IMUtil, and is set
                // only when latestMsg parses.
                if (latest != null) content = IMUtil.getMsgParse(IMUtil.buildExpandInfo(latest)).toString()
            }
        })
    }

    fun deleteLocalConversion(conversationID: String) {
        client.conversationManager.deleteConversationFromLocalStorage(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            // Flutter's list is refreshed after a local delete; errors are ignored.
            override fun onSuccess(data: String?) = FlutterEvent.updateFlutterConversation()
        }, conversationID)
    }

    fun markConversionRead(conversationID: String) =
        client.conversationManager.markMessageAsReadByConID(MarkConversionReadCallback(), conversationID, null)

    /**
     * With no group ID the read receipts go to the one-to-one chat with userId.
     */
    fun markMessageRead(userId: String, groupId: String?, msgIds: List<String>) =
        if (groupId.isNullOrEmpty()) client.messageManager.markC2CMessageAsRead(MarkConversionReadCallback(), userId, msgIds)
        else client.messageManager.markGroupMessageAsRead(MarkConversionReadCallback(), groupId, msgIds)

    /** Clears a chat's local messages (group_id first, else Id); an open chat hears of it on the bus. */
    fun deleteLocalMessage(map: HashMap<*, *>?) {
        val groupId = map?.get("group_id")?.toString()
        val userId = map?.get("Id")?.toString()
        val done = object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) = LiveEventBus.get<HashMap<*, *>?>("DELETE_CHAT_HISTORY").post(map)
        }
        // If neither key holds a value, nothing is cleared and nothing is posted. On success the
        // bus receives the same map.
        if (!groupId.isNullOrEmpty()) client.messageManager.clearGroupHistoryMessage(done, groupId)
        else if (!userId.isNullOrEmpty()) client.messageManager.clearC2CHistoryMessage(done, userId)
    }

    fun pinnedConversation(conversationID: String, isPinned: Boolean) =
        client.conversationManager.pinConversation(MarkConversionReadCallback(), conversationID, isPinned)

    /**
     * The option is applied to this one conversation, passed as a one-item list.
     */
    fun setConversationRecvMessageOpt(opt: Int, conversationID: String) =
        client.conversationManager.setConversationRecvMessageOpt(MarkConversionReadCallback(), listOf(conversationID), opt)

    /** Burn after reading on or off, then its duration; a failure of either is shown once. */
    fun setOneConversationPrivateChat(isPrivate: Boolean, conversationID: String, seconds: Int) =
        client.conversationManager.setOneConversationPrivateChat(object : OnBase<String> {
            // A failure of the first step goes to a new SetBurnDurationCallback, and the duration
            // is set only after the private flag succeeds.
            override fun onError(code: Int, error: String) = SetBurnDurationCallback().onError(code, error)
            override fun onSuccess(data: String?) =
                client.conversationManager.setOneConversationBurnDuration(SetBurnDurationCallback(), conversationID, seconds)
        }, conversationID, isPrivate)

    fun changeGroupMute(groupId: String, isMute: Boolean) =
        client.groupManager.changeGroupMute(ChangeGroupMuteCallback(), groupId, isMute)

    /** Sends a call state (customType 20000) to the other party of the call. */
    fun sendCallStateMessage(state: CusCallStateMsg) {
        // The state is serialised to JSON inside a CustomMsg tagged CALL_STATE, and that
        // CustomMsg's JSON becomes the custom message's data.
        val msg = client.messageManager.createCustomMessage(
            GsonHel.toJson(CustomMsg(GsonHel.toJson(state), CALL_STATE)), "", ""
        )
        // Sent to receiveId with no group ID. A sent message is posted on EVENT_CALL_STATE_MSG,
        // and a failure is only logged.
        client.messageManager.sendMessage(object : OnMsgSendCallback {
            override fun onError(code: Int, error: String?) = Logger.e("call state not sent: $error")
            override fun onSuccess(message: Message) = LiveEventBus.get<Message>("EVENT_CALL_STATE_MSG").post(message)
        }, msg, state.receiveId, "", null)
    }

    @JvmOverloads
    fun verifyAndSendMsg(context: ComponentActivity, vm: ChatVM, path: String, firstFrame: String?, voice: Long = 0) {
        // Runs on the IO dispatcher in the activity's lifecycleScope, so the work is cancelled
        // when the activity is destroyed.
        context.lifecycleScope.launch(Dispatchers.IO) {
            verifyAndSendMsgBody(path, this@OpenIMHelper, context, firstFrame, voice, vm)
        }
    }

    fun verifyAndSendTextMsg(vm: ChatVM, content: String, msgType: Int, quote: Message?, callback: OnBase<String>) {
        // Runs in the ChatVM's viewModelScope and ends when that view model is cleared. The
        // overload it calls takes the same values in a different order.
        vm.viewModelScope.launch { verifyAndSendTextMsg(content, msgType, quote, callback, vm) }
    }

    fun verifyAtTextMsg(
        vm: ChatVM, content: String, atUserIDList: List<String>, atUserInfoList: List<AtUserInfo>,
        quote: Message?, callback: OnBase<String>
    ) {
        // Scoped to the ChatVM in the same way as verifyAndSendTextMsg.
        vm.viewModelScope.launch { verifyAtTextMsg(content, atUserIDList, atUserInfoList, quote, callback, vm) }
    }

    /** Uploads a file through the IM SDK; the bean's result is the file's URL. */
    suspend fun uploadFile(file: File): UploadBean = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(UploadFileIgnoreError)
        // Suspends until UploadFileCallback resumes the continuation; cancelling the coroutine
        // invokes UploadFileIgnoreError.
        client.messageManager.uploadFile(UploadFileCallback(continuation), file.absolutePath)
    }

    /** The first frame of a video, to send as its snapshot. */
    suspend fun loadImage(context: ComponentActivity, path: String): Bitmap = withContext(Dispatchers.IO) {
        // Runs on IO, because reading the video file blocks.
        MediaMetadataRetriever().run {
            setDataSource(path)
            val frame = frameAtTime
            release()
            // If the retriever returns no frame, the result is a 1x1 ARGB bitmap, so callers get a
            // bitmap either way.
            frame ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    }

    /** The audit type of a media file: 2 picture, 3 voice, 4 video (text is 1). */
    fun getFileTypeByContent(path: String): Int = when {
        // Checked in the order image, audio, video; any other path gives 0.
        MediaFileUtil.isImageType(path) -> 2
        MediaFileUtil.isAudioType(path) -> 3
        MediaFileUtil.isVideoType(path) -> 4
        else -> 0
    }

    /**
     * The failure text follows the type from getFileTypeByContent, and any other value gets the
     * general file text.
     */
    fun getFailReason(context: ComponentActivity, type: Int): String = when (type) {
        2 -> "图片发送失败"
        3 -> "语音发送失败"
        4 -> "视频发送失败"
        else -> "文件发送失败"
    }

    companion object {
        /**
         * The customType of call-state messages, used in sendCallStateMessage.
         */
        private const val CALL_STATE = 20000
        /**
         * Content types of the group mute notice and the mute-cancel notice, read in msgListener.
         */
        private const val GROUP_MUTED = 1514
        private const val GROUP_CANCEL_MUTED = 1515
        /**
         * lazy's default synchronised initialisation creates one helper on the first instance()
         * call, and that helper, with its groupExt cache, is shared by all callers.
         */
        private val INSTANCE by lazy { OpenIMHelper() }

        @JvmStatic
        fun instance() = INSTANCE
    }
}
