/*
 * Passes a message, which may be null, straight to the chat view model's sendMsg.
 */
package com.quamedex.dealplanet.utils

import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.sdk.models.Message

internal fun sendVerifiedMessage(viewModel: ChatVM, msg: Message?) {
    viewModel.sendMsg(msg)
}
