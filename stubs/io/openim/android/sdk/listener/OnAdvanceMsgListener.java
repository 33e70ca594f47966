// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;

import java.util.List;

/** Every method has an empty default: implementers override only what they use. */
public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {
    }

    default void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
    }

    default void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
    }

    default void onRecvMessageRevoked(String msgId) {
    }

    default void onRecvMessageRevokedV2(RevokedInfo info) {
    }
}
