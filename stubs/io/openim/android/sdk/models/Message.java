// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

/** sessionType 1 single, 2 group; status 1 sending, 2 sent, 3 failed; content is the text of text, @ and quote
 * messages; ext is a slot for the UI, never serialized. Equality is identity. */
public class Message {
    private String clientMsgID;
    private String serverMsgID;
    private long createTime;
    private long sendTime;
    private int sessionType;
    private String sendID;
    private String recvID;
    private String senderNickname;
    private String senderFaceUrl;
    private String groupID;
    private int contentType;
    private String content;
    private long seq;
    private boolean isRead;
    private int status;
    private String ex;
    private transient Object ext;
    private PictureElem pictureElem;
    private SoundElem soundElem;
    private VideoElem videoElem;
    private FileElem fileElem;
    private AtElem atElem;
    private QuoteElem quoteElem;
    private LocationElem locationElem;
    private MergeElem mergeElem;
    private CustomElem customElem;
    private NotificationElem notificationElem;

    public String getClientMsgID() { return clientMsgID; }
    public void setClientMsgID(String clientMsgID) { this.clientMsgID = clientMsgID; }

    public String getServerMsgID() { return serverMsgID; }
    public void setServerMsgID(String serverMsgID) { this.serverMsgID = serverMsgID; }

    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }

    public int getSessionType() { return sessionType; }
    public void setSessionType(int sessionType) { this.sessionType = sessionType; }

    public String getSendID() { return sendID; }
    public void setSendID(String sendID) { this.sendID = sendID; }

    public String getRecvID() { return recvID; }
    public void setRecvID(String recvID) { this.recvID = recvID; }

    public String getSenderNickname() { return senderNickname; }
    public void setSenderNickname(String senderNickname) { this.senderNickname = senderNickname; }

    public String getSenderFaceUrl() { return senderFaceUrl; }
    public void setSenderFaceUrl(String senderFaceUrl) { this.senderFaceUrl = senderFaceUrl; }

    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }

    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }

    public boolean isRead() { return isRead; }
    public void setRead(boolean isRead) { this.isRead = isRead; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }

    public Object getExt() { return ext; }
    public void setExt(Object ext) { this.ext = ext; }

    public PictureElem getPictureElem() { return pictureElem; }
    public void setPictureElem(PictureElem pictureElem) { this.pictureElem = pictureElem; }

    public SoundElem getSoundElem() { return soundElem; }
    public void setSoundElem(SoundElem soundElem) { this.soundElem = soundElem; }

    public VideoElem getVideoElem() { return videoElem; }
    public void setVideoElem(VideoElem videoElem) { this.videoElem = videoElem; }

    public FileElem getFileElem() { return fileElem; }
    public void setFileElem(FileElem fileElem) { this.fileElem = fileElem; }

    public AtElem getAtElem() { return atElem; }
    public void setAtElem(AtElem atElem) { this.atElem = atElem; }

    public QuoteElem getQuoteElem() { return quoteElem; }
    public void setQuoteElem(QuoteElem quoteElem) { this.quoteElem = quoteElem; }

    public LocationElem getLocationElem() { return locationElem; }
    public void setLocationElem(LocationElem locationElem) { this.locationElem = locationElem; }

    public MergeElem getMergeElem() { return mergeElem; }
    public void setMergeElem(MergeElem mergeElem) { this.mergeElem = mergeElem; }

    public CustomElem getCustomElem() { return customElem; }
    public void setCustomElem(CustomElem customElem) { this.customElem = customElem; }

    public NotificationElem getNotificationElem() { return notificationElem; }
    public void setNotificationElem(NotificationElem notificationElem) { this.notificationElem = notificationElem; }
}
