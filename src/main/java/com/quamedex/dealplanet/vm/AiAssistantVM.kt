/*
 * Runs a chat screen with one fixed robot peer through the OpenIM SDK. init finds the conversation
 * with that peer, loads history one page at a time into messages, and registers for incoming
 * messages until onCleared. Each history page is anchored on the first message of the page before
 * it. A sent message is shown at once, then sent, and later replaced by the server's copy or
 * marked with a failed status. The shown list is changed in place, and each change is passed to
 * messageAdapter by row position, so those positions must match the adapter's rows.
 */
package com.quamedex.dealplanet.vm

import android.text.Editable
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.base.BaseViewModel
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.flutter.RouterManager
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.net.ApiResponse
import com.quamedex.dealplanet.ui.adapter.AiMessageAdapter
import com.orhanobut.logger.Logger

import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.MsgExpand
import io.openim.android.ouicore.im.IMEvent
import io.openim.android.ouicore.im.IMUtil
import io.openim.android.ouicore.utils.Common
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.ReadReceiptInfo
import io.openim.android.sdk.models.RevokedInfo

import java.util.HashMap

class AiAssistantVM : BaseViewModel(), OnAdvanceMsgListener,
    OnConversationListener {

    /**
     * 多选模式
     */
    var enableMultipleSelect = MutableLiveData(false)

    //滑动到底部
    var scrollerToBottom = MutableLiveData<Boolean>()

    /**
     * chat info
     */
    var conversationInfo = MutableLiveData<ConversationInfo>()

    //请求历史消息的锚点
    var startMsg: Message? = null

    //一次获取历史消息数量
    var count: Int = 20

    /**
     * Set by the view. Without it, list changes still happen but no row is redrawn, apart from the
     * send callbacks, which dereference it with !!.
     */
    var messageAdapter: AiMessageAdapter? = null

    /**
     * Starts as an empty ArrayList, which handleMessage reads as "first page not loaded yet".
     */
    var messages = MutableLiveData<List<Message>>(ArrayList())

    /**
     * Set true only when a later page comes back empty while rows are already shown.
     */
    var isNoData = MutableLiveData(false)

    /**
     * Filled only after getOneConversation succeeds, so history is never requested before it is
     * known.
     */
    private var conversationId: String? = null
    var myUserId: String = ""
    /**
     * The peer ID is used for the conversation lookup, the history query, sending, and filtering
     * incoming messages.
     */
    private val userID = "robot1000"

    //列表末尾的占位消息
    var loading: Message? = null

    //被@的消息
    var atMessages = MutableLiveData<MutableList<Message>>(ArrayList())

    //回复的消息
    var replyMessage = MutableLiveData<Message>()


    /**
     * Call once before use. The placeholder must exist before history arrives, because
     * handleMessage appends and removes that exact instance.
     */
    fun init() {
        myUserId = BaseApp.inst().loginCertificate?.userID ?: ""
        // The placeholder is a plain Message with content type 201 and no sender or body.
        // removeLoading finds it with indexOf.
        loading = Message().apply {
            contentType = 201
        }
        loadConversationInfo()
        IMEvent.getInstance().addAdvanceMsgListener(this)
        IMEvent.getInstance().addConversationListener(this)
    }

    /**
     * Unregisters the same listeners that init added, so a cleared instance no longer receives
     * message events.
     */
    override fun onCleared() {
        IMEvent.getInstance().removeAdvanceMsgListener(this)
        IMEvent.getInstance().removeConversationListener(this)
    }

    /**
     * Looks up the single-chat conversation (session type 1L) with the peer. On success it starts
     * the first history load, and on failure it only logs.
     */
    private fun loadConversationInfo() {
        OpenIMClient.getInstance().conversationManager.getOneConversation(object : OnBase<ConversationInfo> {
            override fun onError(code: Int, error: String) {
                Log.e("JZVD", "getConversationInfo error:" + error + " code:" + code)
            }

            override fun onSuccess(data: ConversationInfo) {
                conversationInfo.value = data
                conversationId = conversationInfo.value?.conversationID
                loadHistory()
            }
        }, userID, 1L)
    }

    /**
     * Loads count messages before startMsg. startMsg is null on the first call, and errors are
     * ignored.
     */
    private fun loadHistory() {
        OpenIMClient.getInstance().messageManager.getHistoryMessageList(object : OnBase<List<Message>?> {
            override fun onSuccess(msgList: List<Message>?) {
                if (null == msgList) return
                val list = msgList as MutableList<Message>
                // When the cached flag is true, the greeting goes at the end of the page, after
                // the loaded messages.
                val isSayHello = userCache.get("KEY_AI_SAY_HELLO", false) as Boolean
                if (isSayHello) {
                    list.add(getDefaultGreetMsg())
                }
                handleMessage(list)
            }

            override fun onError(code: Int, error: String?) {}
        }, userID, "", conversationId, startMsg, count)
    }

    /**
     * Builds a local-only text message (content type 101) that appears to come from the robot. It
     * is never sent.
     */
    private fun getDefaultGreetMsg(): Message {
        val message = Message()
        message.contentType = 101
        message.sendID = "robot1000"
        message.senderNickname = ""
        message.senderFaceUrl = ""
        message.content = "主人，今天有什么吩咐呢～"
        return message
    }

    /**
     * Attaches expand info to each message, then either fills an empty list or appends to the
     * shown list. Chat time gaps are recalculated over the result.
     */
    private fun handleMessage(msgList: MutableList<Message>) {
        msgList.forEach { msg: Message ->
            IMUtil.buildExpandInfo(msg)
        }
        val shown = messages.value as MutableList<Message>?
        if (msgList.isEmpty()) {
            // An empty page means there is no more history. This only has an effect once something
            // is shown.
            if (!shown.isNullOrEmpty()) {
                isNoData.value = true
                removeLoading(shown)
            }
        } else {
            // The first message of this page becomes the anchor for the next request.
            this.startMsg = msgList[0]
            // On the first page the list is replaced outright and no placeholder is added.
            if (shown != null && shown.isEmpty()) {
                IMUtil.calChatTimeInterval(msgList)
                messages.value = msgList
            } else {
                removeLoading(shown!!)

                shown.addAll(msgList)
                IMUtil.calChatTimeInterval(shown)
                shown.add(loading!!)
                // Example: 5 shown rows including the placeholder become 4, then 24 after a
                // 20-message page, then 25 with the placeholder. The insert covers positions 4 to
                // 24, that is 21 rows.
                messageAdapter?.apply {
                    // The page and the placeholder are new rows after the ones already shown.
                    notifyItemRangeInserted(shown.size - 1 - msgList.size, msgList.size + 1)
                }
            }
        }
    }

    /**
     * Uses equals, so only the placeholder instance or an equal message is removed. Nothing
     * happens when it is absent.
     */
    private fun removeLoading(list: MutableList<Message>) {
        val index = list.indexOf(loading)
        if (index > -1) {
            list.removeAt(index)
            messageAdapter?.apply { notifyItemRemoved(index) }
        }
    }

    fun sendMessage(content: Editable) {
        val msg = createMsg(content)
        sendMsg(msg)
    }

    /**
     * A message already in the list is a resend, so only its row is refreshed. A new message is
     * appended with expand info and the view scrolls to the end.
     */
    private fun sendMsg(msg: Message) {
        msg.status = 1
        val shown = messages.value as MutableList<Message>
        // 消息列表已经包含此消息
        if (shown.contains(msg)) {
            messageAdapter?.apply { notifyItemChanged(shown.indexOf(msg)) }
        } else {
            val message = IMUtil.buildExpandInfo(msg)
            shown.add(message)
            messageAdapter?.apply { notifyItemInserted(itemCount - 1) }
            scrollToLast()
        }
        // Posting delays the network call until after the row insertion above has been handled.
        Common.UIHandler.post {
            // Expand info is UI-only state and is cleared before the message goes to the SDK.
            msg.ext = null
            val content = BaseApp.inst().getString(R.string.a_message_is_received)
            val info = IMUtil.buildOfflineInfo("", content, 10002)
            OpenIMClient.getInstance().messageManager.sendMessage(object : OnMsgSendCallback {
                override fun onError(
                    errCode: Int,
                    errMsg: String
                ) {
                    // Error 302 is still marked failed but is not logged.
                    if (errCode != 302) {
                        Log.e("JZVD", "code=" + errCode + "  error:" + errMsg)
                    }
                    // After 500 ms the row gets status 3 and is redrawn at the message's current
                    // index.
                    Common.UIHandler.postDelayed({
                        msg.status = 3
                        messageAdapter!!.notifyItemChanged(messages.value!!.indexOf(msg))
                    }, 500)
                }

                override fun onProgress(progress: Long) {
                    Logger.e("")
                }

                // Swaps the local row for the server's returned message at the same position, so
                // later lookups must use the new instance.
                override fun onSuccess(message: Message) {
                    val list = messages.value as MutableList<Message>
                    val index = list.indexOf(msg)
                    // update send state
                    list.removeAt(index)
                    list.add(index, IMUtil.buildExpandInfo(message))
                    IMUtil.calChatTimeInterval(messages.value)
                    messageAdapter!!.notifyItemChanged(index)
                }
            }, msg, userID, "", info)
        }
    }

    private fun scrollToLast() {
        scrollerToBottom.value = true
    }


    /**
     * Creating a message also clears any pending @ and reply selections, even before the send
     * succeeds.
     */
    private fun createMsg(content: Editable): Message {
        val message =
            OpenIMClient.getInstance().messageManager.createTextMessage(content.toString())
        // 重置的是发送之前选择@或引用消息的记录
        reset()
        return message
    }

    private fun reset() {
        atMessages.value?.apply { clear() }
        replyMessage.value = null
    }

    /**
     * Messages from other chats are dropped before anything is posted to the UI thread.
     */
    override fun onRecvNewMessage(msg: Message?) {
        if (msg == null || !isCurrentChat(msg)) {
            return
        }
        // The row is added in the same turn as its notice, so no layout pass sees one without the other
        Common.UIHandler.post {
        messageAdapter?.messages?.apply {
            add(IMUtil.buildExpandInfo(msg))
        }
        IMUtil.calChatTimeInterval(messages.value)
            scrollerToBottom.value = true
            messageAdapter?.apply {
                val index = messages?.run { count() - 1 } ?: 0
                notifyItemInserted(index)
            }
        }
    }


    /**
     * Matches single chats (session type 1) where the robot is either the sender or the receiver,
     * so messages in both directions count.
     */
    private fun isCurrentChat(message: Message): Boolean {
        val sid = message.sendID
        val rid = message.recvID
        return message.sessionType == 1 && (sid == userID || rid == userID)
    }


    /**
     * 设置多选模式
     */
    fun setEnableMultipleSelect(result: Boolean) {
        enableMultipleSelect.value = result

    }

    /**
     * Clears expand info before the local delete. The row is removed only on success, and failures
     * are silent.
     */
    fun deleteMessageFromLocalStorage(message: Message) {
        message.ext = null
        OpenIMClient.getInstance().messageManager.deleteMessageFromLocalStorage(object : OnBase<String?> {
            override fun onSuccess(data: String?) {
                removeMsList(message)
            }

            override fun onError(code: Int, error: String) {

            }
        }, message)
    }

    /**
     * Looks the message up in the adapter's own list. The row is removed and multi-select is
     * turned off only when the message is found.
     */
    private fun removeMsList(message: Message) {
        val i = messageAdapter?.messages?.indexOf(message) ?: -1
        if (i == -1) return
        messageAdapter?.messages?.removeAt(i)
        messageAdapter?.notifyItemRemoved(i)
        enableMultipleSelect.value = false
    }

    /**
     * 删除选中的消息
     */
    fun deleteCheckedMessage() {
        // Works on a separate list of selected messages, so rows removed by the async callbacks do
        // not change the loop. Multi-select is turned off before any delete finishes.
        for (message in getSelectMsg()) {
            deleteMessageFromLocalStorage(message)
        }
        enableMultipleSelect.value = false
    }

    /**
     * A message counts as selected only when its ext is a MsgExpand with isChoice set. Messages
     * without expand info are skipped.
     */
    private fun getSelectMsg(): List<Message> {
        val selected: MutableList<Message> = ArrayList()
        for (model in messageAdapter?.messages ?: ArrayList()) {
            if (model.ext is MsgExpand) {
                val expand = model.ext as MsgExpand
                if (expand.isChoice) {
                    selected.add(model)
                }
            }
        }
        return selected
    }

    /**
     * Opens the Flutter settings page with no arguments.
     */
    fun toAiAssistantPay() {
        RouterManager.openFlutterPage("/AiAssistantPersonalSettingDetail", HashMap())
    }

    /**
     * Returns the service call's LiveData directly. The caller observes it for the response.
     */
    fun aiRobotSayHello(): LiveData<ApiResponse<String>> {
        return Api.service.aiRobotSayHello()
    }

    /**
     * Appends the greeting to the list in place. It does not reassign messages or notify the
     * adapter, so observers and rows are not updated here.
     */
    fun addDefaultGreet() {
        (messages.value as MutableList<Message>?)?.add(
            IMUtil.buildExpandInfo(getDefaultGreetMsg())
        )
    }


    /**
     * These remaining listener callbacks do nothing. Only new messages are handled.
     */
    override fun onRecvC2CReadReceipt(list: MutableList<ReadReceiptInfo>?) {

    }

    override fun onRecvGroupMessageReadReceipt(list: MutableList<ReadReceiptInfo>?) {
    }

    override fun onRecvMessageRevoked(msgId: String?) {
    }

    override fun onRecvMessageRevokedV2(info: RevokedInfo?) {
    }

    override fun onSyncServerStart() {
    }

    override fun onSyncServerFinish() {
    }

    override fun onSyncServerFailed() {
    }

    override fun onConversationChanged(list: MutableList<ConversationInfo>?) {
    }

    override fun onNewConversation(list: MutableList<ConversationInfo>?) {
    }

    override fun onTotalUnreadMessageCountChanged(count: Int) {

    }
}
