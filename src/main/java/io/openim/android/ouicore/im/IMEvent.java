/*
 * Fans out the SDK's message and conversation callbacks to any number of app listeners.
 * getInstance lazily creates the single instance under a class lock and registers it with the
 * SDK's message and conversation managers at that moment. Listeners added through getInstance
 * therefore receive events only once that first call has run. Each callback walks its
 * copy-on-write list and forwards the same arguments unchanged.
 */
package io.openim.android.ouicore.im;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;

/**
 * The SDK takes one message listener and one conversation listener: this is both, registered on
 * first use, and passes every event on to the listeners added here.
 */
public class IMEvent implements OnAdvanceMsgListener, OnConversationListener {
    private static IMEvent instance;
    /**
     * Copy-on-write lists let a listener add or remove itself while an event is being forwarded.
     * Each loop walks a snapshot, so the change takes effect from the next event.
     */
    private final List<OnAdvanceMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    public static synchronized IMEvent getInstance() {
        if (instance == null) {
            instance = new IMEvent();
            // Registration runs only when the instance is first created, so the SDK is handed this
            // instance once.
            OpenIMClient.getInstance().messageManager.setAdvancedMsgListener(instance);
            OpenIMClient.getInstance().conversationManager.setOnConversationListener(instance);
        }
        return instance;
    }

    public void addAdvanceMsgListener(OnAdvanceMsgListener l) {
        // Adding a listener that is already present (by equals) does nothing, so each event
        // reaches it once.
        if (!msgListeners.contains(l)) msgListeners.add(l);
    }

    public void removeAdvanceMsgListener(OnAdvanceMsgListener l) {
        // Removing a listener that was never added leaves the list as it is.
        msgListeners.remove(l);
    }

    public void addConversationListener(OnConversationListener l) {
        if (!conversationListeners.contains(l)) conversationListeners.add(l);
    }

    public void removeConversationListener(OnConversationListener l) {
        conversationListeners.remove(l);
    }

    @Override
    public void onRecvNewMessage(Message msg) {
        // A listener that throws ends the loop, so the listeners after it miss that event.
        for (OnAdvanceMsgListener l : msgListeners) l.onRecvNewMessage(msg);
    }

    @Override
    public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
        for (OnAdvanceMsgListener l : msgListeners) l.onRecvC2CReadReceipt(list);
    }

    @Override
    public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
        for (OnAdvanceMsgListener l : msgListeners) l.onRecvGroupMessageReadReceipt(list);
    }

    @Override
    public void onRecvMessageRevoked(String msgId) {
        for (OnAdvanceMsgListener l : msgListeners) l.onRecvMessageRevoked(msgId);
    }

    @Override
    public void onRecvMessageRevokedV2(RevokedInfo info) {
        for (OnAdvanceMsgListener l : msgListeners) l.onRecvMessageRevokedV2(info);
    }

    @Override
    public void onSyncServerStart() {
        for (OnConversationListener l : conversationListeners) l.onSyncServerStart();
    }

    @Override
    public void onSyncServerFinish() {
        for (OnConversationListener l : conversationListeners) l.onSyncServerFinish();
    }

    @Override
    public void onSyncServerFailed() {
        for (OnConversationListener l : conversationListeners) l.onSyncServerFailed();
    }

    @Override
    public void onNewConversation(List<ConversationInfo> list) {
        for (OnConversationListener l : conversationListeners) l.onNewConversation(list);
    }

    @Override
    public void onConversationChanged(List<ConversationInfo> list) {
        for (OnConversationListener l : conversationListeners) l.onConversationChanged(list);
    }

    @Override
    public void onTotalUnreadMessageCountChanged(int count) {
        for (OnConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(count);
    }
}
