// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

/** Conversation IDs are "single_<userID>" and "group_<groupID>"; type 1 single, 2 group. latestMsg is the
 * latest message as JSON. Open (subclassed by the app) and Gson-serialized with these field names. */
public class ConversationInfo {
    private String conversationID;
    private int conversationType;
    private String userID;
    private String groupID;
    private String showName;
    private String faceURL;
    private int recvMsgOpt;
    private int unreadCount;
    private int groupAtType;
    private String latestMsg;
    private long latestMsgSendTime;
    private String draftText;
    private boolean isPinned;
    private boolean isPrivateChat;
    private int burnDuration;
    private boolean isNotInGroup;
    private String ex;

    public String getConversationID() { return conversationID; }
    public void setConversationID(String conversationID) { this.conversationID = conversationID; }

    public int getConversationType() { return conversationType; }
    public void setConversationType(int conversationType) { this.conversationType = conversationType; }

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }

    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }

    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }

    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }

    public int getRecvMsgOpt() { return recvMsgOpt; }
    public void setRecvMsgOpt(int recvMsgOpt) { this.recvMsgOpt = recvMsgOpt; }

    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }

    public int getGroupAtType() { return groupAtType; }
    public void setGroupAtType(int groupAtType) { this.groupAtType = groupAtType; }

    public String getLatestMsg() { return latestMsg; }
    public void setLatestMsg(String latestMsg) { this.latestMsg = latestMsg; }

    public long getLatestMsgSendTime() { return latestMsgSendTime; }
    public void setLatestMsgSendTime(long latestMsgSendTime) { this.latestMsgSendTime = latestMsgSendTime; }

    public String getDraftText() { return draftText; }
    public void setDraftText(String draftText) { this.draftText = draftText; }

    public boolean isPinned() { return isPinned; }
    public void setPinned(boolean isPinned) { this.isPinned = isPinned; }

    public boolean isPrivateChat() { return isPrivateChat; }
    public void setPrivateChat(boolean isPrivateChat) { this.isPrivateChat = isPrivateChat; }

    public int getBurnDuration() { return burnDuration; }
    public void setBurnDuration(int burnDuration) { this.burnDuration = burnDuration; }

    public boolean isNotInGroup() { return isNotInGroup; }
    public void setNotInGroup(boolean isNotInGroup) { this.isNotInGroup = isNotInGroup; }

    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
}
