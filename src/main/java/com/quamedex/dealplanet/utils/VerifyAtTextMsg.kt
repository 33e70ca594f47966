/*
 * Sends an @-mention text after the same content check used in verifyAndSendTextMsg, with
 * audit_type 1 and the content going to Api.service.shuMeiVerify. On success, createTextAtMessage
 * builds the message from the content, the mentioned user IDs and infos, and the optional message.
 * ChatVM.sendMsg then sends it on the main thread, followed by callback.onSuccess.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.net.Api
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.AtUserInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.CancellationException

/**
 * @description 验证通过后发送@文字消息
 */
suspend fun CoroutineScope.verifyAtTextMsg(
    content: String,
    atUserIDList: List<String>,
    atUserInfoList: List<AtUserInfo>,
    message: Message?,
    callback: OnBase<String>,
    viewModel: ChatVM
) {
    try {
        val params = HashMap<String, Any>()
        params["audit_type"] = 1
        params["content"] = content
        val response = async {
            Api.service.shuMeiVerify(params)
        }.await()
        if (response.isSuccess) {
            val msgInfo = OpenIMClient.getInstance().messageManager.createTextAtMessage(
                content, atUserIDList, atUserInfoList, message
            )
            // sendMsg runs before onSuccess, so the callback fires only after the view model has
            // the message.
            withContext(Dispatchers.Main) {
                viewModel.sendMsg(msgInfo)
                callback.onSuccess(content)
            }
        } else withContext(Dispatchers.Main) {
            // Nothing is built or sent on this path; code 0 marks a rejected check.
            callback.onError(0, response.message)
        }
    } catch (exception: CancellationException) {
        // NonCancellable: a cancelled coroutine still tells the caller.
        withContext(NonCancellable + Dispatchers.Main) {
            // Code -1 sets cancellation apart from a rejection; any other exception propagates
            // without a callback.
            callback.onError(-1, exception.cause.toString())
        }
    }
}
