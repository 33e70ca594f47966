// Stand-in for the IM SDK's native core and for the IM server: one logged-in user's IM data, in memory for the life of the process.
package io.openim.android.sdk;

import com.google.gson.Gson;

import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.UserInfo;
import open_im_sdk_callback.Base;
import open_im_sdk_callback.SendMsgCallBack;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The SDK's core is native code that can't load here and its server is outside this project, so this
 * class is both: the server's users, groups and routing, and the local store (conversations and
 * messages) of the one logged-in user. OpenIMClient, its managers and Open_im_sdk call its client
 * side; every callback answers synchronously on the caller's thread. Objects handed out are copies.
 *
 * <p>Entries for hosts and tests (the server's part; nothing in the app calls them):
 * <ul>
 * <li>{@link #seedUser} and {@link #seedGroup} put in the users and groups (with members) the server knows.
 * <li>{@link #deliver} pushes a message from another user (sendID), a group (groupID set) or the system
 *     to the logged-in user, as the server would: stored, counted unread, onRecvNewMessage and the
 *     conversation listener fired.
 * <li>{@link #expireLogin} expires the current login: calls answer {@link #ERR_LOGIN_EXPIRED} until the next login.
 * <li>{@link #setUploader} takes uploaded files; without one, uploadFile copies the file into a local
 *     store and answers its file:// URL.
 * </ul>
 */
public final class IMServer {
    /** Error codes: bad arguments, not logged in, no such record, not a group member, upload failed, login expired. */
    public static final int ERR_ARGS = 1001, ERR_NOT_LOGIN = 1002, ERR_NOT_FOUND = 1004, ERR_NOT_IN_GROUP = 1204,
            ERR_UPLOAD = 1301, ERR_LOGIN_EXPIRED = 905;

    /** Takes an uploaded file and answers the URL it can be fetched from. */
    public interface Uploader {
        String upload(File file) throws Exception;
    }

    private interface Err {
        void onError(int code, String error);
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, GroupInfo> groups = new HashMap<>();
    private static final Map<String, List<GroupMembersInfo>> members = new HashMap<>();
    // the local store, kept for its owner (the last user to log in) across a logout
    private static final Map<String, ConversationInfo> conversations = new HashMap<>();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static String userID, owner;
    private static boolean expired;
    private static int totalUnread;
    private static long seq;
    private static Uploader uploader;
    private static OnConnListener connListener;
    private static OnAdvanceMsgListener msgListener;
    private static OnConversationListener conversationListener;

    private IMServer() {
    }

    // ---- entries for hosts and tests ----

    public static synchronized void seedUser(UserInfo user) {
        users.put(user.getUserID(), copy(user, UserInfo.class));
    }

    /** Members may be null, which keeps the group's memberCount as given. */
    public static synchronized void seedGroup(GroupInfo group, List<GroupMembersInfo> groupMembers) {
        GroupInfo g = copy(group, GroupInfo.class);
        List<GroupMembersInfo> list = new ArrayList<>();
        if (groupMembers != null) {
            for (GroupMembersInfo m : groupMembers) list.add(copy(m, GroupMembersInfo.class));
            for (GroupMembersInfo m : list) m.setGroupID(g.getGroupID());
            g.setMemberCount(list.size());
        }
        groups.put(g.getGroupID(), g);
        members.put(g.getGroupID(), list);
    }

    /**
     * Delivers a message to the logged-in user. The caller sets sendID, contentType and the content or
     * element, plus groupID for a group message; sendTime (default now), the sender's nickname and face
     * (default from the seeded user) and clientMsgID are optional. A typing message (113) is passed on
     * without being stored. Returns the stored message.
     */
    public static synchronized Message deliver(Message message) {
        if (userID == null) throw new IllegalStateException("no user is logged in");
        Message m = copy(message, Message.class);
        boolean group = !empty(m.getGroupID());
        UserInfo sender = users.get(m.getSendID());
        if (m.getClientMsgID() == null) m.setClientMsgID(newID());
        if (m.getSendTime() == 0) m.setSendTime(System.currentTimeMillis());
        if (m.getCreateTime() == 0) m.setCreateTime(m.getSendTime());
        if (m.getSenderNickname() == null && sender != null) m.setSenderNickname(sender.getNickname());
        if (m.getSenderFaceUrl() == null && sender != null) m.setSenderFaceUrl(sender.getFaceURL());
        m.setSessionType(group ? 2 : 1);
        m.setRecvID(group ? m.getGroupID() : userID);
        if (m.getAtElem() != null) {
            List<String> at = m.getAtElem().getAtUserList();
            m.getAtElem().setAtSelf(at != null && at.contains(userID));
        }
        if (m.getContentType() == 113) {
            if (msgListener != null) msgListener.onRecvNewMessage(copy(m, Message.class));
            return m;
        }
        m.setRead(m.getContentType() >= 1200); // notifications are not counted unread
        String sourceID = group ? m.getGroupID() : m.getSendID();
        boolean isNew = !conversations.containsKey(conversationID(m.getSessionType(), sourceID));
        ConversationInfo c = store(m, sourceID);
        if (m.getAtElem() != null && m.getAtElem().isAtSelf()) c.setGroupAtType(1);
        if (msgListener != null) msgListener.onRecvNewMessage(copy(m, Message.class));
        changed(c, isNew);
        return copy(m, Message.class);
    }

    public static synchronized void expireLogin() {
        if (userID == null) return;
        expired = true;
        if (connListener != null) connListener.onUserTokenExpired();
    }

    public static synchronized void setUploader(Uploader upload) {
        uploader = upload;
    }

    // ---- client side: login and listeners ----

    public static synchronized void setConnListener(OnConnListener listener) {
        connListener = listener;
    }

    public static synchronized void setMsgListener(OnAdvanceMsgListener listener) {
        msgListener = listener;
    }

    public static synchronized void setConversationListener(OnConversationListener listener) {
        conversationListener = listener;
    }

    /** Any non-empty token is accepted; a different user than the store's owner starts with an empty store. */
    public static synchronized void login(OnBase<String> cb, String uid, String token) {
        if (empty(uid) || empty(token)) {
            cb.onError(ERR_ARGS, "empty user ID or token");
            return;
        }
        if (!uid.equals(owner)) {
            conversations.clear();
            messages.clear();
            totalUnread = 0;
            owner = uid;
        }
        userID = uid;
        expired = false;
        if (connListener != null) {
            connListener.onConnecting();
            connListener.onConnectSuccess();
        }
        cb.onSuccess("");
        if (conversationListener != null) {
            conversationListener.onSyncServerStart();
            conversationListener.onSyncServerFinish();
        }
    }

    public static synchronized void logout(OnBase<String> cb) {
        if (userID == null) {
            cb.onError(ERR_NOT_LOGIN, "not logged in");
            return;
        }
        userID = null;
        cb.onSuccess("");
    }

    /** The logged-in user's ID, or "" when nobody is logged in. */
    public static synchronized String loginUserID() {
        return userID == null ? "" : userID;
    }

    // ---- client side: messages ----

    /** Stamps a new message of the logged-in user; from (copied) gives the content of a forwarded message. */
    public static synchronized Message create(Message from, int contentType) {
        Message m = from == null ? new Message() : copy(from, Message.class);
        UserInfo me = userID == null ? null : users.get(userID);
        long now = System.currentTimeMillis();
        m.setClientMsgID(newID());
        m.setServerMsgID(null);
        m.setSendID(userID);
        m.setRecvID(null);
        m.setGroupID(null);
        m.setSessionType(0);
        m.setSenderNickname(me == null ? null : me.getNickname());
        m.setSenderFaceUrl(me == null ? null : me.getFaceURL());
        m.setCreateTime(now);
        m.setSendTime(now);
        m.setSeq(0);
        m.setRead(false);
        m.setStatus(1);
        m.setEx(null);
        m.setContentType(contentType);
        return m;
    }

    /** Stores the message in the single conversation with recvID, or the group conversation of groupID. */
    public static synchronized void send(OnMsgSendCallback cb, Message message, String recvID, String groupID) {
        if (refused(cb::onError)) return;
        boolean group = !empty(groupID);
        if (message == null || (!group && empty(recvID))) {
            cb.onError(ERR_ARGS, "no message or no receiver");
            return;
        }
        if (group && !isMember(groupID, userID)) {
            cb.onError(ERR_NOT_IN_GROUP, "not a member of group " + groupID);
            return;
        }
        Message m = copy(message, Message.class);
        if (m.getClientMsgID() == null) m.setClientMsgID(newID());
        m.setSendID(userID);
        m.setSessionType(group ? 2 : 1);
        m.setRecvID(group ? groupID : recvID);
        m.setGroupID(group ? groupID : "");
        m.setSendTime(System.currentTimeMillis());
        String sourceID = group ? groupID : recvID;
        boolean isNew = !conversations.containsKey(conversationID(m.getSessionType(), sourceID));
        ConversationInfo c = store(m, sourceID);
        cb.onSuccess(copy(m, Message.class));
        changed(c, isNew);
    }

    /**
     * Up to count messages before startMsg (or the newest when it is null), oldest first. The
     * conversation is conversationID, else the group's, else the single chat with peerID.
     */
    public static synchronized void history(OnBase<List<Message>> cb, String peerID, String groupID,
            String conversationID, Message startMsg, int count) {
        if (refused(cb::onError)) return;
        String id = !empty(conversationID) ? conversationID : !empty(groupID) ? "group_" + groupID : "single_" + peerID;
        List<Message> l = messages.getOrDefault(id, Collections.emptyList());
        int end = startMsg == null ? l.size() : indexOf(l, startMsg.getClientMsgID());
        List<Message> page = new ArrayList<>();
        for (int i = Math.max(0, end - count); i < end; i++) page.add(copy(l.get(i), Message.class));
        cb.onSuccess(page);
    }

    /** Deleting a message that is not stored succeeds: nothing of it is left. */
    public static synchronized void deleteMessage(OnBase<String> cb, Message message) {
        if (refused(cb::onError)) return;
        Message m = message == null ? null : stored(message.getClientMsgID());
        if (m != null) messages.get(conversationOf(m)).remove(m);
        cb.onSuccess("");
        if (m != null) changed(sync(conversations.get(conversationOf(m))), false);
    }

    /** Only the logged-in user's own messages; a revoked message becomes type 111. */
    public static synchronized void revoke(OnBase<String> cb, Message message) {
        if (refused(cb::onError)) return;
        Message m = message == null ? null : stored(message.getClientMsgID());
        if (m == null || !userID.equals(m.getSendID())) {
            cb.onError(m == null ? ERR_NOT_FOUND : ERR_ARGS, "no own message to revoke");
            return;
        }
        m.setContentType(111);
        cb.onSuccess("");
        changed(sync(conversations.get(conversationOf(m))), false);
    }

    /** The typing tip goes to the peer through the server; nothing is stored. */
    public static synchronized void typing(OnBase<String> cb, String recvID) {
        if (refused(cb::onError)) return;
        if (empty(recvID)) cb.onError(ERR_ARGS, "no receiver");
        else cb.onSuccess("");
    }

    /** Marks the received messages msgIDs (all when null or empty) as read, and the conversation's @ as seen. */
    public static synchronized void markRead(OnBase<String> cb, String conversationID, List<String> msgIDs) {
        if (refused(cb::onError)) return;
        ConversationInfo c = conversations.get(conversationID);
        if (c == null) {
            cb.onError(ERR_NOT_FOUND, "no conversation " + conversationID);
            return;
        }
        for (Message m : list(conversationID)) {
            if (msgIDs == null || msgIDs.isEmpty() || msgIDs.contains(m.getClientMsgID())) m.setRead(true);
        }
        c.setGroupAtType(0);
        cb.onSuccess("");
        changed(sync(c), false);
    }

    public static synchronized void updateMessageEx(Base cb, String clientMsgID, String ex) {
        if (refused(cb::onError)) return;
        Message m = stored(clientMsgID);
        if (m == null) {
            cb.onError(ERR_NOT_FOUND, "no message " + clientMsgID);
            return;
        }
        m.setEx(ex);
        sync(conversations.get(conversationOf(m)));
        cb.onSuccess("");
    }

    public static void upload(SendMsgCallBack cb, String filePath) {
        Uploader up;
        synchronized (IMServer.class) {
            if (refused(cb::onError)) return;
            up = uploader;
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            cb.onError(ERR_ARGS, "no such file: " + filePath);
            return;
        }
        String url;
        try {
            if (up != null) {
                url = up.upload(file);
            } else {
                Path dir = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"), "im-uploads"));
                Path to = dir.resolve(newID() + "-" + file.getName());
                Files.copy(file.toPath(), to);
                url = to.toUri().toString();
            }
        } catch (Exception e) {
            cb.onError(ERR_UPLOAD, String.valueOf(e.getMessage()));
            return;
        }
        cb.onProgress(100);
        cb.onSuccess(url);
    }

    // ---- client side: conversations ----

    /** Pinned first, then the latest message first. */
    public static synchronized void conversations(OnBase<List<ConversationInfo>> cb) {
        if (refused(cb::onError)) return;
        List<ConversationInfo> l = new ArrayList<>();
        for (ConversationInfo c : conversations.values()) l.add(out(c));
        l.sort((a, b) -> a.isPinned() != b.isPinned() ? (a.isPinned() ? -1 : 1)
                : Long.compare(b.getLatestMsgSendTime(), a.getLatestMsgSendTime()));
        cb.onSuccess(l);
    }

    /** The conversation with a user (sessionType 1) or group (2), created empty on first ask. */
    public static synchronized void conversation(OnBase<ConversationInfo> cb, String sourceID, long sessionType) {
        if (refused(cb::onError)) return;
        if (empty(sourceID) || (sessionType != 1 && sessionType != 2)) {
            cb.onError(ERR_ARGS, "no source ID or bad session type");
            return;
        }
        cb.onSuccess(out(conversation((int) sessionType, sourceID)));
    }

    public static synchronized void editConversations(OnBase<String> cb, List<String> conversationIDs,
            Consumer<ConversationInfo> edit) {
        if (refused(cb::onError)) return;
        if (conversationIDs == null || conversationIDs.isEmpty() || !conversations.keySet().containsAll(conversationIDs)) {
            cb.onError(ERR_NOT_FOUND, "no conversation " + conversationIDs);
            return;
        }
        for (String id : conversationIDs) edit.accept(conversations.get(id));
        cb.onSuccess("");
        for (String id : conversationIDs) changed(conversations.get(id), false);
    }

    /** Drops the conversation's messages and, when delete, the conversation itself. */
    public static synchronized void clear(OnBase<String> cb, String conversationID, boolean delete) {
        if (refused(cb::onError)) return;
        messages.remove(conversationID);
        ConversationInfo c = delete ? conversations.remove(conversationID) : conversations.get(conversationID);
        cb.onSuccess("");
        if (c != null && !delete) changed(sync(c), false);
        else changedTotal();
    }

    // ---- client side: groups and users ----

    public static synchronized void groupsInfo(OnBase<List<GroupInfo>> cb, List<String> groupIDs) {
        if (refused(cb::onError)) return;
        List<GroupInfo> l = new ArrayList<>();
        if (groupIDs != null) {
            for (String id : groupIDs) if (groups.containsKey(id)) l.add(copy(groups.get(id), GroupInfo.class));
        }
        cb.onSuccess(l);
    }

    public static synchronized void setGroupStatus(OnBase<String> cb, String groupID, int status) {
        if (refused(cb::onError)) return;
        GroupInfo g = groups.get(groupID);
        if (g == null) {
            cb.onError(ERR_NOT_FOUND, "no group " + groupID);
            return;
        }
        g.setStatus(status);
        cb.onSuccess("");
        // the server tells the group of a (un)mute with a notification: 1514 muted, 1515 not
        Message n = new Message();
        n.setSendID(userID);
        n.setGroupID(groupID);
        n.setContentType(status == 3 ? 1514 : 1515);
        n.setNotificationElem(new NotificationElem());
        n.getNotificationElem().setDefaultTips(status == 3 ? "全员禁言已开启" : "全员禁言已关闭");
        if (isMember(groupID, userID)) deliver(n);
    }

    public static synchronized void groupMembers(OnBase<List<GroupMembersInfo>> cb, String groupID,
            Predicate<GroupMembersInfo> keep, int offset, int count) {
        if (refused(cb::onError)) return;
        if (!groups.containsKey(groupID)) {
            cb.onError(ERR_NOT_FOUND, "no group " + groupID);
            return;
        }
        List<GroupMembersInfo> l = new ArrayList<>();
        for (GroupMembersInfo m : members.get(groupID)) if (keep.test(m)) l.add(copy(m, GroupMembersInfo.class));
        cb.onSuccess(new ArrayList<>(l.subList(Math.min(offset, l.size()), (int) Math.min(l.size(), (long) offset + count))));
    }

    public static synchronized void usersInfo(OnBase<List<UserInfo>> cb, List<String> userIDs) {
        if (refused(cb::onError)) return;
        List<UserInfo> l = new ArrayList<>();
        if (userIDs != null) for (String id : userIDs) if (users.containsKey(id)) l.add(copy(users.get(id), UserInfo.class));
        cb.onSuccess(l);
    }

    // ---- the store ----

    private static boolean refused(Err cb) {
        int code = userID == null ? ERR_NOT_LOGIN : expired ? ERR_LOGIN_EXPIRED : 0;
        if (code != 0) cb.onError(code, code == ERR_NOT_LOGIN ? "not logged in" : "login expired");
        return code != 0;
    }

    private static ConversationInfo store(Message m, String sourceID) {
        m.setStatus(2);
        m.setSeq(++seq);
        if (m.getServerMsgID() == null) m.setServerMsgID(newID());
        ConversationInfo c = conversation(m.getSessionType(), sourceID);
        list(c.getConversationID()).add(m);
        return sync(c);
    }

    private static String conversationID(int sessionType, String sourceID) {
        return (sessionType == 2 ? "group_" : "single_") + sourceID;
    }

    private static String conversationOf(Message m) {
        return m.getSessionType() == 2 ? "group_" + m.getGroupID()
                : "single_" + (userID.equals(m.getSendID()) ? m.getRecvID() : m.getSendID());
    }

    private static ConversationInfo conversation(int sessionType, String sourceID) {
        String id = conversationID(sessionType, sourceID);
        ConversationInfo c = conversations.get(id);
        if (c == null) {
            c = new ConversationInfo();
            c.setConversationID(id);
            c.setConversationType(sessionType);
            if (sessionType == 2) c.setGroupID(sourceID);
            else c.setUserID(sourceID);
            c.setLatestMsg("");
            conversations.put(id, c);
        }
        return c;
    }

    private static List<Message> list(String conversationID) {
        return messages.computeIfAbsent(conversationID, k -> new ArrayList<>());
    }

    private static Message stored(String clientMsgID) {
        for (List<Message> l : messages.values()) {
            int i = indexOf(l, clientMsgID);
            if (i >= 0) return l.get(i);
        }
        return null;
    }

    private static int indexOf(List<Message> l, String clientMsgID) {
        for (int i = 0; i < l.size(); i++) if (Objects.equals(l.get(i).getClientMsgID(), clientMsgID)) return i;
        return -1;
    }

    /** Sets the conversation's latest message and unread count from its stored messages. */
    private static ConversationInfo sync(ConversationInfo c) {
        List<Message> l = list(c.getConversationID());
        Message last = l.isEmpty() ? null : l.get(l.size() - 1);
        c.setLatestMsg(last == null ? "" : GSON.toJson(last));
        if (last != null) c.setLatestMsgSendTime(last.getSendTime());
        int unread = 0;
        for (Message m : l) if (!m.isRead() && !userID.equals(m.getSendID())) unread++;
        c.setUnreadCount(unread);
        return c;
    }

    /** Names, faces and membership come from the server's current data. */
    private static ConversationInfo out(ConversationInfo c) {
        if (c.getConversationType() == 2) {
            GroupInfo g = groups.get(c.getGroupID());
            c.setShowName(g != null && g.getGroupName() != null ? g.getGroupName() : c.getGroupID());
            c.setFaceURL(g == null ? null : g.getFaceURL());
            c.setNotInGroup(!isMember(c.getGroupID(), userID));
        } else {
            UserInfo u = users.get(c.getUserID());
            c.setShowName(u != null && u.getNickname() != null ? u.getNickname() : c.getUserID());
            c.setFaceURL(u == null ? null : u.getFaceURL());
        }
        return copy(c, ConversationInfo.class);
    }

    private static void changed(ConversationInfo c, boolean isNew) {
        if (conversationListener != null) {
            List<ConversationInfo> l = new ArrayList<>(Collections.singletonList(out(c)));
            if (isNew) conversationListener.onNewConversation(l);
            else conversationListener.onConversationChanged(l);
        }
        changedTotal();
    }

    /** The total leaves out conversations that are not to disturb (recvMsgOpt other than 0). */
    private static void changedTotal() {
        int total = 0;
        for (ConversationInfo c : conversations.values()) if (c.getRecvMsgOpt() == 0) total += c.getUnreadCount();
        if (total != totalUnread && conversationListener != null) conversationListener.onTotalUnreadMessageCountChanged(total);
        totalUnread = total;
    }

    private static boolean isMember(String groupID, String uid) {
        for (GroupMembersInfo m : members.getOrDefault(groupID, Collections.emptyList())) {
            if (Objects.equals(m.getUserID(), uid)) return true;
        }
        return false;
    }

    private static <T> T copy(T o, Class<T> type) {
        return GSON.fromJson(GSON.toJson(o), type);
    }

    private static String newID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
