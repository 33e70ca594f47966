/*
 * Sends an already built message through the ChatVM, then immediately reports the given content to
 * the callback as a success.
 */
package com.quamedex.dealplanet.utils

import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.Message

private fun sendVerifiedMsg(
    vm: ChatVM, msg: Message,
    callback: OnBase<String?>, content: String
) {
    vm.sendMsg(msg)
    callback.onSuccess(content)
}
