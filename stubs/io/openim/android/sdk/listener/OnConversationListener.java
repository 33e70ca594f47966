// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

/** Every method has an empty default: implementers override only what they use. */
public interface OnConversationListener {
    default void onSyncServerStart() {
    }

    default void onSyncServerFinish() {
    }

    default void onSyncServerFailed() {
    }

    default void onNewConversation(List<ConversationInfo> list) {
    }

    default void onConversationChanged(List<ConversationInfo> list) {
    }

    default void onTotalUnreadMessageCountChanged(int count) {
    }
}
