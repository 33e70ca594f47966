/*
 * Runs one chat screen, for either a single chat or a group chat. initVM reads the intent extras
 * and loads the conversation into ChatVM. The activity then observes that view model's LiveData to
 * fill a message list drawn in reverse, the title bar, the reply bar, the mute lock and the
 * burn-after-read panel. A second view model, ChatFunViewModel, supplies follow state, group
 * members for @-mentions, reward info, wealth level and avatar permission. Typing in the input
 * drives @ detection, typing status and the send button. Sending takes the @, reply or plain path
 * through OpenIMHelper, and each path clears the input on success. A PanelSwitchHelper built once
 * in onStart moves the keyboard, emoji, more and voice panels. Events from LiveEventBus and Obs
 * refresh or close the page.
 */
package io.openim.android.ouiconversation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.databinding.ActivityChat2Binding;
import com.quamedex.dealplanet.dialog.AtListDialog;
import com.quamedex.dealplanet.dialog.RedPackageDialog;
import com.quamedex.dealplanet.dialog.RewardDialog;
import com.quamedex.dealplanet.modle.CusCallStateMsg;
import com.quamedex.dealplanet.modle.CusMsgMut;
import com.quamedex.dealplanet.modle.GroupReward;
import com.quamedex.dealplanet.ui.chat.ChatFunViewModel;
import com.quamedex.dealplanet.utils.GlideUtilsKt;
import com.quamedex.dealplanet.utils.OpenIMHelper;
import com.quamedex.dealplanet.widget.chat.ChatEmojiView;
import com.quamedex.dealplanet.widget.chat.ChatMoreView;
import com.quamedex.dealplanet.widget.chat.ChatRecordView;
import com.quamedex.dealplanet.widget.statusbar.StatusBarCompat;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.utils.DisplayUtil;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.DebouncingOnClickListener;
import io.openim.android.ouiconversation.widget.TailInputEditText;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.entity.NotificationMsg;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.EmojiUtil;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.voice.SPlayer;
import io.openim.android.ouicore.widget.CustomItemAnimator;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements ChatVM.ViewAction so the view model can scroll the list, read the visible range and
 * close the page. Implements Observer so it receives Obs broadcasts in update.
 */
public class ChatActivity extends BaseActivity<ChatVM, ActivityChat2Binding>
    implements ChatVM.ViewAction, Observer {
  /**
   * Created in initView and also handed to vm, so both this class and the view model work on the
   * same adapter.
   */
  private MessageAdapter messageAdapter;
  /**
   * Holds the most recent red-package dialog, so that dialog's own click listener can dismiss it
   * after handling a choice.
   */
  private RedPackageDialog redPackageDialog;

  /**
   * Built only on the first onStart and attached to the recycler again on every later onStart.
   */
  private PanelSwitchHelper mHelper;
  /** Panel 弹出时 无法填充区域的高度 */
  private int unfilledHeight = 0;

  /**
   * Request codes that onActivityResult compares against. CODE_DELETE_GROUP may close the page,
   * and CODE_AT_GROUP_MEMBER passes the result map to vm.sendAtMessage.
   */
  public static final int CODE_DELETE_GROUP = 101;
  public static final int CODE_AT_GROUP_MEMBER = 102;

  /**
   * Same instance that is set on view.recyclerView. The other methods fetch it back with
   * getLayoutManager and cast it to LinearLayoutMg.
   */
  private LinearLayoutMg mLinearLayoutManager;

  /**
   * While true, the text watcher skips @ detection. A trailing @ clears the flag without opening
   * the member list. It is set for single chats and after the app itself appends text, and cleared
   * when @ mentions are inserted.
   */
  private boolean isCannelAt = false;

  /**
   * Linear layout manager that survives layout passes throwing IndexOutOfBoundsException, and that
   * centres the target item on smooth scrolls instead of only making it visible.
   */
  public static class LinearLayoutMg extends LinearLayoutManager {
    public LinearLayoutMg(Context context) {
      super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      // When the adapter data and the layout disagree, the exception is printed and that layout
      // pass ends early instead of crashing the activity.
      try {
        super.onLayoutChildren(recycler, state);
      } catch (IndexOutOfBoundsException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void smoothScrollToPosition(
        RecyclerView recyclerView, RecyclerView.State state, int position) {
      // Replaces the default scroller, so jumps such as the @-notice tap finish with the message
      // centred in the list.
      CenterSmoothScroller centerSmoothScroller =
          new CenterSmoothScroller(recyclerView.getContext());
      centerSmoothScroller.setTargetPosition(position);
      startSmoothScroll(centerSmoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

      CenterSmoothScroller(Context context) {
        super(context);
      }

      @Override
      public int calculateDtToFit(
          int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Returns the offset that lines up the centre of the view with the centre of the box.
        // snapPreference is ignored. Example: box 0..1000 has centre 500, view 1200..1300 has
        // centre 1250, so dt is 500 - 1250 = -750 and the view moves up by 750. Integer division
        // rounds odd spans down.
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
      }
    }
  }

  /**
   * The extra keys written here must match the keys read back: "Id", "group_id" and "group_type"
   * in initVM, and "group_notify" in initView. groupType and groupNotify are boxed, so callers may
   * pass null. initVM then falls back to group type 0, and initView treats a missing notify flag
   * as false.
   */
  public static void launch(
      Activity activity,
      String userID,
      String groupID,
      String name,
      Integer groupType,
      Boolean groupNotify) {
    activity.startActivity(
        new Intent(activity, ChatActivity.class)
            .putExtra("Id", userID)
            .putExtra("group_id", groupID)
            .putExtra("group_type", groupType)
            .putExtra("group_notify", groupNotify)
            .putExtra("name", name));
    // Applies the enter and exit animations to the caller right after the start request.
    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
  }

  /**
   * On API 23 and above, picks either a translucent bar or a solid colour, then sets the font
   * contrast from isDarkFont. Below API 23, only the solid colour is applied, with 0x50 as an
   * extra argument, and isDarkFont has no effect.
   */
  protected void overrideStatusBar(
      boolean isTransparent, boolean isDarkFont, @ColorInt int statusBarColor) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (isTransparent) {
        StatusBarCompat.INSTANCE.translucentStatusBar(this, true);
      } else {
        StatusBarCompat.INSTANCE.setStatusBarColor(this, statusBarColor);
      }
      if (isDarkFont) {
        StatusBarCompat.INSTANCE.setStatusBarLightMode(this);
      } else {
        StatusBarCompat.INSTANCE.setStatusBarDarkMode(this);
      }
    } else {
      StatusBarCompat.INSTANCE.setStatusBarColor(this, statusBarColor, 0x50);
    }
  }

  /**
   * Reuses this activity for another conversation. initVM rebinds and refills vm, vm gets
   * onNewIntent and init, and the more panel gets the view model again. For a single chat the
   * input is cleared, and openCloseMut(null, null) unlocks the bottom bar, because with no mute
   * info it always takes the enabled branch.
   */
  @Override
  protected void onNewIntent(@NonNull Intent intent) {
    super.onNewIntent(intent);
    initVM(intent);
    vm.onNewIntent();
    vm.init();
    chatMoreView.setViewModel(vm);
    if (vm.isSingleChat) {
      view.lyBottom.etChatInput.setText("");
      openCloseMut(null, null);
    }
  }

  /**
   * Scans the adapter's messages and keeps those whose MsgExpand ext is marked isChoice. Messages
   * with no ext are skipped. The result keeps the adapter's order, newest first, which
   * onActivityResult reverses before forwarding one by one.
   */
  private List<Message> getSelectMsg() {
    List<Message> selectMsg = new ArrayList<>();
    for (Message msg : messageAdapter.getMessages()) {
      // The cast assumes ext is either null or a MsgExpand. Any other type throws
      // ClassCastException here.
      MsgExpand expand = (MsgExpand) msg.getExt();
      if (expand == null) {
        continue;
      }
      if (expand.isChoice) {
        selectMsg.add(msg);
      }
    }
    return selectMsg;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Creation order matters. vm is bound and filled from the intent before vm.init. The binding is
   * inflated before sink, initView and listener touch view. listener relies on initView having
   * created the adapter and chatMoreView.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    initVM(getIntent());
    Logger.t("ChatActivity").e(savedInstanceState + "");
    // A non-null state means the system is restoring this page. The app's launch activity is
    // started with FLAG_ACTIVITY_CLEAR_TOP, and creation below still continues.
    if (savedInstanceState != null) {
      Intent intent =
          getPackageManager()
              .getLaunchIntentForPackage(getPackageName());
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
    super.onCreate(savedInstanceState);
    // White status bar with dark icons, through the helper above.
    overrideStatusBar(false, true, ContextCompat.getColor(this, R.color.white));
    vm.init();
    bindViewDataBinding(ActivityChat2Binding.inflate(getLayoutInflater()));
    sink();
    initView(getIntent());
    listener();
    setTouchClearFocus(false);
  }

  /**
   * A non-empty group_id selects group mode and copies the id and type into vm. Otherwise the chat
   * is single, with userID (or "" when absent) and groupID set to "". Both branches set
   * isSingleChat explicitly, so a reused activity switches mode correctly.
   */
  private void initVM(Intent intent) {
    String userID = intent.getStringExtra("Id");
    String groupID = intent.getStringExtra("group_id");
    NotificationMsg notice = (NotificationMsg) intent.getSerializableExtra("notice");
    bindVM(ChatVM.class, true);

    if (!TextUtils.isEmpty(groupID)) {
      // Defaults to 0 when the extra is missing.
      int groupType = intent.getIntExtra("group_type", 0);
      vm.isSingleChat = false;
      vm.groupID = groupID;
      vm.groupType = groupType;
    } else {

      if (!TextUtils.isEmpty(userID)) {
        vm.userID = userID;
      } else {
        vm.userID = "";
      }
      vm.groupID = "";
      vm.isSingleChat = true;
    }
    // Posted only when present, so a missing notice leaves the previous value in place.
    if (notice != null) {
      vm.notificationMsg.setValue(notice);
    }

    // One ChatFunViewModel per page, so the observers added in initView still get its values
    // after onNewIntent opens another chat.
    if (chatFunViewModel == null)
      chatFunViewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication())
              .create(ChatFunViewModel.class);
    // Follow state exists only for a single chat's peer. Group chats hide the follow button in
    // bindShowName.
    if (vm.isSingleChat) {
      chatFunViewModel.checkFollowState(vm.userID);
    }
  }

  /**
   * Created directly from the factory rather than through a ViewModelStore, so it lives only as
   * long as this activity instance holds the reference.
   */
  private ChatFunViewModel chatFunViewModel;

  /**
   * Cleanup happens only when the page is really finishing: the cached vm is removed, the Obs
   * registration is dropped and voice playback stops. It is called from both onPause and
   * onDestroy, so the work starts as early as the finishing pause.
   */
  private void release() {
    if (isFinishing()) {
      removeCacheVM();
      Obs.inst().deleteObserver(this);
      if (SPlayer.instance().isPlaying()) {
        SPlayer.instance().stop();
      }
    }
  }

  /**
   * On return from a pause, sends read receipts for the items that are fully visible before
   * super.onResume. Either position may be -1 when no item is fully on screen, and the pair is
   * passed on unchanged.
   */
  @Override
  protected void onResume() {
    if (vm.viewPause) {
      LinearLayoutMg linearLayoutManager =
          (LinearLayoutMg) view.recyclerView.getLayoutManager();
      if (linearLayoutManager == null) return;
      int firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
      int lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
      vm.viewPause = false; // its lifecycle observer clears it only after onResume
      vm.sendMsgReadReceipt(firstVisible, lastVisible);
    }
    super.onResume();
  }

  private void initView(Intent intent) {


    mLinearLayoutManager = new LinearLayoutMg(this);
    // Together with reverse layout, adapter position 0 sits at the bottom. That is why
    // scrollToPosition(0) across this class shows the newest end of the chat, and the last index
    // is the oldest loaded message.
    mLinearLayoutManager.setStackFromEnd(true);
    mLinearLayoutManager.setReverseLayout(true);
    view.recyclerView.setItemAnimator( new CustomItemAnimator());
    view.recyclerView.setLayoutManager(mLinearLayoutManager);
    // A transparent divider 1 pixel wide and 16dp high, which only adds vertical spacing between
    // messages.
    view.recyclerView.addItemDecoration(
            new DefaultItemDecoration(
                    getResources().getColor(android.R.color.transparent), 1, Common.dp2px(16)));
    ((SimpleItemAnimator) view.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    messageAdapter = new MessageAdapter();
    messageAdapter.bindRecyclerView(view.recyclerView);
    vm.setMessageAdapter(messageAdapter);
    view.recyclerView.setAdapter(messageAdapter);

    // Each emission replaces the adapter data, refreshes the whole list and jumps to the newest
    // message. Null emissions are ignored.
    vm.messages.observe(
        this,
        (list) -> {
          if(list==null)
              return;
          messageAdapter.setMessages(list);
          messageAdapter.notifyDataSetChanged();
          scrollToPosition(0);
        });

    // Returns false, so scrolling and item clicks still receive the event after the keyboard is
    // hidden.
    view.recyclerView.setOnTouchListener(
        (v, event) -> {
          Common.hideKeyboard(ChatActivity.this, v);
          return false;
        });

    // When the list's bottom edge moves up, for example from 1800 to 1100 as the keyboard opens,
    // the list is pinned back to the newest message so it stays visible.
    view.recyclerView.addOnLayoutChangeListener(
        (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
          if (bottom < oldBottom) {
            scrollToPosition(0);
          }
        });

    // Kept as a field because openCloseMut and bindShowName switch its mute state.
    chatMoreView = view.getRoot().findViewById(R.id.view_chat_more);
    chatMoreView.setViewModel(vm);

    ChatEmojiView chatEmojiView = view.getRoot().findViewById(R.id.view_chat_emoji);
    chatEmojiView.setViewModel(vm);

    ChatRecordView chatRecordView = view.getRoot().findViewById(R.id.view_chat_record);
    chatRecordView.setViewModel(vm);
    // A finished recording is sent through OpenIMHelper using the file path of the returned uri,
    // together with the extra info.
    chatRecordView.setOnSelectResultListener(
        (type, uri, info) -> {
          OpenIMHelper.instance()
              .verifyAndSendMsg(ChatActivity.this, vm, uri.getPath(), null, info);
        });

    // The notify button appears only when the launcher asked for it. It is never hidden again
    // here.
    if (intent.getBooleanExtra("group_notify", false)) {
      view.lyTitle.bltNotify.setVisibility(View.VISIBLE);
    }
  }

  private ChatMoreView chatMoreView;

  /**
   * Scratch buffer shared by the text watcher and the @-insertion observer. Each user clears it
   * before building new text, so its old content never leaks into the input.
   */
  private SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();

  private void listener() {


    // Registers for Obs broadcasts, which arrive in update. release and onDestroy remove the
    // registration.
    Obs.inst().addObserver(this);
    LiveEventBus.get("EVENT_CALL_STATE_MSG", Message.class)
        .observe(
            this,
            e -> {
              // Call-state messages are added only when this page is a single chat with the
              // message's receiver.
              if (vm.isSingleChat && TextUtils.equals(vm.userID, e.getRecvID())) {
                vm.addNewMsg(e);
              }
            });

    LiveEventBus.get("DELETE_CHAT_HISTORY", java.util.HashMap.class)
        .observe(
            this,
            map -> {
              // The map uses the same keys as the intent extras. A group id match takes priority
              // over a user id match.
              Object groupID = map.get("group_id");
              Object userID = map.get("Id");
              if(groupID!=null&&groupID.toString().equals(vm.groupID))
              {
                vm.clearCHistory(groupID.toString());
              }
              else if(userID!=null&&userID.toString().equals(vm.userID))
              {
                vm.clearCHistory(vm.userID);
              }
            });

    // Each mute event is checked again against the current group info, which is null for single
    // chats.
    LiveEventBus.get("event_mut", CusMsgMut.class)
        .observe(
            this,
            cusMsgMut -> openCloseMut(cusMsgMut, vm.groupInfo.getValue()));

    LiveEventBus.get("POP_CHAT_PAGE").observe(this, e -> finish());

    vm.typing.observe(
        this,
        typing -> {
          if(typing==null)
              return;
          if (typing) {
            view.lyTitle.tvIsTyping.setVisibility(View.VISIBLE);
          } else {
            view.lyTitle.tvIsTyping.setVisibility(View.GONE);
          }
        });

    // Only the newest entry of the list is appended. Earlier entries are not appended again here.
    // The appended text is the emoji key itself, shown as a 22dp square image.
    vm.emojiMessages.observe(
        this,
        strings -> {
          if (strings.isEmpty()) return;
          String emoji = strings.get(strings.size() - 1);
          SpannableStringBuilder builder = new SpannableStringBuilder(emoji);
          int res = Common.getMipmapId(EmojiUtil.emojiFaces.get(emoji));
          Drawable drawable =
              AppCompatResources.getDrawable(BaseApp.inst(), res);

          drawable.setBounds(0, 0, Common.dp2px(22), Common.dp2px(22));

          ImageSpan imageSpan = new ImageSpan(drawable);
          // The span covers the whole key, so the input shows the picture while its text, and
          // therefore the message sent, stays the key.
          builder.setSpan(imageSpan, 0, emoji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          view.lyBottom.etChatInput.append(builder);
        });

    view.lyBottom.etChatInput.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
              view.lyBottom.aivSend.setVisibility(View.VISIBLE);
            } else {
              view.lyBottom.aivSend.setVisibility(View.GONE);
            }
            // Reports typing on every text change, and both callbacks ignore the result.
            OpenIMClient.getInstance()
                .messageManager
                .typingStatusUpdate(
                    new OnBase<String>() {
                      @Override
                      public void onError(int code, String error) {}

                      @Override
                      public void onSuccess(String data) {}
                    },
                    vm.userID,
                    "");

            // Single chats never look for @ mentions. Resetting lastLength and the flag here keeps
            // a later group conversation in this activity from seeing stale values.
            if (vm.isSingleChat) {
              lastLength = 0;
              isCannelAt = true;
              return;
            }
            // While skipping, a trailing @ only clears the flag. That @ therefore does not open
            // the member list, but the next one typed will.
            if (isCannelAt) {
              if (s.toString().endsWith("@")) {
                isCannelAt = false;
              }
              return;
            }
            // Triggers only when the text grew and now ends with @, so deleting back to an earlier
            // @ does nothing. Example: "hi" becomes "hi@" (2 < 3). Members are requested, and the
            // text is rewritten to "hi" with the cursor at 2. The members observer then opens
            // AtListDialog.
            if (s.toString().endsWith("@") && lastLength < s.length()) {
              chatFunViewModel.getMemberList(vm.groupID);
              String inputSource = s.toString();
              inputSource = inputSource.substring(0, s.length() - 1);
              spanStringBuilder.clear();
              spanStringBuilder.append(inputSource);
              view.lyBottom.etChatInput.setText(spanStringBuilder);
              view.lyBottom.etChatInput.setSelection(spanStringBuilder.length());
            }
            lastLength = s.toString().length();
          }
        });

    view.lyBottom.aivSend.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Chooses one of three send paths. With @ messages, the tagged spans are rewritten and
            // an @ text is sent. With only a reply message, reply text is sent. Otherwise plain
            // text is sent. Every path calls reset on success.
            List<Message> atMessages = vm.atMessages.getValue();

            String inputText = view.lyBottom.etChatInput.getText().toString();

            if (atMessages != null && !atMessages.isEmpty()) {

              List<String> atUserIDList = new ArrayList<>();
              List<AtUserInfo> atUserInfoList = new ArrayList<>();
              Editable editable = view.lyBottom.etChatInput.getText();
              if (editable == null) return;
              // Collects the coloured spans in the input. Each span's hashCode was stored in the
              // matching message's MsgExpand.spanHashCode, so each span can be matched to its @
              // target below.
              ForegroundColorSpan[] spans =
                  editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
              for (Message message : atMessages) {
                atUserIDList.add(message.getSendID());
                AtUserInfo atUserInfo = new AtUserInfo();
                atUserInfo.setAtUserID(message.getSendID());
                atUserInfo.setGroupNickname(message.getSenderNickname());
                atUserInfoList.add(atUserInfo);

                if (TextUtils.equals(message.getSendID(), "robot1000")) {
                }
                try {
                  // Every matched span's text becomes " @nickname ". Span start and end are read
                  // again each time, so earlier replacements that shifted the text do not misplace
                  // later ones.
                  for (ForegroundColorSpan span : spans) {
                    if (span == null) continue;
                    //                            hashcode 一样就是这个值啦
                    if (((MsgExpand) message.getExt()).spanHashCode == span.hashCode()) {
                      int keyStart = editable.getSpanStart(span);
                      int keyEnd = editable.getSpanEnd(span);
                      editable.replace(
                          keyStart, keyEnd, " " + "@" + message.getSenderNickname() + " ");
                    }
                  }
                } catch (Exception e) {
                  // Covers an ext that is not a MsgExpand, which would otherwise stop the send.
                  e.printStackTrace();
                }
              }

              // Sends the editable after the span rewrite, not the inputText snapshot taken before
              // it.
              OpenIMHelper.instance()
                  .verifyAtTextMsg(
                      vm,
                      editable.toString(),
                      atUserIDList,
                      atUserInfoList,
                      vm.replyMessage.getValue(),
                      new OnBase<String>() {
                        @Override
                        public void onError(int code, String error) {
                          // An error code of -1 shows the helper's own error text. Any other code
                          // shows the generic send-failed string. The other two paths handle
                          // errors the same way.
                          String tips = getString(R.string.send_msg_fail);
                          if (code == -1) tips = error;
                          ToastUtils.show(tips);
                        }

                        @Override
                        public void onSuccess(String data) {
                          reset();
                        }
                      });
            } else if (vm.replyMessage.getValue() != null
                && (atMessages == null || atMessages.isEmpty())) {
              // Apart from the attached reply message, this call differs from the plain-text call
              // only in passing 114 where that one passes 101.
              OpenIMHelper.instance()
                  .verifyAndSendTextMsg(
                      vm,
                      inputText,
                      114,
                      vm.replyMessage.getValue(),
                      new OnBase<String>() {

                        @Override
                        public void onError(int code, String error) {
                          String tips = getString(R.string.send_msg_fail);
                          if (code == -1) tips = error;
                          ToastUtils.show(tips);
                        }

                        @Override
                        public void onSuccess(String data) {
                          reset();
                        }
                      });
            } else {
              // 普通消息

              OpenIMHelper.instance()
                  .verifyAndSendTextMsg(
                      vm,
                      inputText,
                      101,
                      null,
                      new OnBase<String>() {
                        @Override
                        public void onError(int code, String error) {
                          String tips = getString(R.string.send_msg_fail);
                          if (code == -1) tips = error;
                          ToastUtils.show(tips);
                        }

                        @Override
                        public void onSuccess(String data) {
                          reset();
                        }
                      });
            }
          }
        });
    view.lyTitle.aivBack.setOnClickListener(v -> finish());

    // Each scroll may load older history, sends read receipts for the fully visible range and
    // updates unfilledHeight.
    view.recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutMg linearLayoutManager =
                (LinearLayoutMg) view.recyclerView.getLayoutManager();
            int firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // With no list yet, len is 1, so a lastVisible of 0 still matches and starts a load.
            int len = 0;
            if (vm.messages.getValue() == null) {
              len = 1;
            } else {
              len = vm.messages.getValue().size();
            }
            // Loads more only when the oldest item is fully visible and the larger of realSize and
            // the list size is at least vm.count. Example: 20 items, count 20, lastVisible 19
            // loads more, while 12 items with realSize 12 stop loading.
            if (lastVisible == len - 1
                && Math.max(vm.realSize, len) >= vm.count) {
              vm.loadHistoryMessage();
            }
            vm.sendMsgReadReceipt(firstVisible, lastVisible);

            if (recyclerView.getChildCount() > 0) {
              // 减去底部 Padding
              int lastVisibleItemBottom = recyclerView.getChildAt(0).getBottom();
              int lowerLimit =
                  view.recyclerView.getHeight() - view.recyclerView.getPaddingBottom();
              // Example: height 1600, bottom padding 0 and a child bottom at 1200 give 400 pixels
              // of empty space. A negative value means the content overflows the list.
              ChatActivity.this.unfilledHeight = lowerLimit - lastVisibleItemBottom;
            }
          }
        });
    view.lyTitle.ivMore.setOnClickListener(v -> vm.toChatMore());

    // Updates the title, the more button and the burn settings from the conversation. A null
    // conversation only blanks the title and returns early, so setPrivateChatState always receives
    // a non-null value.
    vm.conversationInfo.observe(
        this,
        conversationInfo -> {
          if (conversationInfo == null) {
            view.lyTitle.tvNickName.setText("");
            return;
          } else {
            bindShowName();
            if (conversationInfo.isNotInGroup()) {
              view.lyTitle.ivMore.setVisibility(View.GONE);
            } else {
              view.lyTitle.ivMore.setVisibility(View.VISIBLE);
            }
            // sys 的时候 隐藏按钮
            if(TextUtils.equals(conversationInfo.getConversationID(), "single_openIM123456")){
              view.bottomAction.setVisibility(View.GONE);
              view.lyTitle.ivMore.setVisibility(View.GONE);
              view.lyTitle.tvFollow.setVisibility(View.GONE);
            }

          }
          setPrivateChatState(conversationInfo);
        });

    addChatFunListener();

    // Sends 2 when already following and 1 otherwise, and the isFollow observer then updates the
    // button.
    view.lyTitle.tvFollow.setOnClickListener(v -> {
        if (Boolean.TRUE.equals(chatFunViewModel.isFollow().getValue())) {
            chatFunViewModel.followUser(vm.userID, 2);
        } else {
            chatFunViewModel.followUser(vm.userID, 1);
        }
    });

    // Appends "@nickname " for each chosen member, so "hi " with one member named nick becomes "hi
    // @nick ". The result ends in a space rather than @, so the watcher's rewrite does not open
    // the member list again. Empty lists are ignored.
    vm.atInputMessages.observe(
        this,
        (list) -> {
          if(list.isEmpty())
              return;
          isCannelAt = false;
          Editable inputSource = view.lyBottom.etChatInput.getText();
          spanStringBuilder.clear();
          spanStringBuilder.append(inputSource);
          for (Message message : list) {
            SpannableString spannableString = new SpannableString("@" + message.getSenderNickname() + " ");
            spanStringBuilder.append(spannableString);
          }
          view.lyBottom.etChatInput.setText(spanStringBuilder);
          int cursorPosition = spanStringBuilder.length();
          view.lyBottom.etChatInput.setSelection(cursorPosition);
        });

    vm.inpoutIngMessages.observe(
        this,
        (content) -> {
          if(TextUtils.isEmpty(content))
              return;
          // Set before appending, so inserted content that ends in @ only clears the flag instead
          // of opening the member list.
          isCannelAt = true;
          view.lyBottom.etChatInput.append(content);
          Editable inputSource = view.lyBottom.etChatInput.getText();
          int cursorPosition = Objects.requireNonNull(inputSource).length();
          view.lyBottom.etChatInput.setSelection(cursorPosition);
          view.lyBottom.etChatInput.requestFocus();
        });
    // 删除键按下时处理 @ 的 span
    view.lyBottom.etChatInput.setOnKeyListener(
        (v, keyCode, event) -> {
          if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returns false afterwards, so the normal delete still runs once spansDelete has
            // handled any @ span.
            TailInputEditText.spansDelete((TailInputEditText) v, vm);
          }
          return false;
        });

    // Only group chats observe group info, members and @ notices. Single chats remove those
    // observers and hide the notice.
    if (!vm.isSingleChat) {
      vm.groupInfo.observe(
          this,
          groupInfo -> {
            if (groupInfo == null) {
              view.lyTitle.tvNickName.setText("");
            } else {
              bindShowName();
              // Applies the user's own mute state from the login certificate together with the
              // fresh group info.
              if (BaseApp.inst().loginCertificate != null)
                openCloseMut(BaseApp.inst().loginCertificate.mutState, groupInfo);
            }
          });
      chatFunViewModel.getGroupMembers()
              .observe(this, members -> {
                  if (members == null || members.getList() == null || members.getList().isEmpty()) {
                      ToastUtils.show("暂无成员");
                  } else {
                      AtListDialog dialog = new AtListDialog(vm.hasPermission, members, vm);
                      dialog.show(getSupportFragmentManager(), "bottomSheet");
                  }
              });
      // The notice shows how many @ messages are waiting, and hides when there are none.
      vm.atMsgClientIds.observe(
          this,
          (clientIDs) -> {
            if (clientIDs == null || clientIDs.isEmpty()) {
              view.blAtNotice.setVisibility(View.GONE);
            } else {
              view.blAtNotice.setVisibility(View.VISIBLE);
              view.blAtNotice.setText(String.format(getString(R.string.have_at_msg), clientIDs.size()));
            }
          });
      view.blAtNotice.setOnClickListener(
          (v) -> {
            // Takes the oldest waiting id off the list, publishes the shortened list so the
            // counter drops, then scrolls to that message centred. An id not found in the list,
            // giving -1, is dropped without scrolling.
            List<String> clientIDList = vm.atMsgClientIds.getValue();
            if (clientIDList != null && !vm.atMsgClientIds.getValue().isEmpty()) {
              String clientId = clientIDList.remove(0);
              vm.atMsgClientIds.setValue(clientIDList);
              int position = vm.getPositionByClientId(clientId);
              if (position == -1) return;
              smoothScrollToPosition(position);
            }
          });
    } else {
      view.blAtNotice.setVisibility(View.GONE);
      vm.groupInfo.removeObservers(this);
      vm.atMsgClientIds.removeObservers(this);
      chatFunViewModel.getGroupMembers().removeObservers(this);
    }

    // Jumps to the newest message and clears the pending @ list. An empty unread set makes the
    // msgCount observer hide this badge.
    view.llMsgCount.setOnClickListener(
        vc -> {
          scrollToPosition(0);
          vm.atMessages.setValue(new ArrayList<>());
          vm.msgCount.setValue(new HashSet<>());
        });

    // Shows "sender:parsed text" for the quoted message. The cancel button sets the reply to null,
    // which hides both views again.
    vm.replyMessage.observe(
        this,
        msg -> {
          if (msg == null) {
            view.lyBottom.atvReply.setVisibility(View.GONE);
            view.lyBottom.aivCancelReply.setVisibility(View.GONE);
          } else {
            view.lyBottom.atvReply.setVisibility(View.VISIBLE);
            view.lyBottom.atvReply.setText(msg.getSenderNickname() + ":" + IMUtil.getMsgParse(msg));
            view.lyBottom.aivCancelReply.setVisibility(View.VISIBLE);
            view.lyBottom.aivCancelReply.setOnClickListener(vc -> vm.replyMessage.setValue(null));
          }
        });

    // Applies any mute already known at login, before group info arrives.
    if (BaseApp.inst().loginCertificate != null
        && BaseApp.inst().loginCertificate.mutState != null)
      openCloseMut(BaseApp.inst().loginCertificate.mutState, null);

    chatFunViewModel.getShowReward()
            .observe(this, this::showRewardDialog);
    // Reward info is requested only for group type 3, and only while the per-user, per-group MMKV
    // flag is still true. The flag defaults to true when it has never been written.
    if (!vm.isSingleChat && vm.groupType == 3)
      if (MMKV.defaultMMKV().decodeBool("is_show_reward_" + vm.myUserId + "_" + vm.groupID, true))
        chatFunViewModel.getRewardInfo(vm.groupID);

    // 红包详情
    vm.showRedPkgDialog.observe(this, pkg -> (redPackageDialog = new RedPackageDialog(this, pkg)
            .setOnClickListener(type -> {
              switch (type) {
                case 1: // 抢
                  vm.receiveRedPkg(pkg.getClientMsgID(), pkg);
                  break;
                case 2: // 查看详情
                  vm.goToRedPkgDetail(pkg, false);
                  break;
                default:
                  break;
              }
              redPackageDialog.dismiss();
              return null;
            }))
            .show());

    LiveEventBus.get("EVENT_UPDATE_MSG_BY_CLIENT_ID", Pair.class)
            .observe(this, pair -> vm.updateMsgByClientId(pair));
    // Each emission toggles the burn panel. Opening it first syncs its radio buttons and actions
    // with the current conversation.
    vm.isShowBurnAfterRead.observe(this, unused -> {
      if(view.lyBurn.lyBurnAfterRead.getVisibility() == View.VISIBLE){
        view.lyBurn.lyBurnAfterRead.setVisibility(View.GONE);
      }else{
        view.lyBurn.lyBurnAfterRead.setVisibility(View.VISIBLE);
        setPrivateChatState(vm.conversationInfo.getValue());
      }
    });
    // Once the input has been tapped, onWindowFocusChanged returns focus to it whenever the window
    // regains focus. Nothing here clears the flag.
    view.lyBottom.etChatInput.setOnClickListener(v -> {
      inputClick = true;
    });
    vm.requestUserInfo.observe(this, message -> {
      if (message == null) {
        return;
      }
      // For content type 110 with call-state data, the lookup uses the call's sender id. All other
      // messages use the message's sender id.
      if (message.getContentType() == 110) {
        CusCallStateMsg callStateMsg = ((MsgExpand)message.getExt()).callState;
        if (callStateMsg != null) {
          chatFunViewModel.getUserInfo(callStateMsg.getSenderId());
          return;
        }
      }
      chatFunViewModel.getUserInfo(message.getSendID());
    });
    // Opens the profile only when viewing is permitted. Otherwise a toast says the user is
    // protected.
    chatFunViewModel.isHasPermission().observe(this, vo -> {
      if(vo.is_view_permission()){
        vm.onClickAvatar(vo.getUserId());
      }else {
        ToastUtils.show("对方已加密");
      }
    });
    // 多选: the bottom actions stand in for the input
    View multi = view.getRoot().findViewById(R.id.ly_multi);
    vm.multipleSelect.observe(this, on -> {
      multi.setVisibility(on ? View.VISIBLE : View.GONE);
      view.lyBottom.getRoot().setVisibility(on ? View.GONE : View.VISIBLE);
    });
    multi.findViewById(R.id.tv_forward_each).setOnClickListener(v -> vm.toForward(true));
    multi.findViewById(R.id.tv_forward_merge).setOnClickListener(v -> vm.toForward(false));
    // Deletes each selected message in turn, then leaves multi-select.
    multi.findViewById(R.id.tv_delete_chosen).setOnClickListener(v -> {
      for (Message m : getSelectMsg()) vm.deleteMsg(m);
      vm.clearSelectMsg();
    });
    multi.findViewById(R.id.tv_cancel_multi).setOnClickListener(v -> vm.clearSelectMsg());
    // The unread badge hides at 0 and caps its text, so 150 is shown as "99+".
    vm.msgCount.observe(this, set -> {
      if(set.size() == 0){
        view.llMsgCount.setVisibility(View.GONE);
      }else {
        view.llMsgCount.setVisibility(View.VISIBLE);
        view.blMsgCount.setText(set.size() > 99 ? "99+" : String.valueOf(set.size()));
      }
    });
  }

  private void addChatFunListener() {
    // The follow button is visible only while not following.
    chatFunViewModel.isFollow().observe(this, isFollow -> {
      if (isFollow) {
        view.lyTitle.tvFollow.setVisibility(View.GONE);
      } else {
        view.lyTitle.tvFollow.setVisibility(View.VISIBLE);
        view.lyTitle.tvFollow.setText("关注");
      }
    });


    chatFunViewModel.getWealthLevel().observe(this, wealthLevelInfo -> {
      // The level icon appears only for a non-null level of 1 or more. A missing object or level
      // hides it.
      if (wealthLevelInfo == null || wealthLevelInfo.getWealthLevel() == null || wealthLevelInfo.getWealthLevel() < 1) {
        view.lyTitle.ivWealthLevel.setVisibility(View.GONE);
      } else {
        view.lyTitle.ivWealthLevel.setVisibility(View.VISIBLE);
        GlideUtilsKt.load(this, wealthLevelInfo.getLevelUrl(), view.lyTitle.ivWealthLevel);
      }
    });
  }

  /**
   * Maps the checked radio button to 30, 60 or 180. Returns 0 when none of the three is checked.
   */
  private int getBurnTime(){
    int checkedRadioButtonId = view.lyBurn.rgBurnTime.getCheckedRadioButtonId();
    int burnTime = 0;
    switch (checkedRadioButtonId){
      case R.id.rb_burn_30:
        burnTime = 30;
        break;
      case R.id.rb_burn_60:
        burnTime = 60;
        break;
      case R.id.rb_burn_180:
        burnTime = 180;
        break;
    }
    return burnTime;
  }

  /**
   * Sets the burn radio group to the stored duration; any other duration leaves the current
   * choice. The notice, icon, button labels and both click listeners are then replaced to match
   * the current mode. In private mode, the cancel-labelled button saves the chosen time with
   * burning on and the enter-labelled button turns it off. Otherwise cancel only closes the panel
   * and enter turns burning on.
   */
  private void setPrivateChatState(ConversationInfo info){
    ImageView iv_burn_after_reading = view.pvMore.findViewById(R.id.iv_burn_after_reading);
    switch (info.getBurnDuration()){
      case 30:
        view.lyBurn.rgBurnTime.check(R.id.rb_burn_30);
        break;
      case 60:
        view.lyBurn.rgBurnTime.check(R.id.rb_burn_60);
        break;
      case 180:
        view.lyBurn.rgBurnTime.check(R.id.rb_burn_180);
        break;
    }
    if(info.isPrivateChat()){
      view.lyBurn.atvChatBurnNotice.setText(R.string.burn_notice_off);
      iv_burn_after_reading.setImageResource(R.mipmap.ic_chat_burn_selected);
      view.lyBurn.tvBurnCancel.setText(R.string.burn_enter);
      view.lyBurn.tvBurnEnter.setText(R.string.burn_close);
      view.lyBurn.tvBurnCancel.setOnClickListener(v -> {
        vm.setBurnAfterReadTime(true, getBurnTime());
        view.lyBurn.lyBurnAfterRead.setVisibility(View.GONE);
      });
      view.lyBurn.tvBurnEnter.setOnClickListener(v -> {
        vm.setBurnAfterReadTime(false, getBurnTime());
        view.lyBurn.lyBurnAfterRead.setVisibility(View.GONE);
      });

    }else {
      view.lyBurn.atvChatBurnNotice.setText(R.string.burn_notice_on);
      iv_burn_after_reading.setImageResource(R.mipmap.ic_chat_burn);
      view.lyBurn.tvBurnCancel.setText(R.string.burn_cancel);
      view.lyBurn.tvBurnEnter.setText(R.string.burn_open);
      view.lyBurn.tvBurnCancel.setOnClickListener(v -> view.lyBurn.lyBurnAfterRead.setVisibility(View.GONE));
      view.lyBurn.tvBurnEnter.setOnClickListener(v -> {
        vm.setBurnAfterReadTime(true, getBurnTime());
        view.lyBurn.lyBurnAfterRead.setVisibility(View.GONE);
      });
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Restores input focus only when the user has tapped the input before.
    if(hasFocus && inputClick){
      view.lyBottom.etChatInput.requestFocus();
    }
  }

  private boolean inputClick = false;
  /**
   * Locks the bottom bar when a member without permission is muted, either by group status 3 or by
   * a personal mute of type 10002, and unlocks it otherwise. The personal mute's title takes
   * priority over the fixed group text. Example: no permission, selfMut null and group status 3
   * lock the bar with the fixed text.
   */
  public void openCloseMut(CusMsgMut selfMut, GroupInfo groupInfo) {
    boolean isGroupMut = groupInfo != null && groupInfo.getStatus() == 3;
    boolean isSelfMut = selfMut != null && selfMut.getType() == 10002;
    // A dissolved group (no members) stays locked as bindShowName left it.
    if (!vm.isSingleChat && vm.groupInfo.getValue() != null && vm.groupInfo.getValue().getMemberCount() <= 0) return;
      // Users with hasPermission are never locked here, whatever mute info arrives.
      if (!vm.hasPermission && (isGroupMut || isSelfMut)) {
          view.lyBottom.clBottomRoot.setEnabled(false);
          view.lyBottom.clBottomRoot.setAlpha(0.5f);
          view.lyBottom.etChatInput.setVisibility(View.GONE);
          view.lyBottom.notice.setVisibility(View.VISIBLE);
          view.lyBottom.notice.setText(isSelfMut ? selfMut.getTitle() : "您已被禁言");
          view.lyBottom.aivChatMore.setEnabled(false);
          view.lyBottom.aivEmoji.setEnabled(false);
          view.lyBottom.aivVoice.setEnabled(false);
          chatMoreView.setIsMut(true);
      } else {
          view.lyBottom.clBottomRoot.setEnabled(true);
          view.lyBottom.clBottomRoot.setAlpha(1f);
          view.lyBottom.etChatInput.setVisibility(View.VISIBLE);
          view.lyBottom.notice.setVisibility(View.GONE);
          view.lyBottom.aivChatMore.setEnabled(true);
          view.lyBottom.aivEmoji.setEnabled(true);
          view.lyBottom.aivVoice.setEnabled(true);
          chatMoreView.setIsMut(false);
      }
  }

  /**
   * Writes the title. Names longer than 8 characters become their first 8 plus "...", so
   * "abcdefghij" becomes "abcdefgh...". A group with 0 or fewer members is treated as dissolved
   * and locks the bottom bar with the dissolve notice. Any other group shows "name(count)" and
   * hides the follow button. Exceptions are printed and otherwise ignored.
   */
  private void bindShowName() {
      try {
          if (vm.isSingleChat) {
              ConversationInfo info = vm.conversationInfo.getValue();
              String showName = "";
              if (info != null && info.getShowName() != null) showName = info.getShowName();
              if (showName.length() > 8) {
                  showName = showName.substring(0, 8) + "...";
              }
              view.lyTitle.tvNickName.setText(showName);
          } else {
              if (vm.groupInfo.getValue() == null) view.lyTitle.tvNickName.setText("");
              else {
                  GroupInfo groupInfo = vm.groupInfo.getValue();
                  String groupName = "";
                  if (groupInfo.getGroupName() != null) groupName = groupInfo.getGroupName();
                  if (groupName.length() > 8) {
                      groupName = groupName.substring(0, 8) + "...";
                  }
                  if (groupInfo.getMemberCount() <= 0) {
                      view.lyTitle.tvNickName.setText(groupName);
                      view.lyTitle.ivMore.setVisibility(View.GONE);
                      view.lyBottom.clBottomRoot.setEnabled(false);
                      view.lyBottom.clBottomRoot.setAlpha(0.5f);
                      view.lyBottom.etChatInput.setVisibility(View.GONE);
                      view.lyBottom.notice.setVisibility(View.VISIBLE);
                      view.lyBottom.notice.setText(getString(R.string.dissolve_tips2));
                      view.lyBottom.aivChatMore.setEnabled(false);
                      view.lyBottom.aivEmoji.setEnabled(false);
                      view.lyBottom.aivVoice.setEnabled(false);
                      chatMoreView.setIsMut(true);
                  } else {
                      view.lyTitle.tvFollow.setVisibility(View.GONE);
                      view.lyTitle.tvNickName.setText(groupName + "(" + groupInfo.getMemberCount() + ")");
                  }
              }
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * Jumps immediately without animation. The list's observers use it to show the newest message.
   */
  @Override
  public void scrollToPosition(int pos) {
    view.recyclerView.scrollToPosition(pos);
  }

  @Override
  public int findLastCompletelyVisibleItemPosition() {
    return ((LinearLayoutMg) view.recyclerView.getLayoutManager())
        .findLastCompletelyVisibleItemPosition();
  }

  /**
   * Goes through LinearLayoutMg, so the item ends up centred.
   */
  public void smoothScrollToPosition(int pos) {

    view.recyclerView.smoothScrollToPosition(pos);
  }

  @Override
  public void closePage() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored for every request code.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == 10002 && data != null) { // 选择转发人的返回
      String userID = data.getStringExtra("Id");
      String name = data.getStringExtra("name");
      String groupID = data.getStringExtra("group_id");
      // A merged message is built from the selection unless vm already holds a single message to
      // forward. The merged message is built in adapter order, and the one-by-one path reverses
      // its own copy to send oldest first.
      Message message =
          vm.forwardMsg == null
              ? IMUtil.createMergerMessage(vm.isSingleChat, name, getSelectMsg())
              : vm.forwardMsg;
      List<Message> each = getSelectMsg();
      Collections.reverse(each); // oldest first
      if (vm.forwardEach) for (Message m : each) vm.aloneSendMsg(m, userID, groupID);
      else vm.aloneSendMsg(message, userID, groupID); // 逐条转发
      vm.clearSelectMsg();
    }
    if (requestCode == CODE_DELETE_GROUP && data != null && data.getExtras() != null) { // 解散群聊页面
      Bundle bundle = data.getExtras();
      // A result that is not a HashMap ends handling without closing. Only the exact string "true"
      // under shouldClose closes the page.
      if (!(bundle.get("ActivityResult") instanceof HashMap)) return;
      HashMap<String, String> map = (HashMap<String, String>) bundle.get("ActivityResult");
      if ("true".equals(map.get("shouldClose"))) {
        finish();
      }
    }

    if (requestCode == CODE_AT_GROUP_MEMBER && data != null && data.getExtras() != null) { // @群成员
      Bundle bundle = data.getExtras();
      if (!(bundle.get("ActivityResult") instanceof HashMap)) return;
      HashMap<String, String> map = (HashMap<String, String>) bundle.get("ActivityResult");
      // The picked members are handed to vm, which feeds the @-input flow observed in listener.
      vm.sendAtMessage(map);
    }
  }

  /**
   * For tag 10008, the message list is emptied in place and startMsg is reset, so history loads
   * again from the newest end. Failures such as a null list or another payload type are printed
   * and otherwise ignored.
   */
  @Override
  public void update(Observable observable, Object o) {
    try {
      Obs.Message message = (Obs.Message) o;
      switch (message.tag) {
        case 10008:
          vm.messages.getValue().clear();
          vm.startMsg=null ;
          vm.loadHistoryMessage();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Logs the name of every key event, then handles it normally.
    Logger.t("KeyEvent").i(KeyEvent.keyCodeToString(event.getKeyCode()));
    return super.dispatchKeyEvent(event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    release();
    // A page destroyed without finishing (recreated) is no longer an observer either.
    Obs.inst().deleteObserver(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // release acts only when finishing, so an ordinary pause keeps the observers and playback.
    release();
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (mHelper == null) {
      // Every focus gain, trigger click and keyboard or panel change scrolls to the newest
      // message. The button selection follows the open panel, and closing all panels also hides
      // the burn panel.
      PanelSwitchHelper.Builder builder =
          new PanelSwitchHelper.Builder(this)
              .addEditTextFocusChangeListener(
                  new OnEditFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                      if (hasFocus) {
                        scrollToPosition(0);
                      }
                    }
                  })
              // 可选
              .addViewClickListener(
                  new OnViewClickListener() {
                    @Override
                    public void onClickBefore(View view) {
                      scrollToPosition(0);
                    }
                  })
              // 可选
              .addPanelChangeListener(
                  new OnPanelChangeListener() {

                    @Override
                    public void onKeyboard() {
                      view.lyBottom.aivEmoji.setSelected(false);
                      view.lyBottom.aivChatMore.setSelected(false);

                      scrollToPosition(0);
                    }

                    @Override
                    public void onNone() {
                      view.lyBottom.aivEmoji.setSelected(false);
                      view.lyBottom.aivChatMore.setSelected(false);
                      view.lyBurn.lyBurnAfterRead.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPanel(IPanelView panel) {

                      Logger.t("onPanel").i("onPanel: " + panel);
                      if (panel instanceof PanelView) {
                        view.lyBottom.aivEmoji.setSelected(
                            ((PanelView) panel).getId() == R.id.pv_emoji);
                        view.lyBottom.aivChatMore.setSelected(
                            ((PanelView) panel).getId() == R.id.pv_more);
                      }

                      scrollToPosition(0);
                    }

                    @Override
                    public void onPanelSizeChange(
                        IPanelView panelView,
                        boolean portrait,
                        int oldWidth,
                        int oldHeight,
                        int width,
                        int height) {
                      if (panelView instanceof PanelView) {
                      }
                    }
                  })
              .addContentScrollMeasurer(
                  new ContentScrollMeasurer() {
                    @Override
                    public int getScrollDistance(int defaultDistance) {
                      // Example: a default distance of 600 with 400 pixels unfilled scrolls the
                      // content only 200.
                      return defaultDistance - unfilledHeight;
                    }

                    @Override
                    public int getScrollViewId() {
                      return R.id.recycler_view;
                    }
                  })
              .addPanelHeightMeasurer(
                  new PanelHeightMeasurer() {
                    @Override
                    public int getTargetPanelDefaultHeight() {
                      // The more panel is 120dp high in single chats and 60dp in groups. The emoji
                      // and voice panels below use 200dp and 210dp, and none of them follows the
                      // keyboard height.
                      if (vm.isSingleChat) {
                        return DisplayUtil.dip2px(ChatActivity.this, 120f);
                      } else {
                        return DisplayUtil.dip2px(ChatActivity.this, 60f);
                      }
                    }

                    @Override
                    public int getPanelTriggerId() {
                      return R.id.aiv_chatMore;
                    }

                    @Override
                    public boolean synchronizeKeyboardHeight() {
                      return false;
                    }
                  })
              .addPanelHeightMeasurer(
                  new PanelHeightMeasurer() {
                    @Override
                    public int getTargetPanelDefaultHeight() {
                      return DisplayUtil.dip2px(ChatActivity.this, 200f);
                    }

                    @Override
                    public int getPanelTriggerId() {
                      return R.id.aiv_emoji;
                    }

                    @Override
                    public boolean synchronizeKeyboardHeight() {
                      return false;
                    }
                  })
              .addPanelHeightMeasurer(
                  new PanelHeightMeasurer() {
                    @Override
                    public int getTargetPanelDefaultHeight() {
                      return DisplayUtil.dip2px(ChatActivity.this, 210f);
                    }

                    @Override
                    public int getPanelTriggerId() {
                      return R.id.aiv_voice;
                    }

                    @Override
                    public boolean synchronizeKeyboardHeight() {
                      return false;
                    }
                  })
              .logTrack(false);
      mHelper = builder.build();
    }
    // Attached on every start, so the recycler always uses the single helper.
    view.recyclerView.setPanelSwitchHelper(mHelper);
  }

  private int lastLength;

  /**
   * Clears the draft, the input text, the pending @ and emoji lists and the reply. The two lists
   * are cleared in place, so their observers are not notified. Setting the reply to null hides the
   * reply bar.
   */
  private void reset() {
    vm.inputMsg.setValue("");
    view.lyBottom.etChatInput.setText("");
    if (vm.atMessages.getValue() != null) vm.atMessages.getValue().clear();
    if (vm.emojiMessages.getValue() != null) vm.emojiMessages.getValue().clear();
    vm.replyMessage.setValue(null);
  }

  private void showRewardDialog(GroupReward reward) {
      // The flag is written false before the dialog shows, so each user sees it at most once per
      // group, even if it is closed right away.
      MMKV.defaultMMKV().encode("is_show_reward_" + vm.myUserId + "_" + vm.groupID, false);
      new RewardDialog(this, reward).show();
  }

  private void showAtListDialog() {
    // Only requests members. The getGroupMembers observer opens the dialog, or shows a toast when
    // the list is empty.
    chatFunViewModel.getMemberList(vm.groupID);
  }
}
