/*
 * Sends a chat text only after its content passes a server check. audit_type 1 and the content go
 * to Api.service.shuMeiVerify. On success, a text or quote message is built through OpenIMClient,
 * then handed to ChatVM.sendMsg on the main thread before callback.onSuccess. A rejected check
 * reports code 0 with the server message, and cancellation reports code -1. Other exceptions are
 * not caught here and reach the caller.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.net.Api
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.CancellationException

/**
 * @description 验证通过后发送文字消息
 */
suspend fun CoroutineScope.verifyAndSendTextMsg(
    content: String, msgType: Int, message: Message?, callback: OnBase<String>, viewModel: ChatVM
) {
    try {
        val params = HashMap<String, Any>()
        params["audit_type"] = 1
        params["content"] = content
        // The request runs in a child of the receiver scope and is awaited at once, so this
        // function suspends until the check answers.
        val response = async {
            Api.service.shuMeiVerify(params)
        }.await()
        if (response.isSuccess) {
            // 101 is a plain text message; anything else is sent as a quote of the given message
            val msgInfo = if (msgType == 101)
                OpenIMClient.getInstance().messageManager.createTextMessage(content)
            else
                OpenIMClient.getInstance().messageManager.createQuoteMessage(content, message)
            withContext(Dispatchers.Main) {
                viewModel.sendMsg(msgInfo)
                callback.onSuccess(content)
            }
        } else withContext(Dispatchers.Main) {
            callback.onError(0, response.message)
        }
    } catch (exception: CancellationException) {
        // NonCancellable: a cancelled coroutine still tells the caller.
        withContext(NonCancellable + Dispatchers.Main) {
            // When the cancellation has no cause, the text passed to onError is the string "null".
            callback.onError(-1, exception.cause.toString())
        }
    }
}
