/*
 * Builds and binds the chat list's rows. createViewHolder picks a holder class for each message
 * view type, and every message holder extends MsgViewHolder, which inflates layout_msg and fills
 * one of its three stubs. bindData stores the message, then either binds the centre stub or picks
 * the left or right side by comparing the sender with ChatVM.myUserId. It passes that side to the
 * subclass's bindLeft or bindRight, and unite then adds the shared avatar, name, send state, burn
 * time, check box and long-press menu. Menu actions and several taps go back through the shared
 * ChatVM, and per-message data is read from the MsgExpand stored as the message's ext.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.databinding.*;
import com.quamedex.dealplanet.flutter.RouterManager;
import com.quamedex.dealplanet.modle.AlbumInfo;
import com.quamedex.dealplanet.modle.RedPkg;
import com.quamedex.dealplanet.widget.AlbumWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.openim.android.ouiconversation.adapter.viewholder.GroupNoticeView;
import io.openim.android.ouiconversation.ui.PreviewActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.InputExpandFragment;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.voice.SPlayer;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.sdk.models.Message;

/**
 * The chat list's holders, one per message type (content type, or the custom type of 110): each
 * shows its layout on the left of layout_msg for received messages and on the right for own ones,
 * or centred for tips; notices use layout_msg's notice line.
 */
public class MessageViewHolder {
    /**
     * Several types share a class; for example, 102 and 104 both give IMGView, which tells them
     * apart per message. Unlisted types at or above 1200 become NoticeView, and all other unlisted
     * types become TXTView.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 102:
            case 104:
                return new IMGView(parent);
            case 103:
                return new AudioView(parent);
            case 105:
                return new FileView(parent);
            case 107:
                return new MergeView(parent);
            case 108:
                return new CardView(parent);
            case 109:
                return new LocationView(parent);
            case 111:
            case 118:
                return new NoticeView(parent);
            case 201:
                // Type 201 gets a bare holder around the small loading layout. It is not a
                // MsgViewHolder, so none of the message binding below applies to it.
                return new RecyclerView.ViewHolder(LayoutLoadingSmallBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            case 901:
            case 20000:
                return new CallStateView(parent);
            case 10001:
            case 10002:
            case 10012:
            case 10014:
                // TipView receives the centre layout and the id of the view inside it that shows
                // the parsed text. Types 10025 and 10026–10028 reuse TipView with other layouts
                // and text ids.
                return new TipView(parent, R.layout.layout_cus_msg_contract_state, R.id.title);
            case 10007:
            case 10009:
            case 10018:
            case 10020:
                return new ContractView(parent);
            case 10016:
            case 10017:
                return new SalaryView(parent);
            case 10021:
                return new GroupNoticeView(parent);
            case 10022:
                return new AlbumView(parent);
            case 10023:
                return new ServicePlanView(parent);
            case 10024:
                return new RedPkgView(parent);
            case 10025:
                return new TipView(parent, R.layout.layout_cus_msg_red_pkg_state, R.id.atv_receive_state);
            case 10026:
            case 10027:
            case 10028:
                return new TipView(parent, R.layout.layout_cus_msg_red_pkg_rev_all, R.id.atv_content);
        }
        // text, @ text, quote, and any type this version does not know (shown by its tip)
        return viewType >= 1200 ? new NoticeView(parent) : new TXTView(parent);
    }

    /**
     * The stubs are inflated lazily and their views kept in leftView, rightView and centerView, so
     * a recycled holder reuses any side it already inflated. The fields message and isOwn describe
     * the last bound message and are read later by the menu and by TXTView's getRightInflatedId.
     */
    public abstract static class MsgViewHolder extends RecyclerView.ViewHolder {
        private final ViewStub left, right, center;
        private View leftView, rightView, centerView;
        /**
         * Holds the latest long-press menu so that its item taps can dismiss it. Each long press
         * replaces it.
         */
        private PopupWindow popupWindow;
        protected RecyclerView recyclerView;
        protected MessageAdapter messageAdapter;
        protected ChatVM chatVM;
        protected Message message;
        protected boolean isOwn;

        public MsgViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg, parent, false));
            // the list carries its ChatVM as its tag (ChatVM.setMessageAdapter)
            chatVM = parent.getTag() instanceof ChatVM ? (ChatVM) parent.getTag() : BaseApp.inst().getVM(ChatVM.class);
            // Each of these is a ViewStub inside layout_msg and can be inflated only once, which
            // is why bindData keeps the views they inflate.
            left = itemView.findViewById(R.id.left);
            right = itemView.findViewById(R.id.right);
            center = itemView.findViewById(R.id.center);
        }

        /**
         * These ids are read only on the first bind that shows a given side; later binds reuse the
         * layout already inflated for that side.
         */
        protected abstract int getLeftInflatedId();

        protected abstract int getRightInflatedId();

        /**
         * A non-zero id makes the holder a centred row: bindData then skips both sides, unite and
         * the long-press menu.
         */
        protected int getCenterInflatedId() {
            return 0;
        }

        protected abstract void bindLeft(View itemView, Message msg);

        protected abstract void bindRight(View itemView, Message msg);

        protected void bindCenter(View itemView, Message msg) {
        }

        public void setMessageAdapter(MessageAdapter messageAdapter) {
            this.messageAdapter = messageAdapter;
        }

        public void bindRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Shows the message's side, inflating its layout once per holder, and binds it (the side's
         * layout root is what bindLeft/bindRight get). A bind that throws is logged and the row
         * keeps what it showed.
         */
        public void bindData(Message msg, int position) {
            // The message is stored first because TXTView's getRightInflatedId and the long-press
            // menu read this field rather than the argument.
            message = msg;
            try {
                if (getCenterInflatedId() != 0) {
                    // The layout is inflated only once, because a ViewStub leaves the view
                    // hierarchy after inflate and cannot be inflated again.
                    if (centerView == null) {
                        center.setLayoutResource(getCenterInflatedId());
                        centerView = center.inflate();
                    }
                    bindCenter(centerView, msg);
                    return;
                }
                // isOwn is false when chatVM or the sender id is null, so such messages show on
                // the left. A sendID equal to myUserId puts the message on the right.
                isOwn = chatVM != null && msg.getSendID() != null && msg.getSendID().equals(chatVM.myUserId);
                // Only the side needed now is inflated. A holder recycled between own and received
                // messages ends up with both sides inflated and switches their visibility.
                if (isOwn && rightView == null) {
                    right.setLayoutResource(getRightInflatedId());
                    rightView = right.inflate();
                } else if (!isOwn && leftView == null) {
                    left.setLayoutResource(getLeftInflatedId());
                    leftView = left.inflate();
                }
                // other is still null while this holder has only ever shown one side.
                View side = isOwn ? rightView : leftView, other = isOwn ? leftView : rightView;
                side.setVisibility(View.VISIBLE);
                if (other != null) other.setVisibility(View.GONE);
                if (isOwn) bindRight(side, msg);
                else bindLeft(side, msg);
                // unite runs after the subclass's bind, so its long-click listener on the content
                // view replaces any long-click listener the bind set there.
                unite(side, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** What every bubble has: avatar, sender name in groups, send state, burn time, check box and menu. */
        private void unite(View side, Message msg) {
            // Own bubbles use the view ids ending in 2 and received bubbles use the plain ids.
            // Each lookup is null-checked because not every side layout contains every view.
            AvatarImage avatar = side.findViewById(isOwn ? R.id.avatar2 : R.id.avatar);
            if (avatar != null) {
                avatar.load(msg.getSenderFaceUrl());
                avatar.setOnClickListener(v -> chatVM.requestUserInfo.setValue(msg));
            }
            // sendNickName is tried on either side; nickName is used as a fallback only for
            // received bubbles.
            TextView name = side.findViewById(R.id.sendNickName);
            if (name == null && !isOwn) name = side.findViewById(R.id.nickName);
            if (name != null) {
                // The name is visible only when getSessionType() returns 2 and hidden for every
                // other session type.
                name.setVisibility(msg.getSessionType() == 2 ? View.VISIBLE : View.GONE);
                name.setText(msg.getSenderNickname());
            }
            SendStateView state = side.findViewById(isOwn ? R.id.sendState2 : R.id.sendState);
            if (state != null) state.setSendState(msg.getStatus());
            TextView vanish = side.findViewById(isOwn ? R.id.readVanishNum2 : R.id.readVanishNum);
            if (vanish != null) {
                // Burn time shows only when the conversation info is loaded and isPrivateChat is
                // true. For example, a burn duration of 30 reads "30s".
                boolean burn = chatVM.conversationInfo.getValue() != null && chatVM.conversationInfo.getValue().isPrivateChat();
                vanish.setVisibility(burn ? View.VISIBLE : View.GONE);
                if (burn) vanish.setText(chatVM.conversationInfo.getValue().getBurnDuration() + "s");
            }
            // The check box is looked up on itemView rather than on the side, so the same box
            // serves both sides.
            CheckBox choose = itemView.findViewById(R.id.choose);
            // The message's ext must be a MsgExpand. Any other type makes the cast throw, and
            // bindData's catch ends the bind there.
            MsgExpand expand = (MsgExpand) msg.getExt();
            choose.setVisibility(Boolean.TRUE.equals(chatVM.multipleSelect.getValue()) ? View.VISIBLE : View.GONE);
            // The check state lives in the message's MsgExpand rather than in the view, so it
            // survives recycling. A click copies the box's new state back into the MsgExpand.
            choose.setChecked(expand.isChoice);
            choose.setOnClickListener(v -> expand.isChoice = choose.isChecked());
            View content = side.findViewById(isOwn ? R.id.content2 : R.id.content);
            // The menu anchors on the bubble's content view when the side has one, and otherwise
            // on the whole side.
            showMsgExMenu(content == null ? side : content);
        }

        /** Long press: copy (text), reply, delete, multi-select. */
        private void showMsgExMenu(View anchor) {
            // The menu is rebuilt on each long press from the holder's current message, so it
            // always matches the latest bind.
            anchor.setOnLongClickListener(view -> {
                List<Integer> icons = new ArrayList<>();
                List<Integer> names = new ArrayList<>();
                int type = message.getContentType();
                // Copy appears only for types 101, 106 and 114, and reply for every type below 110
                // plus 114; delete and multi-select always appear. For example, a picture (102)
                // gets reply, delete and multi-select, which is three entries.
                if (type == 101 || type == 106 || type == 114) {
                    icons.add(R.mipmap.ic_c_copy);
                    names.add(R.string.copy);
                }
                if (type < 110 || type == 114) {
                    icons.add(R.mipmap.ic_reply);
                    names.add(R.string.reply);
                }
                icons.add(R.mipmap.ic_delete);
                names.add(R.string.delete);
                icons.add(R.mipmap.ic_multiple_choice);
                names.add(R.string.multiple_choice);
                LayoutMsgExMenuBinding b = LayoutMsgExMenuBinding.inflate(LayoutInflater.from(view.getContext()));
                popupWindow = new PopupWindow(b.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                // One grid column per entry keeps the whole menu on a single row.
                b.recyclerview.setLayoutManager(new GridLayoutManager(view.getContext(), icons.size()));
                RecyclerViewAdapter<Integer, InputExpandFragment.ExpandHolder> adapter =
                        new RecyclerViewAdapter<Integer, InputExpandFragment.ExpandHolder>(InputExpandFragment.ExpandHolder.class) {
                            @Override
                            public void onBindView(@NonNull InputExpandFragment.ExpandHolder holder, Integer icon, int position) {
                                holder.v.menu.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                        AppCompatResources.getDrawable(view.getContext(), icon), null, null);
                                holder.v.menu.setText(names.get(position));
                                holder.v.menu.setTextColor(Color.WHITE);
                                holder.v.menu.setOnClickListener(v -> {
                                    popupWindow.dismiss();
                                    // Actions are keyed by icon resource, and onMenu compares
                                    // icons rather than positions, so each entry needs a distinct
                                    // icon.
                                    onMenu(icon);
                                });
                            }
                        };
                b.recyclerview.setAdapter(adapter);
                adapter.setItems(icons);
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // Measuring with unspecified sizes gives the popup's natural size before it is
                // shown. The height check and the centring below both need that size.
                b.getRoot().measure(0, 0);
                // high is the menu height plus the anchor height plus a 5dp gap. Because
                // showAsDropDown offsets from the anchor's bottom, -high puts the menu's bottom
                // 5dp above the anchor's top.
                int high = b.getRoot().getMeasuredHeight() + view.getHeight() + Common.dp2px(5);
                // The menu goes above only when the space between the anchor's top and the title
                // bar height exceeds high. For example, top 800px, title bar 150px and high 400
                // give 650 > 400, so the menu shows above with the down arrow; otherwise it shows
                // below with the top arrow.
                boolean above = rect.top - BaseApp.inst().getResources().getDimension(R.dimen.comm_title_high) > high;
                b.downArrow.setVisibility(above ? View.VISIBLE : View.GONE);
                b.topArrow.setVisibility(above ? View.GONE : View.VISIBLE);
                // The x offset centres the menu over the anchor; for example, a 300px menu over a
                // 200px anchor gives -50.
                popupWindow.showAsDropDown(view, -(b.getRoot().getMeasuredWidth() - view.getWidth()) / 2,
                        above ? -high : Common.dp2px(5));
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }

        /**
         * Acts on the holder's current message at the time of the tap.
         */
        private void onMenu(int icon) {
            Message msg = message;
            if (icon == R.mipmap.ic_c_copy) {
                // Copies IMUtil's parsed text of the message, which is the same text TXTView shows
                // when MsgExpand has no prepared sequence.
                Common.copy(String.valueOf(IMUtil.getMsgParse(msg)));
                ToastUtils.show(R.string.copy_succ);
            } else if (icon == R.mipmap.ic_reply) {
                chatVM.replyMessage.setValue(msg);
            } else if (icon == R.mipmap.ic_delete) {
                chatVM.deleteMsg(msg);
            } else {
                // Turns selection mode on, pre-checks this message and redraws every row so each
                // one shows its check box.
                chatVM.multipleSelect.setValue(true);
                ((MsgExpand) msg.getExt()).isChoice = true;
                messageAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Returns the MsgExpand stored as the message ext, and throws ClassCastException if the
         * ext is of another type.
         */
        protected static MsgExpand expand(Message msg) {
            return (MsgExpand) msg.getExt();
        }

        /**
         * The quoted message of a reply or @ text, with a picture for pictures and videos (a tap
         * previews them) and a place's name, address and map (a tap opens the map).
         */
        protected static void quote(LinearLayout ly, TextView text, ImageView picture, Message q) {
            ly.setVisibility(q == null ? View.GONE : View.VISIBLE);
            if (q == null) return;
            // A quoted location takes its place details from the ext that IMUtil.buildExpandInfo
            // returns for q.
            MsgExpand.LocationInfo place = q.getContentType() == 109 ? expand(IMUtil.buildExpandInfo(q)).locationInfo : null;
            // For example, this shows "nick:hello", or for a place "nick:Park(1 Main St)".
            text.setText(q.getSenderNickname() + ":" + (place == null ? IMUtil.getMsgParse(q) : place.name + "(" + place.addr + ")"));
            picture.setVisibility(q.getContentType() == 102 || q.getContentType() == 104 || place != null ? View.VISIBLE : View.GONE);
            // Clears any tap left from an earlier bind of this reused layout. Only pictures,
            // videos and places set a new tap.
            ly.setOnClickListener(null);
            if (q.getContentType() == 102 || q.getContentType() == 104) toPreview(ly, q);
            if (q.getContentType() == 102) Common.loadPicture(picture, q.getPictureElem());
            if (q.getContentType() == 104) Common.loadVideoSnapshot(picture, q.getVideoElem());
            if (place == null) return;
            Glide.with(picture).load(place.url).into(picture);
            ly.setOnClickListener(v -> Common.toMap(q, v));
        }

        /** A tap on view opens the picture or video (with its first frame) in the preview. */
        protected static void toPreview(View view, Message msg) {
            // The URL is fixed at bind time. For a picture it is the source picture's URL, and
            // first_frame stays null.
            boolean video = msg.getContentType() == 104;
            String url = video ? msg.getVideoElem().getVideoUrl() : msg.getPictureElem().getSourcePicture().getUrl();
            // PreviewActivity receives the media as the extras media_url and first_frame.
            view.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), PreviewActivity.class)
                    .putExtra("media_url", url).putExtra("first_frame", video ? msg.getVideoElem().getSnapshotUrl() : null)));
        }
    }

    /** Text (101), @ text (106, right side in its own layout), quote (114), and unknown types by their tip. */
    public static class TXTView extends MsgViewHolder {
        public TXTView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_txt_left;
        }

        @Override
        protected int getRightInflatedId() {
            // Read only when the right stub is first inflated. It depends on the stored message,
            // which bindData sets before inflating.
            return message.getContentType() == 106 ? R.layout.layout_msg_at_txt_right : R.layout.layout_msg_txt_right;
        }

        /**
         * The quoted message comes from the quote element for 114 and from the @ element for 106.
         * Any other type, or a missing element, gives null, and quote() then hides the box.
         */
        private static Message quoted(Message msg) {
            if (msg.getContentType() == 114 && msg.getQuoteElem() != null) return msg.getQuoteElem().getQuoteMessage();
            return msg.getContentType() == 106 && msg.getAtElem() != null ? msg.getAtElem().getQuoteMessage() : null;
        }

        private static CharSequence text(Message msg) {
            // A prepared sequence in MsgExpand wins; otherwise the message's parsed text is used.
            CharSequence seq = expand(msg).sequence;
            return seq != null ? seq : IMUtil.getMsgParse(msg);
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgTxtLeftBinding v = LayoutMsgTxtLeftBinding.bind(itemView);
            v.content.setText(text(msg));
            quote(v.quoteLy1, v.quoteContent1, v.picture1, quoted(msg));
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            // Own @ text binds through its own layout's binding; every other type uses the plain
            // right layout.
            if (msg.getContentType() == 106) {
                LayoutMsgAtTxtRightBinding v = LayoutMsgAtTxtRightBinding.bind(itemView);
                v.content2.setText(text(msg));
                quote(v.quoteLy2, v.quoteContent2, v.picture2, quoted(msg));
                return;
            }
            LayoutMsgTxtRightBinding v = LayoutMsgTxtRightBinding.bind(itemView);
            v.content2.setText(text(msg));
            quote(v.quoteLy2, v.quoteContent2, v.picture2, quoted(msg));
        }
    }

    /** Revokes (111, 118) and notifications (1200 and up): one centred line. */
    public static class NoticeView extends MsgViewHolder {
        public NoticeView(ViewGroup parent) {
            super(parent);
        }

        /**
         * Never used, because bindData is overridden and inflates no stub.
         */
        @Override
        protected int getLeftInflatedId() {
            return 0;
        }

        @Override
        protected int getRightInflatedId() {
            return 0;
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
        }

        /**
         * Replaces the base bindData entirely: no stub is inflated and no avatar, check box or
         * menu is set. The notice line belongs to layout_msg itself.
         */
        @Override
        public void bindData(Message msg, int position) {
            message = msg;
            TextView notice = itemView.findViewById(R.id.notice);
            notice.setVisibility(View.VISIBLE);
            notice.setText(IMUtil.getMsgParse(msg));
        }
    }

    /** A custom message shown as a centred tip (its text from the custom message handler). */
    public static class TipView extends MsgViewHolder {
        /**
         * layout goes into the centre stub, and textId names the TextView inside it that receives
         * the parsed text.
         */
        private final int layout, textId;

        public TipView(ViewGroup parent, int layout, int textId) {
            super(parent);
            this.layout = layout;
            this.textId = textId;
        }

        @Override
        protected int getLeftInflatedId() {
            return 0;
        }

        @Override
        protected int getRightInflatedId() {
            return 0;
        }

        @Override
        protected int getCenterInflatedId() {
            return layout;
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
        }

        /**
         * Casts findViewById(textId) to a TextView, so textId must name one in layout. Subclasses
         * that pass 0 override this method.
         */
        @Override
        protected void bindCenter(View itemView, Message msg) {
            ((TextView) itemView.findViewById(textId)).setText(IMUtil.getMsgParse(msg));
        }
    }

    /** Picture (102) and video (104, with the play mark). */
    public static class IMGView extends MsgViewHolder {
        public IMGView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_img_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_img_right;
        }

        /**
         * Shared by both sides: the play mark shows only for 104, the image is either the video
         * snapshot or the picture, and a tap opens the preview.
         */
        static void show(ImageView content, ImageView play, Message msg) {
            boolean video = msg.getContentType() == 104;
            play.setVisibility(video ? View.VISIBLE : View.GONE);
            if (video) Common.loadVideoSnapshot(content, msg.getVideoElem());
            else Common.loadPicture(content, msg.getPictureElem());
            toPreview(content, msg);
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgImgLeftBinding v = LayoutMsgImgLeftBinding.bind(itemView);
            show(v.content, v.videoPlay, msg);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutMsgImgRightBinding v = LayoutMsgImgRightBinding.bind(itemView);
            show(v.content2, v.videoPlay2, msg);
        }
    }

    /** Voice (103): its length; a tap plays or stops it, animated while it plays. */
    public static class AudioView extends MsgViewHolder {
        public AudioView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_audio_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_audio_right;
        }

        /**
         * The duration is shown with two apostrophes; for example, 12 shows 12''.
         */
        static void show(View content, TextView duration, LottieAnimationView anim, Message msg) {
            duration.setText(msg.getSoundElem().getDuration() + "''");
            content.setOnClickListener(v -> {
                // SPlayer is a single shared instance, so a tap while anything is playing stops
                // it, even another message's voice. Otherwise play is tried with
                // anim::cancelAnimation passed in, and the animation starts only when play returns
                // true.
                if (SPlayer.instance().isPlaying()) SPlayer.instance().stop();
                else if (SPlayer.instance().play(msg.getSoundElem().getSourceUrl(), anim::cancelAnimation)) anim.playAnimation();
            });
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgAudioLeftBinding v = LayoutMsgAudioLeftBinding.bind(itemView);
            show(v.content, v.duration, v.lottieView, msg);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutMsgAudioRightBinding v = LayoutMsgAudioRightBinding.bind(itemView);
            show(v.content2, v.duration2, v.lottieView2, msg);
        }
    }

    /** File (105): name and size; a tap opens it. */
    public static class FileView extends MsgViewHolder {
        public FileView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_file_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_file_right;
        }

        /**
         * Below 1024 bytes the size shows as bytes, below 1 << 20 as kilobytes with one decimal,
         * and otherwise as megabytes. For example, 500 gives 500B, 1536 gives 1.5K and 3145728
         * gives 3.0M. String.format uses the default locale, so the decimal mark may be a comma.
         */
        static String size(long bytes) {
            return bytes < 1024 ? bytes + "B" : bytes < 1 << 20 ? String.format("%.1fK", bytes / 1024f)
                    : String.format("%.1fM", bytes / 1048576f);
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgFileLeftBinding v = LayoutMsgFileLeftBinding.bind(itemView);
            v.title.setText(msg.getFileElem().getFileName());
            v.size.setText(size(msg.getFileElem().getFileSize()));
            open(v.content, msg);
        }

        /**
         * Hands the file's source URL to whichever app handles ACTION_VIEW for it.
         */
        static void open(View content, Message msg) {
            content.setOnClickListener(v -> v.getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(msg.getFileElem().getSourceUrl()))));
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutMsgFileRightBinding v = LayoutMsgFileRightBinding.bind(itemView);
            v.title2.setText(msg.getFileElem().getFileName());
            v.size2.setText(size(msg.getFileElem().getFileSize()));
            open(v.content2, msg);
        }
    }

    /** Card (108): content is the carded user as JSON (userID, nickname, faceURL). */
    public static class CardView extends MsgViewHolder {
        public CardView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_card_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_card_right;
        }

        static void show(TextView name, AvatarImage avatar, Message msg) {
            // The content is parsed as a JSON object; a null result returns early and sets
            // nothing. A missing nickname gives an empty name, and a missing faceURL loads null
            // into the avatar.
            JsonObject card = GsonHel.fromJson(msg.getContent(), JsonObject.class);
            if (card == null) return;
            name.setText(card.has("nickname") ? card.get("nickname").getAsString() : "");
            avatar.load(card.has("faceURL") ? card.get("faceURL").getAsString() : null);
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgCardLeftBinding v = LayoutMsgCardLeftBinding.bind(itemView);
            show(v.nickName, v.otherAvatar, msg);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutMsgCardRightBinding v = LayoutMsgCardRightBinding.bind(itemView);
            show(v.nickName2, v.otherAvatar2, msg);
        }
    }

    /** Location (109): place, address and map picture; a tap opens the map. */
    public static class LocationView extends MsgViewHolder {
        public LocationView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_location1;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_location2;
        }

        static void show(View content, TextView title, TextView address, ImageView map, Message msg) {
            // Without location info in the ext, nothing is set, not even the tap.
            MsgExpand.LocationInfo info = expand(msg).locationInfo;
            if (info == null) return;
            title.setText(info.name);
            address.setText(info.addr);
            Glide.with(map).load(info.url).into(map);
            content.setOnClickListener(v -> Common.toMap(msg, v));
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgLocation1Binding v = LayoutMsgLocation1Binding.bind(itemView);
            show(v.content, v.title, v.address, v.map, msg);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutMsgLocation2Binding v = LayoutMsgLocation2Binding.bind(itemView);
            show(v.content2, v.title2, v.address2, v.map2, msg);
        }
    }

    /** Merged messages (107): title and the first two summary lines. */
    public static class MergeView extends MsgViewHolder {
        public MergeView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_merge_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_merge_right;
        }

        static void show(TextView title, TextView line1, TextView line2, Message msg) {
            title.setText(msg.getMergeElem().getTitle());
            List<String> lines = msg.getMergeElem().getAbstractList();
            line1.setText(lines != null && lines.size() > 0 ? lines.get(0) : "");
            line2.setText(lines != null && lines.size() > 1 ? lines.get(1) : "");
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgMergeLeftBinding v = LayoutMsgMergeLeftBinding.bind(itemView);
            show(v.title1, v.history11, v.history12, msg);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutMsgMergeRightBinding v = LayoutMsgMergeRightBinding.bind(itemView);
            show(v.title2, v.history21, v.history22, msg);
        }
    }

    /** Call invite (901) and call state (20000): "[音频通话]" / "[视频通话]" or the call's own text. */
    public static class CallStateView extends MsgViewHolder {
        public CallStateView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_cus_msg_call_state_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_cus_msg_call_state_right;
        }

        static CharSequence text(Message msg) {
            MsgExpand e = expand(msg);
            // The call state's own content wins when it is non-empty; otherwise the parsed text is
            // shown.
            String own = e.callState != null ? e.callState.getContent() : null;
            return own != null && !own.isEmpty() ? own : IMUtil.getMsgParse(msg);
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutCusMsgCallStateLeftBinding v = LayoutCusMsgCallStateLeftBinding.bind(itemView);
            v.content.setText(text(msg));
            // Call bubbles share a layout that has a quote box, and this holder always hides it.
            v.quoteLy1.setVisibility(View.GONE);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutCusMsgCallStateRightBinding v = LayoutCusMsgCallStateRightBinding.bind(itemView);
            v.content2.setText(text(msg));
            v.quoteLy2.setVisibility(View.GONE);
        }
    }

    /** Contract and notice messages: title and content; a tap opens the contract (own: my contracts). */
    public static class ContractView extends MsgViewHolder {
        public ContractView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_cus_msg_contract_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_cus_msg_contract_right;
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutCusMsgContractLeftBinding v = LayoutCusMsgContractLeftBinding.bind(itemView);
            // The tap is set before the null check, so it works even when the ext holds no
            // contract.
            itemView.setOnClickListener(view -> chatVM.openPage(RouterManager.FLUTTER_PAGE_URL_CONTRACT_DETAIL, msg));
            if (expand(msg).contract == null) return;
            v.title.setText(expand(msg).contract.getTitle());
            v.msgContent.setText(expand(msg).contract.getContent());
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutCusMsgContractRightBinding v = LayoutCusMsgContractRightBinding.bind(itemView);
            itemView.setOnClickListener(view -> chatVM.openPage(RouterManager.FLUTTER_PAGE_URL_MY_CONTRACT, msg));
            if (expand(msg).contract == null) return;
            v.title2.setText(expand(msg).contract.getTitle());
            v.msgContent2.setText(expand(msg).contract.getContent());
        }
    }

    /** Salary (10016 to pay, 10017 paid): the planet and the salary; a tap opens its page. */
    public static class SalaryView extends TipView {
        public SalaryView(ViewGroup parent) {
            // textId 0 is never looked up, because bindCenter is overridden.
            super(parent, R.layout.layout_cus_msg_salary, 0);
        }

        @Override
        protected void bindCenter(View itemView, Message msg) {
            LayoutCusMsgSalaryBinding v = LayoutCusMsgSalaryBinding.bind(itemView);
            com.quamedex.dealplanet.modle.CusMsgSalary s = expand(msg).salary;
            if (s == null) return;
            v.avatar.load(s.getPlanetImg());
            v.tvPlanetName.setText(s.getPlanetTitle());
            v.tvPlanetId.setText(s.getPlanetId());
            v.tvSalaryName.setText(s.getContent());
            itemView.setOnClickListener(view -> {
                HashMap<String, Object> args = new HashMap<>();
                args.put("salaryId", s.getSalaryId());
                // planetId is sent as a string. customType 10016 opens the salary page, and any
                // other value opens the personal salary page.
                args.put("planetId", String.valueOf(s.getPlanetId()));
                RouterManager.openFlutterPage(expand(msg).customType == 10016 ? RouterManager.FLUTTER_PAGE_URL_SALARY
                        : RouterManager.FLUTTER_PAGE_URL_SALARY_PERSON, args);
            });
        }
    }

    /** Album (10022): up to three pictures, only for the users it names; a tap opens the chat's album. */
    public static class AlbumView extends TipView {
        public AlbumView(ViewGroup parent) {
            super(parent, R.layout.layout_cus_msg_album, 0);
        }

        @Override
        protected void bindCenter(View itemView, Message msg) {
            LayoutCusMsgAlbumBinding v = LayoutCusMsgAlbumBinding.bind(itemView);
            com.quamedex.dealplanet.modle.AlbumInfos a = expand(msg).albums;
            // itemView here is the centre layout root, not the row, and it is hidden unless the
            // ext has albums with isShow true.
            itemView.setVisibility(a != null && a.isShow() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(view -> chatVM.openPage(RouterManager.FLUTTER_PAGE_GROUP_ALBUM, msg));
            if (a == null) return;
            v.atvLab.setText(a.getTitle());
            AlbumWidget[] pics = {v.rlPic, v.rlPic1, v.rlPic2};
            // n counts every picture across all albums, but only the first three fill widgets. For
            // example, albums with 2 and 3 pictures fill all three widgets and the count shows 5.
            int n = 0;
            if (a.getContent() != null)
                for (AlbumInfo info : a.getContent()) for (String url : info.getImgs()) {
                    if (n < pics.length) pics[n].setAlbumInfo(info.getAlbumType(), url);
                    n++;
                }
            // Widgets beyond the pictures found are hidden.
            for (int i = n; i < pics.length; i++) pics[i].setVisibility(View.GONE);
            v.tvCount.setText(String.valueOf(n));
        }
    }

    /** Service plan (10023): cover, server, name and content; a tap opens the plan. */
    public static class ServicePlanView extends MsgViewHolder {
        public ServicePlanView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_cus_msg_service_plan_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_cus_msg_service_plan_right;
        }

        static void show(View root, ImageView cover, com.quamedex.dealplanet.widget.CircleImageView server,
                         TextView title, TextView content, TextView serverName, Message msg) {
            // Without a plan, nothing is set. The cover uses only the first image, and a plan with
            // no images or no user leaves those views as they were.
            com.quamedex.dealplanet.modle.ServicePlan p = expand(msg).plan;
            if (p == null) return;
            title.setText(p.getName());
            content.setText(p.getContent());
            if (p.getImages() != null && !p.getImages().isEmpty()) Glide.with(cover).load(p.getImages().get(0)).into(cover);
            if (p.getUser() != null) {
                server.load(p.getUser().getAvatar());
                serverName.setText(p.getUser().getNickname());
            }
            // The tap sends the plan's id as planId to the service detail page.
            root.setOnClickListener(v -> {
                HashMap<String, Object> args = new HashMap<>();
                args.put("planId", p.getId());
                RouterManager.openFlutterPage(RouterManager.FLUTTER_PAGE_SERVICE_DETAIL, args);
            });
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutCusMsgServicePlanLeftBinding v = LayoutCusMsgServicePlanLeftBinding.bind(itemView);
            show(v.rlContent, v.ivPlanCover, v.ivServer, v.tvTitle, v.tvContent, v.tvSeverName, msg);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutCusMsgServicePlanRightBinding v = LayoutCusMsgServicePlanRightBinding.bind(itemView);
            show(v.llContent, v.ivPlanCover2, v.ivServer2, v.tvTitle2, v.tvContent2, v.tvSeverName2, msg);
        }
    }

    /** Red packet (10024): blessing and state; a tap shows its dialog. */
    public static class RedPkgView extends MsgViewHolder {
        public RedPkgView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_cus_msg_red_pkg_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_cus_msg_red_pkg_right;
        }

        /** 2 all taken, 3 expired, 4 or 5 got; the bubble greys once it can't be opened. */
        void show(View content, TextView blessing, TextView state, Message msg) {
            // show is an instance method, unlike the other holders' show methods, because it
            // reaches chatVM to open the packet.
            RedPkg p = expand(msg).redPkg;
            if (p == null) return;
            blessing.setText(p.getBlessing());
            int s = p.getState();
            // States below 2 read as new and stay fully opaque, while states 4 and above read as
            // received.
            state.setText(s == 2 ? R.string.red_pkg_state_empty : s == 3 ? R.string.red_pkg_state_expired
                    : s >= 4 ? R.string.red_pkg_state_received : R.string.red_pkg_state_new);
            content.setAlpha(s >= 2 ? 0.6f : 1f);
            content.setOnClickListener(v -> chatVM.openRedPkg(msg));
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutCusMsgRedPkgLeftBinding v = LayoutCusMsgRedPkgLeftBinding.bind(itemView);
            // Only received packets name their sender, using the red_pkg_user_send format string.
            v.atvSendName.setText(itemView.getContext().getString(R.string.red_pkg_user_send, msg.getSenderNickname()));
            show(v.clContent, v.atvBlessing, v.atvState, msg);
        }

        @Override
        protected void bindRight(View itemView, Message msg) {
            LayoutCusMsgRedPkgRightBinding v = LayoutCusMsgRedPkgRightBinding.bind(itemView);
            show(v.clContent2, v.atvBlessing2, v.atvState2, msg);
        }
    }
}
