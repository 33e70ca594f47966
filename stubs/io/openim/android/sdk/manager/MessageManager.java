// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.manager;

import io.openim.android.sdk.IMServer;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AtElem;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.LocationElem;
import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.QuoteElem;
import io.openim.android.sdk.models.SoundElem;
import io.openim.android.sdk.models.VideoElem;
import open_im_sdk_callback.SendMsgCallBack;

import java.util.List;

/**
 * The create calls give a new message of the logged-in user (status 1) of content type 101 text, 102
 * picture, 103 sound, 104 video, 106 @ text, 107 merger, 109 location, 110 custom or 114 quote.
 */
public class MessageManager {
    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        IMServer.setMsgListener(listener);
    }

    public Message createTextMessage(String text) {
        Message m = IMServer.create(null, 101);
        m.setContent(text);
        return m;
    }

    public Message createTextAtMessage(String text, List<String> atUserIDList, List<AtUserInfo> atUserInfoList,
            Message quoteMessage) {
        Message m = IMServer.create(null, 106);
        AtElem e = new AtElem();
        e.setText(text);
        e.setAtUserList(atUserIDList);
        e.setAtUsersInfo(atUserInfoList);
        e.setQuoteMessage(quoteMessage);
        m.setAtElem(e);
        m.setContent(text);
        return m;
    }

    public Message createQuoteMessage(String text, Message message) {
        Message m = IMServer.create(null, 114);
        QuoteElem e = new QuoteElem();
        e.setText(text);
        e.setQuoteMessage(message);
        m.setQuoteElem(e);
        m.setContent(text);
        return m;
    }

    public Message createImageMessageByURL(PictureInfo sourcePicture, PictureInfo bigPicture, PictureInfo snapshotPicture) {
        Message m = IMServer.create(null, 102);
        PictureElem e = new PictureElem();
        e.setSourcePicture(sourcePicture);
        e.setBigPicture(bigPicture);
        e.setSnapshotPicture(snapshotPicture);
        m.setPictureElem(e);
        return m;
    }

    public Message createSoundMessageByURL(SoundElem soundElem) {
        Message m = IMServer.create(null, 103);
        m.setSoundElem(soundElem);
        return m;
    }

    public Message createVideoMessageByURL(VideoElem videoElem) {
        Message m = IMServer.create(null, 104);
        m.setVideoElem(videoElem);
        return m;
    }

    public Message createLocationMessage(double latitude, double longitude, String description) {
        Message m = IMServer.create(null, 109);
        LocationElem e = new LocationElem();
        e.setLatitude(latitude);
        e.setLongitude(longitude);
        e.setDescription(description);
        m.setLocationElem(e);
        return m;
    }

    public Message createMergerMessage(List<Message> messageList, String title, List<String> summaryList) {
        Message m = IMServer.create(null, 107);
        MergeElem e = new MergeElem();
        e.setTitle(title);
        e.setAbstractList(summaryList);
        e.setMultiMessage(messageList);
        m.setMergeElem(e);
        return m;
    }

    public Message createCustomMessage(String data, String extension, String description) {
        Message m = IMServer.create(null, 110);
        CustomElem e = new CustomElem();
        e.setData(data);
        e.setExtension(extension);
        e.setDescription(description);
        m.setCustomElem(e);
        return m;
    }

    /** A new message of the logged-in user with the content of message. */
    public Message createForwardMessage(Message message) {
        return IMServer.create(message, message.getContentType());
    }

    /**
     * Sends to the user recvID, or to the group groupID when it is not empty: the message is stored
     * (status 2) in that conversation, the callback gets the stored copy, and the conversation listener
     * hears of the new or changed conversation. The push info is not used.
     */
    public void sendMessage(OnMsgSendCallback callback, Message message, String recvID, String groupID,
            OfflinePushInfo offlinePushInfo) {
        IMServer.send(callback, message, recvID, groupID);
    }

    /** Up to count messages before startMsg (newest when null), oldest first. */
    public void getHistoryMessageList(OnBase<List<Message>> base, String userID, String groupID, String conversationID,
            Message startMsg, int count) {
        IMServer.history(base, userID, groupID, conversationID, startMsg, count);
    }

    public void deleteMessageFromLocalStorage(OnBase<String> base, Message message) {
        IMServer.deleteMessage(base, message);
    }

    /** Own messages only; the stored message becomes type 111. */
    public void revokeMessage(OnBase<String> base, Message message) {
        IMServer.revoke(base, message);
    }

    public void typingStatusUpdate(OnBase<String> base, String recvID, String msgTip) {
        IMServer.typing(base, recvID);
    }

    /** msgIDs are clientMsgIDs; null or empty marks all. */
    public void markC2CMessageAsRead(OnBase<String> base, String userID, List<String> msgIDs) {
        IMServer.markRead(base, "single_" + userID, msgIDs);
    }

    public void markGroupMessageAsRead(OnBase<String> base, String groupID, List<String> msgIDs) {
        IMServer.markRead(base, "group_" + groupID, msgIDs);
    }

    public void clearC2CHistoryMessage(OnBase<String> base, String userID) {
        IMServer.clear(base, "single_" + userID, false);
    }

    public void clearGroupHistoryMessage(OnBase<String> base, String groupID) {
        IMServer.clear(base, "group_" + groupID, false);
    }

    public void deleteConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
        IMServer.clear(base, conversationID, true);
    }

    /** Answers onSuccess with the uploaded file's URL (the plain URL, which the app uses as is). */
    public void uploadFile(SendMsgCallBack callback, String filePath) {
        IMServer.upload(callback, filePath);
    }
}
