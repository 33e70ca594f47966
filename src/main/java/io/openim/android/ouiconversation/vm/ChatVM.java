package io.openim.android.ouiconversation.vm;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.quamedex.dealplanet.flutter.RouterManager;
import com.quamedex.dealplanet.modle.RedPkg;
import com.quamedex.dealplanet.net.Api;
import com.quamedex.dealplanet.net.ApiResponse;
import com.quamedex.dealplanet.rtc.RTCManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.ForwardActivity;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.entity.NotificationMsg;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import open_im_sdk.Open_im_sdk;
import open_im_sdk_callback.Base;

/**
 * One chat (a user, a group, or a conversation by ID) on the IM client: its messages newest first
 * (position 0 is the newest, at the bottom of the reversed list), paging, sending, receiving, read
 * receipts, typing, @ members, reply, mute and group state, burn-after-reading and the pages it opens.
 */
public class ChatVM extends ViewModel implements OnAdvanceMsgListener, OnConversationListener {
    public interface ViewAction {
        void scrollToPosition(int position);

        int findLastCompletelyVisibleItemPosition();

        void closePage();
    }

    /** Page size of the history. */
    private static final int PAGE = 20;
    /** A typing tip is shown this long after the peer's last typing message. */
    private static final long TYPING_MS = 5000;

    public boolean isSingleChat = true, hasPermission, viewPause;
    public String userID = "", groupID = "", conversationID, myUserId;
    /** count: the loaded size from which scrolling to the top asks for the next page; realSize: messages loaded from history. */
    public int groupType, count = PAGE, realSize;
    public Message startMsg, forwardMsg;
    /** Multi-select is on: the messages show their check box and the page its bottom actions. */
    public MutableLiveData<Boolean> multipleSelect = new MutableLiveData<>(false);
    /** The chosen messages go to the forward target one by one, not merged into one. */
    public boolean forwardEach;
    public MutableLiveData<List<Message>> messages = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<NotificationMsg> notificationMsg = new MutableLiveData<>();
    public MutableLiveData<Boolean> typing = new MutableLiveData<>(false);
    public MutableLiveData<List<String>> emojiMessages = new MutableLiveData<>(new ArrayList<>());
    /** The members @-ed in the input: sendID and senderNickname are the member's. */
    public MutableLiveData<List<Message>> atMessages = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<Message> replyMessage = new MutableLiveData<>();
    public MutableLiveData<ConversationInfo> conversationInfo = new MutableLiveData<>();
    /** The members just chosen, for the input to append. */
    public MutableLiveData<List<Message>> atInputMessages = new MutableLiveData<>(new ArrayList<>());
    /** Text for the input to append. */
    public MutableLiveData<String> inpoutIngMessages = new MutableLiveData<>();
    public MutableLiveData<GroupInfo> groupInfo = new MutableLiveData<>();
    /** clientMsgIDs of the messages that @ me and were not seen yet. */
    public MutableLiveData<List<String>> atMsgClientIds = new MutableLiveData<>(new ArrayList<>());
    /** clientMsgIDs of the new messages that arrived while the newest ones were out of view. */
    public MutableLiveData<HashSet<String>> msgCount = new MutableLiveData<>(new HashSet<>());
    public MutableLiveData<RedPkg> showRedPkgDialog = new MutableLiveData<>();
    /** Each value toggles the burn-after-reading panel. */
    public MutableLiveData<Boolean> isShowBurnAfterRead = new MutableLiveData<>();
    /** A tapped avatar's message; the page checks whether its sender may be viewed. */
    public MutableLiveData<Message> requestUserInfo = new MutableLiveData<>();
    public MutableLiveData<String> inputMsg = new MutableLiveData<>("");

    private MessageAdapter adapter;
    private boolean noMore, listening;
    private final Runnable typingOff = () -> typing.setValue(false);

    private final OpenIMClient client = OpenIMClient.getInstance();

    /** Reads the chat's state (conversation, group, own role) and loads the newest page. */
    public void init() {
        myUserId = client.getLoginUserID();
        if (!listening) {
            IMEvent.getInstance().addAdvanceMsgListener(this);
            IMEvent.getInstance().addConversationListener(this);
            listening = true;
        }
        if (conversationID == null) client.conversationManager.getOneConversation(new Callback<ConversationInfo>() {
            @Override
            public void onSuccess(ConversationInfo data) {
                conversationInfo.setValue(data);
            }
        }, isSingleChat ? userID : groupID, isSingleChat ? 1 : 2);
        if (!isSingleChat) {
            client.groupManager.getGroupMembersInfo(new Callback<List<GroupMembersInfo>>() {
                @Override
                public void onSuccess(List<GroupMembersInfo> data) {
                    // owners (2 or 100) and admins (3 or 60) of either numbering
                    int role = data.isEmpty() ? 0 : data.get(0).getRoleLevel();
                    hasPermission = role == 2 || role == 3 || role >= 60;
                }
            }, groupID, Collections.singletonList(myUserId));
            refreshGroupInfo();
        }
        if (messages.getValue().isEmpty()) loadHistoryMessage();
    }

    /** The page is reused for another chat: what belongs to the old one goes. */
    public void onNewIntent() {
        messages.getValue().clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        startMsg = null;
        noMore = false;
        realSize = 0;
        count = PAGE;
        hasPermission = false;
        conversationInfo.setValue(null);
        groupInfo.setValue(null);
        replyMessage.setValue(null);
        multipleSelect.setValue(false);
        atMessages.getValue().clear();
        atMsgClientIds.setValue(new ArrayList<>());
        msgCount.setValue(new HashSet<>());
        typing.setValue(false);
    }

    private void refreshGroupInfo() {
        client.groupManager.getGroupsInfo(new Callback<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                if (!data.isEmpty()) groupInfo.setValue(data.get(0));
            }
        }, Collections.singletonList(groupID));
    }

    /** Also follows the page's pause and resume (viewPause) and lets the holders reach this model. */
    public void setMessageAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
        adapter.setMessages(messages.getValue());
        RecyclerView rv = adapter.getRecyclerView();
        if (rv == null) return;
        rv.setTag(this);
        if (rv.getContext() instanceof LifecycleOwner)
            ((LifecycleOwner) rv.getContext()).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    viewPause = false;
                }

                @Override
                public void onPause(LifecycleOwner owner) {
                    viewPause = true;
                }
            });
    }

    private ViewAction viewAction() {
        RecyclerView rv = adapter == null ? null : adapter.getRecyclerView();
        return rv != null && rv.getContext() instanceof ViewAction ? (ViewAction) rv.getContext() : null;
    }

    private Activity activity() {
        RecyclerView rv = adapter == null ? null : adapter.getRecyclerView();
        return rv != null && rv.getContext() instanceof Activity ? (Activity) rv.getContext() : null;
    }

    /** The next older page (the newest one first); the first page is published, later ones are inserted. */
    public void loadHistoryMessage() {
        if (noMore) return;
        client.messageManager.getHistoryMessageList(new Callback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> page) {
                List<Message> list = messages.getValue();
                noMore = page.size() < PAGE;
                Collections.reverse(page);
                int from = list.size();
                for (Message m : page) {
                    IMUtil.buildExpandInfo(m);
                    if (!m.isRead() && m.getAtElem() != null && m.getAtElem().isAtSelf()) addAt(m);
                }
                list.addAll(page);
                realSize += page.size();
                count = noMore ? Integer.MAX_VALUE : list.size();
                if (!list.isEmpty()) startMsg = list.get(list.size() - 1);
                if (from == 0) messages.setValue(list);
                else if (adapter != null) adapter.notifyItemRangeInserted(from, page.size());
            }
        }, isSingleChat ? userID : null, groupID, conversationID, startMsg, PAGE);
    }

    private void addAt(Message m) {
        List<String> ids = atMsgClientIds.getValue();
        if (!ids.contains(m.getClientMsgID())) ids.add(m.getClientMsgID());
        atMsgClientIds.setValue(ids);
    }

    /** Marks the received, unread messages at positions first..last as read; the counters drop them. */
    public void sendMsgReadReceipt(int first, int last) {
        List<Message> list = messages.getValue();
        if (first < 0 || viewPause) return;
        List<String> ids = new ArrayList<>();
        for (int i = first; i <= last && i < list.size(); i++) {
            Message m = list.get(i);
            if (!m.isRead() && !isOwn(m) && m.getContentType() < 1200) ids.add(m.getClientMsgID());
        }
        if (ids.isEmpty()) return;
        Callback<String> done = new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                for (Message m : list) if (ids.contains(m.getClientMsgID())) m.setRead(true);
                HashSet<String> unseen = msgCount.getValue();
                if (unseen.removeAll(ids)) msgCount.setValue(unseen);
                List<String> ats = atMsgClientIds.getValue();
                if (ats.removeAll(ids)) atMsgClientIds.setValue(ats);
            }
        };
        if (isSingleChat) client.messageManager.markC2CMessageAsRead(done, userID, ids);
        else client.messageManager.markGroupMessageAsRead(done, groupID, ids);
    }

    public void markReadByConID(String conversationID, List<String> msgIDs, OnBase<String> callback) {
        client.conversationManager.markMessageAsReadByConID(callback == null ? new Callback<>() : callback,
                conversationID, msgIDs);
    }

    /** Puts a message at the newest end; when the newest end is in view it stays there and is read. */
    public void addNewMsg(Message msg) {
        IMUtil.buildExpandInfo(msg);
        messages.getValue().add(0, msg);
        if (adapter != null) adapter.notifyItemInserted(0);
        ViewAction va = viewAction();
        RecyclerView rv = adapter == null ? null : adapter.getRecyclerView();
        boolean atNewest = rv == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() <= 0;
        if (isOwn(msg) || (atNewest && !viewPause)) {
            if (va != null) va.scrollToPosition(0);
            sendMsgReadReceipt(0, va == null ? 0 : Math.max(0, va.findLastCompletelyVisibleItemPosition()));
        } else if (msg.getContentType() < 1200) {
            HashSet<String> unseen = msgCount.getValue();
            unseen.add(msg.getClientMsgID());
            msgCount.setValue(unseen);
        }
    }

    /** The chat's history was cleared: so is the list. */
    public void clearCHistory(String id) {
        messages.getValue().clear();
        startMsg = null;
        noMore = true;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** The chat's settings page; a group's may ask (result "shouldClose") to close this page. */
    public void toChatMore() {
        Activity a = activity();
        if (a == null) return;
        String page = isSingleChat ? RouterManager.FLUTTER_PAGE_URL_CHAT_ROOM_MORE : groupType == 3
                ? RouterManager.FLUTTER_PAGE_URL_CHAT_GROUP_MORE_PLANET : RouterManager.FLUTTER_PAGE_URL_CHAT_GROUP_MORE_PERSON;
        RouterManager.openFlutterPageWithResult(a, page, chatArgs(), ChatActivity.CODE_DELETE_GROUP);
    }

    private HashMap<String, Object> chatArgs() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("Id", userID);
        args.put("group_id", groupID);
        args.put("group_type", groupType);
        ConversationInfo c = conversationInfo.getValue();
        if (c != null) args.put("conversationID", c.getConversationID());
        return args;
    }

    /** A Flutter page about this chat and one of its messages. */
    public void openPage(String page, Message msg) {
        HashMap<String, Object> args = chatArgs();
        args.put("client_msg_id", msg.getClientMsgID());
        RouterManager.openFlutterPage(page, args);
    }

    public int getPositionByClientId(String clientMsgID) {
        List<Message> list = messages.getValue();
        for (int i = 0; i < list.size(); i++) if (Objects.equals(list.get(i).getClientMsgID(), clientMsgID)) return i;
        return -1;
    }

    /** (clientMsgID, red packet state): the packet's message shows its new state. */
    public void updateMsgByClientId(Pair<?, ?> pair) {
        int i = getPositionByClientId(String.valueOf(pair.first));
        if (i < 0) return;
        Message m = messages.getValue().get(i);
        m.setEx(String.valueOf(pair.second));
        MsgExpand e = (MsgExpand) m.getExt();
        if (e.redPkg != null && pair.second instanceof Integer) e.redPkg.setState((Integer) pair.second);
        if (adapter != null) adapter.notifyItemChanged(i);
    }

    /** A red packet's bubble was tapped: its dialog shows the packet as the backend has it now. */
    public void openRedPkg(Message msg) {
        RedPkg pkg = ((MsgExpand) msg.getExt()).redPkg;
        observeOnce(Api.Companion.getService().getRedPkgDetail(pkgArgs(msg.getClientMsgID())), r -> {
            RedPkg now = r.isSuccess() && r.getData() != null ? r.getData() : pkg;
            now.setClientMsgID(msg.getClientMsgID());
            showRedPkgDialog.setValue(now);
        });
    }

    /** Opens the packet; what was got is kept as the message's state and the detail page opens. */
    public void receiveRedPkg(String clientMsgID, RedPkg pkg) {
        observeOnce(Api.Companion.getService().receiveRedPkg(pkgArgs(clientMsgID)), r -> {
            if (!r.isSuccess()) {
                ToastUtils.show(r.getMessage());
                return;
            }
            RedPkg got = r.getData() == null ? null : GsonHel.fromJson(GsonHel.toJson(r.getData()), RedPkg.class);
            int state = got == null ? 4 : got.getState();
            Open_im_sdk.updateSingleMessageExToLocalStorageByClientMsgID(new Base() {
                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onSuccess(String data) {
                    updateMsgByClientId(new Pair<>(clientMsgID, state));
                }
            }, clientMsgID, String.valueOf(state));
            goToRedPkgDetail(pkg, true);
        });
    }

    private HashMap<String, Object> pkgArgs(String clientMsgID) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("client_msg_id", clientMsgID);
        return args;
    }

    private static <T> void observeOnce(LiveData<ApiResponse<T>> live, androidx.core.util.Consumer<ApiResponse<T>> then) {
        live.observeForever(new androidx.lifecycle.Observer<ApiResponse<T>>() {
            @Override
            public void onChanged(ApiResponse<T> r) {
                live.removeObserver(this);
                then.accept(r);
            }
        });
    }

    public void goToRedPkgDetail(RedPkg pkg, boolean received) {
        HashMap<String, Object> args = chatArgs();
        args.put("client_msg_id", pkg.getClientMsgID());
        args.put("isReceive", received);
        RouterManager.openFlutterPage(isSingleChat ? RouterManager.FLUTTER_PAGE_RED_PKG_DETAIL
                : RouterManager.FLUTTER_PAGE_GROUP_RED_PKG_DETAIL, args);
    }

    public void goToCreateRedPkg() {
        RouterManager.openFlutterPage(isSingleChat ? RouterManager.FLUTTER_PAGE_CREATE_RED_PKG
                : RouterManager.FLUTTER_PAGE_CREATE_GROUP_RED_PKG, chatArgs());
    }

    public void onClickAvatar(String userId) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("Id", userId);
        RouterManager.openFlutterPage(RouterManager.FLUTTER_PAGE_USER_INFO, args);
    }

    public void goToBurnAfterReading() {
        isShowBurnAfterRead.setValue(true);
    }

    /** Turns burn-after-reading on (with seconds) or off for this chat; the panel follows the conversation. */
    public void setBurnAfterReadTime(boolean on, int seconds) {
        ConversationInfo c = conversationInfo.getValue();
        if (c == null) return;
        Callback<String> refresh = new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                client.conversationManager.getOneConversation(new Callback<ConversationInfo>() {
                    @Override
                    public void onSuccess(ConversationInfo data) {
                        conversationInfo.setValue(data);
                    }
                }, userID, 1);
            }
        };
        client.conversationManager.setOneConversationPrivateChat(new Callback<>(), c.getConversationID(), on);
        client.conversationManager.setOneConversationBurnDuration(refresh, c.getConversationID(), seconds);
    }

    /** Sends a copy of msg to the user or group; one sent to this chat shows here. */
    public void aloneSendMsg(Message msg, String userID, String groupID) {
        Message copy = client.messageManager.createForwardMessage(msg);
        boolean here = isSingleChat ? Objects.equals(userID, this.userID) : Objects.equals(groupID, this.groupID);
        if (here) {
            sendMsg(copy);
            return;
        }
        client.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(Message message) {
            }
        }, copy, userID, groupID, null);
    }

    /** Asks for the target (ChatActivity's result 10002) to forward the chosen messages to. */
    public void toForward(boolean each) {
        Activity a = activity();
        if (a == null) return;
        forwardEach = each;
        a.startActivityForResult(new Intent(a, ForwardActivity.class), 10002);
    }

    public void deleteMsg(Message msg) {
        client.messageManager.deleteMessageFromLocalStorage(new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                int i = messages.getValue().indexOf(msg);
                if (i < 0) return;
                messages.getValue().remove(i);
                if (adapter != null) adapter.notifyItemRemoved(i);
            }
        }, msg);
    }

    public void clearSelectMsg() {
        for (Message m : messages.getValue()) if (m.getExt() instanceof MsgExpand) ((MsgExpand) m.getExt()).isChoice = false;
        multipleSelect.setValue(false);
        forwardMsg = null;
        forwardEach = false;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** map: user ID to nickname of the chosen members ("AtAllTag" for everyone). */
    public void sendAtMessage(HashMap<String, String> map) {
        List<Message> chosen = new ArrayList<>();
        for (String id : map.keySet()) {
            Message m = new Message();
            m.setSendID(id);
            m.setSenderNickname(map.get(id));
            m.setExt(new MsgExpand());
            chosen.add(m);
        }
        atMessages.getValue().addAll(chosen);
        atInputMessages.setValue(chosen);
    }

    /** Shows the message (sending) and sends it; it then shows as sent or failed. */
    public void sendMsg(Message msg) {
        if (msg == null) return;
        addNewMsg(msg);
        client.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                msg.setStatus(3);
                changed(msg);
            }

            @Override
            public void onSuccess(Message sent) {
                msg.setStatus(sent.getStatus());
                msg.setSendTime(sent.getSendTime());
                msg.setServerMsgID(sent.getServerMsgID());
                changed(msg);
            }
        }, msg, isSingleChat ? userID : null, isSingleChat ? null : groupID,
                IMUtil.buildOfflineInfo("", String.valueOf(IMUtil.getMsgParse(msg)), 10002));
    }

    private void changed(Message msg) {
        int i = messages.getValue().indexOf(msg);
        if (i >= 0 && adapter != null) adapter.notifyItemChanged(i);
    }

    public void singleChatCall(Boolean isVideo) {
        RTCManager.INSTANCE.singleChatCall(userID, isVideo);
    }

    private boolean isOwn(Message m) {
        return Objects.equals(m.getSendID(), myUserId);
    }

    private boolean isThisChat(Message m) {
        if (conversationID != null) return false;
        if (!isSingleChat) return Objects.equals(m.getGroupID(), groupID);
        return m.getSessionType() == 1 && (Objects.equals(m.getSendID(), userID)
                || isOwn(m) && Objects.equals(m.getRecvID(), userID));
    }

    @Override
    public void onRecvNewMessage(Message msg) {
        if (!isThisChat(msg)) return;
        if (msg.getContentType() == 113) {
            typing.setValue(true);
            Common.UIHandler.removeCallbacks(typingOff);
            Common.UIHandler.postDelayed(typingOff, TYPING_MS);
            return;
        }
        if (!isOwn(msg)) typingOff.run();
        if (msg.getContentType() == 1514 || msg.getContentType() == 1515) refreshGroupInfo();
        addNewMsg(msg);
        if (msg.getAtElem() != null && msg.getAtElem().isAtSelf() && !msg.isRead()) addAt(msg);
    }

    @Override
    public void onConversationChanged(List<ConversationInfo> list) {
        ConversationInfo c = conversationInfo.getValue();
        for (ConversationInfo info : list)
            if (c != null && Objects.equals(info.getConversationID(), c.getConversationID())) conversationInfo.setValue(info);
    }

    @Override
    protected void onCleared() {
        IMEvent.getInstance().removeAdvanceMsgListener(this);
        IMEvent.getInstance().removeConversationListener(this);
        Common.UIHandler.removeCallbacks(typingOff);
    }

    /** A callback whose failure is only shown. */
    private static class Callback<T> implements OnBase<T> {
        @Override
        public void onError(int code, String error) {
            ToastUtils.show(error);
        }

        @Override
        public void onSuccess(T data) {
        }
    }
}
