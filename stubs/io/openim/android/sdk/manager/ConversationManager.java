// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.manager;

import io.openim.android.sdk.IMServer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;

import java.util.Collections;
import java.util.List;

/** Conversation IDs are "single_<userID>" and "group_<groupID>". */
public class ConversationManager {
    public void setOnConversationListener(OnConversationListener listener) {
        IMServer.setConversationListener(listener);
    }

    /** Pinned first, then by latest message, newest first. */
    public void getAllConversationList(OnBase<List<ConversationInfo>> base) {
        IMServer.conversations(base);
    }

    /** sessionType 1 single (sourceID a user), 2 group; created empty on first ask. */
    public void getOneConversation(OnBase<ConversationInfo> base, String sourceID, long sessionType) {
        IMServer.conversation(base, sourceID, sessionType);
    }

    /** Deletes the conversation and its messages from the local store. */
    public void deleteConversationFromLocalStorage(OnBase<String> base, String conversationID) {
        IMServer.clear(base, conversationID, true);
    }

    /** msgIDs are clientMsgIDs; null or empty marks all. */
    public void markMessageAsReadByConID(OnBase<String> base, String conversationID, List<String> msgIDs) {
        IMServer.markRead(base, conversationID, msgIDs);
    }

    public void pinConversation(OnBase<String> base, String conversationID, boolean isPinned) {
        IMServer.editConversations(base, Collections.singletonList(conversationID), c -> c.setPinned(isPinned));
    }

    /** opt 0 normal, 2 do not disturb (left out of the total unread count). */
    public void setConversationRecvMessageOpt(OnBase<String> base, List<String> conversationIDs, int opt) {
        IMServer.editConversations(base, conversationIDs, c -> c.setRecvMsgOpt(opt));
    }

    public void setOneConversationPrivateChat(OnBase<String> base, String conversationID, boolean isPrivate) {
        IMServer.editConversations(base, Collections.singletonList(conversationID), c -> c.setPrivateChat(isPrivate));
    }

    public void setOneConversationBurnDuration(OnBase<String> base, String conversationID, int burnDuration) {
        IMServer.editConversations(base, Collections.singletonList(conversationID), c -> c.setBurnDuration(burnDuration));
    }
}
