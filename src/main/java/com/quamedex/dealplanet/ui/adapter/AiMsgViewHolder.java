/*
 * Builds the RecyclerView rows for the AI assistant chat. createViewHolder maps a message content
 * type to a holder class, and most holders extend MsgBaseViewHolder. That base class inflates one
 * shared row layout with three ViewStubs and decides on each bind whether the message is the
 * current user's. It then inflates the matching side with the subclass's layout, once, and passes
 * the row to bindLeft or bindRight. It also wires the long-press popup menu and the multi-select
 * check box, which act on the message's MsgExpand ext and on the AiAssistantVM taken from the
 * hosting activity.
 */
package com.quamedex.dealplanet.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.databinding.LayoutCusMsgAiPersonExpireLeftBinding;
import com.quamedex.dealplanet.databinding.LayoutLoadingSmallBinding;
import com.quamedex.dealplanet.databinding.LayoutMsgExMenuBinding;
import com.quamedex.dealplanet.databinding.LayoutMsgTxtLeftAiBinding;
import com.quamedex.dealplanet.databinding.LayoutMsgTxtLeftBinding;
import com.quamedex.dealplanet.databinding.LayoutMsgTxtRightAiBinding;
import com.quamedex.dealplanet.databinding.LayoutMsgTxtRightBinding;
import com.quamedex.dealplanet.ui.AiAssistantChatActivity;
import com.quamedex.dealplanet.vm.AiAssistantVM;
import com.hjq.toast.ToastUtils;

import io.openim.android.ouiconversation.ui.PreviewActivity;
import io.openim.android.ouiconversation.widget.InputExpandFragment;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.QuoteElem;

import java.util.ArrayList;
import java.util.List;

public class AiMsgViewHolder {
    /**
     * Explicit types are matched first; anything else falls through to the range check below. For
     * example, viewType 1500 has no case of its own, so it gets a NoticeView, while 103 gets a
     * plain TXTView.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 111:
            case 118:
            case 1200:
            case 1502:
                return new NoticeView(parent);
            case 101:
                return new TXTView(parent);
            case 114:
                return new QuoteTXTView(parent);
            case 201:
                return new LoadingView(parent);
            case 10020:
                return new AiAssistantExpireView(parent);
        }
        // Content types from 1200 upward are treated as notifications, so unknown notification
        // types still render as a notice line instead of a text bubble.
        if (viewType >= 1200)
            return new NoticeView(parent);
        return new TXTView(parent);
    }

    /**
     * Only inflates the small loading layout. It does not extend MsgBaseViewHolder, so it has no
     * bindData step and shows no message content.
     */
    public static class LoadingView extends RecyclerView.ViewHolder {

        public LoadingView(@NonNull ViewGroup viewGroup) {
            super(LayoutLoadingSmallBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false).getRoot());
        }
    }

    /**
     * Renders centred system lines, such as notifications and the revoke tips for types 111 and
     * 118. It overrides bindData completely, so the side stubs are never inflated, and the zero
     * layout ids below are never used.
     */
    public static class NoticeView extends MsgBaseViewHolder {

        public NoticeView(@NonNull ViewGroup viewGroup) {
            super(viewGroup);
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
        protected void bindLeft(View itemView, Message msg) {

        }

        @Override
        protected void bindRight(View itemView, Message msg) {

        }

        @Override
        public void bindData(Message msg, int pos) {
            // The notice TextView is looked up from the shared row layout, not from a stub, so it
            // exists without any inflation.
            TextView textView = itemView.findViewById(R.id.notice);
            textView.setVisibility(View.VISIBLE);
            // Notification types (1200 and up) show the SDK's default tip text. Lower types
            // reaching this holder are revokes and show the sender's nickname in the revoke
            // template.
            if (msg.getContentType() >= 1200) {
                textView.setText(msg.getNotificationElem().getDefaultTips());
            } else {
                textView.setText(String.format(textView.getContext()
                        .getString(R.string.revoke_tips), msg.getSenderNickname()));
            }
        }
    }

    /**
     * Plain text bubble. Messages from others use the AI left layout; the user's own messages use
     * the AI right layout.
     */
    public static class TXTView extends MsgBaseViewHolder {

        public TXTView(@NonNull ViewGroup viewGroup) {
            super(viewGroup);
        }

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_txt_left_ai;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_txt_right_ai;
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutMsgTxtLeftAiBinding binding = LayoutMsgTxtLeftAiBinding.bind(itemView);

            // The text is set before handleSequence, so the bubble has content even if
            // handleSequence replaces it with the sequence text.
            binding.tvAiContent.setText(msg.getContent());
            binding.tvAiContent.setTextColor(Color.WHITE);
            // handleSequence returns true only when the ext carries no sequence text; in that case
            // the raw content is kept.
            if (handleSequence(binding.tvAiContent, msg))
                binding.tvAiContent.setText(msg.getContent());
        }

        @Override
        protected void bindRight(View itemView, Message msg) {

            LayoutMsgTxtRightAiBinding binding
                    = LayoutMsgTxtRightAiBinding.bind(itemView);


            // Own messages also show the sender's avatar and the delivery state from the message
            // status.
            binding.avatar2.load(msg.getSenderFaceUrl());
            binding.sendState2.setSendState(msg.getStatus());
            binding.content2.setTextColor(itemView.getContext().getResources().getColor(R.color.color_333333));

            // Unlike bindLeft, the raw content is written only here, so the text comes either from
            // the sequence or from the message content.
            if (handleSequence(binding.content2, msg))
                binding.content2.setText(msg.getContent());
        }
    }



    /**
     * Text reply that quotes an earlier message. It swaps to the chat's non-AI text layouts and
     * adds the quote block under the text.
     */
    public static class QuoteTXTView extends TXTView {

        public QuoteTXTView(@NonNull ViewGroup viewGroup) {
            super(viewGroup);
        }

        // The chat's text layouts, which carry the quote block the bindings below look up.
        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_msg_txt_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_msg_txt_right;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void bindLeft(View itemView, Message msg) {
            // The AI text binding does not fit the chat's text layout; the quote binding sets the text.
            LayoutMsgTxtLeftBinding binding = LayoutMsgTxtLeftBinding.bind(itemView);
            // The quote block is hidden by default in the layout and is shown for every quote
            // reply.
            binding.quoteLy1.setVisibility(View.VISIBLE);
            QuoteElem quoteElem = msg.getQuoteElem();
            // The reply's own text comes from the QuoteElem, not from getContent, unless
            // handleSequence already placed sequence text.
            if (handleSequence(binding.content, msg))
                binding.content.setText(quoteElem.getText());

            Message quoteMsg = quoteElem.getQuoteMessage();
            // The preview depends on the quoted message's type. 101 is text with parsed content;
            // 102 is a picture and 104 a video, both opening PreviewActivity on tap; 109 is a
            // location read from the MsgExpand ext that opens a map on tap. Any other type only
            // reveals the picture slot.
            switch (quoteMsg.getContentType()) {
                case 101:
                    binding.quoteContent1.setText(quoteMsg.getSenderNickname() + ":" +
                            IMUtil.getMsgParse(quoteMsg));
                    binding.picture1.setVisibility(View.GONE);
                    break;
                case 102:
                    binding.picture1.setVisibility(View.VISIBLE);
                    // On this side the picture and video cases show only the nickname and a colon,
                    // with the thumbnail carrying the content.
                    binding.quoteContent1.setText(quoteMsg.getSenderNickname() + ":");
                    Common.loadPicture(binding.picture1, quoteMsg.getPictureElem());
                    //预览
                    toPreview(binding.quoteLy1,
                            quoteMsg.getPictureElem().getSourcePicture().getUrl(), null);
                    break;
                case 104:
                    binding.picture1.setVisibility(View.VISIBLE);
                    binding.quoteContent1.setText(quoteMsg.getSenderNickname() + ":");
                    Common.loadVideoSnapshot(binding.picture1, quoteMsg.getVideoElem());

                    // Videos pass the snapshot URL as the preview's first frame; pictures pass
                    // null for it.
                    toPreview(binding.quoteLy1,
                            quoteMsg.getVideoElem().getVideoUrl(),
                            quoteMsg.getVideoElem().getSnapshotUrl());
                    break;
                case 109:
                    binding.picture1.setVisibility(View.VISIBLE);
                    // A failure while reading the location ext is printed and swallowed, so the
                    // quote keeps whatever text and image it had before.
                    try {
                        MsgExpand msgExpand = (MsgExpand) quoteMsg.getExt();
                        binding.quoteContent1.setText(quoteMsg.getSenderNickname() + ":" + msgExpand.locationInfo.name +
                                "(" + msgExpand.locationInfo.addr + ")");
                        Glide.with(itemView.getContext()).load(msgExpand.locationInfo.url).into(binding.picture1);
                        binding.quoteLy1.setOnClickListener(v -> Common.toMap(quoteMsg, v));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    binding.picture1.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void bindRight(View itemView, Message msg) {
            // Runs the plain text holder's right-side binding first, then rebinds the same view
            // with the non-AI right layout binding.
            super.bindRight(itemView, msg);
            LayoutMsgTxtRightBinding binding = LayoutMsgTxtRightBinding.bind(itemView);
            binding.quoteLy2.setVisibility(View.VISIBLE);
            QuoteElem quoteElem = msg.getQuoteElem();
            if (handleSequence(binding.content2, msg))
                binding.content2.setText(quoteElem.getText());

            Message quoteMsg = quoteElem.getQuoteMessage();
            switch (quoteMsg.getContentType()) {
                case 101:
                    binding.quoteContent2.setText(quoteMsg.getSenderNickname() + ":" +
                            IMUtil.getMsgParse(quoteMsg));
                    binding.picture2.setVisibility(View.GONE);

                    break;
                case 102:

                    binding.picture2.setVisibility(View.VISIBLE);
                    // On the right side, picture and video quotes also append the parsed message
                    // text after the nickname, unlike the left side.
                    binding.quoteContent2.setText(quoteMsg.getSenderNickname() + ":" + IMUtil.getMsgParse(quoteMsg));
                    Common.loadPicture(binding.picture2, quoteMsg.getPictureElem());
                    //预览
                    toPreview(binding.quoteLy2,
                            quoteMsg.getPictureElem().getSourcePicture().getUrl(), null);
                    break;
                case 104:
                    binding.picture2.setVisibility(View.VISIBLE);
                    binding.quoteContent2.setText(quoteMsg.getSenderNickname() + ":" + IMUtil.getMsgParse(quoteMsg));
                    Common.loadVideoSnapshot(binding.picture2, quoteMsg.getVideoElem());

                    toPreview(binding.quoteLy2,
                            quoteMsg.getVideoElem().getVideoUrl(),
                            quoteMsg.getVideoElem().getSnapshotUrl());
                    break;
                case 109:
                    binding.picture2.setVisibility(View.VISIBLE);
                    try {
                        MsgExpand msgExpand = (MsgExpand) quoteMsg.getExt();
                        binding.quoteContent2.setText(quoteMsg.getSenderNickname() + ":" + msgExpand.locationInfo.name +
                                "(" + msgExpand.locationInfo.addr + ")");
                        Glide.with(itemView.getContext()).load(msgExpand.locationInfo.url).into(binding.picture2);
                        binding.quoteLy2.setOnClickListener(v -> Common.toMap(quoteMsg, v));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    binding.picture2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Card telling the user that the AI assistant has expired. Both sides inflate the same
     * left-style layout, and only bindLeft fills it in.
     */
    public static class AiAssistantExpireView extends MsgBaseViewHolder {
        public AiAssistantExpireView(@NonNull ViewGroup parent) {
            super(parent);
            // The background is loaded and, if it is a GradientDrawable, recoloured once in the
            // constructor. Each later bind reuses that drawable instead of loading it again.
            leftDrawable = AppCompatResources.getDrawable(parent.getContext(), R.drawable.sty_radius_unleft_30_ai);
            if (leftDrawable instanceof GradientDrawable)
                ((GradientDrawable) leftDrawable).setColor(Color.parseColor("#FF1D282D"));

        }

        /**
         * Assigned in the constructor above, before any bind can run, so bindLeft always has it
         * set.
         */
        private final Drawable leftDrawable;

        @Override
        protected int getLeftInflatedId() {
            return R.layout.layout_cus_msg_ai_person_expire_left;
        }

        @Override
        protected int getRightInflatedId() {
            return R.layout.layout_cus_msg_ai_person_expire_left;
        }

        @Override
        protected void bindLeft(View itemView, Message msg) {
            LayoutCusMsgAiPersonExpireLeftBinding binding = LayoutCusMsgAiPersonExpireLeftBinding.bind(itemView);
            // The background is set before the early returns, so the card keeps its colour even
            // when the ext holds no contract.
            binding.llLeftBg.setBackground(leftDrawable);
            // Without a MsgExpand ext that carries a contract, the title and click action are not
            // bound.
            if (!(msg.getExt() instanceof MsgExpand)) return;
            MsgExpand msgExpand = (MsgExpand) msg.getExt();
            if (msgExpand.contract == null) return;
            binding.tvContent.setText(msgExpand.contract.getTitle());
            // A tap anywhere on the row goes to the view model's pay flow. The listener is only
            // attached when a contract title is present.
            itemView.setOnClickListener(v -> {
                viewModle.toAiAssistantPay();
            });
        }

        @Override
        protected void bindRight(View itemView, Message msg) {

        }
    }

    /**
     * Shared base for the chat rows. It owns the shared layout, the lazy inflation of the left,
     * right and centre stubs, the long-press menu and the selection check box. Subclasses supply
     * layout ids and fill the inflated views.
     */
    public abstract static class MsgBaseViewHolder extends RecyclerView.ViewHolder {
        private final ViewStub left;
        private final ViewStub right;
        private final ViewStub center;
        /**
         * Each flag is set by its stub's inflate listener. It records that the stub has been
         * replaced by real content and must not be inflated again.
         */
        private boolean leftIsInflated = false, rightIsInflated = false, centerIsInflated = false;

        /**
         * Set through bindRecyclerView by whoever creates the holder; subclasses can read it.
         */
        protected RecyclerView recyclerView;
        /**
         * Created on the first long press and reused for every later one on this holder.
         */
        private PopupWindow popupWindow;
        private RecyclerViewAdapter adapter;
        // The latest long press's menu entries, which the reused popup adapter reads.
        private final List<Integer> resIds = new ArrayList<>();
        private final List<String> names = new ArrayList<>();
        /**
         * Set only when the parent's context is an AiAssistantChatActivity. The menu, multi-select
         * and ownership checks all go through it.
         */
        protected AiAssistantVM viewModle;
        /**
         * The message from the latest bindData. Menu actions read this field, so they act on the
         * currently bound message, not the one from the first long press.
         */
        private Message message;
        /**
         * Used by the multi-select menu action to redraw every row; set through setMessageAdapter
         * before the menu is used.
         */
        protected AiMessageAdapter messageAdapter;

        public MsgBaseViewHolder(ViewGroup viewGroup) {
            super(buildRoot(viewGroup));
            // The ViewModel is scoped to the activity, so every row shares one AiAssistantVM
            // instance with the chat screen.
            if (viewGroup.getContext() instanceof AiAssistantChatActivity)
                viewModle = new ViewModelProvider((AiAssistantChatActivity) viewGroup.getContext()).get(AiAssistantVM.class);
            left = itemView.findViewById(R.id.left);
            right = itemView.findViewById(R.id.right);
            center = itemView.findViewById(R.id.center);
            // The listeners run during ViewStub.inflate, so the flags turn true in the same call
            // that inflates the stub.
            left.setOnInflateListener((stub, inflated) -> leftIsInflated = true);
            right.setOnInflateListener((stub, inflated) -> rightIsInflated = true);
            center.setOnInflateListener((stub, inflated) -> centerIsInflated = true);
        }

        /**
         * True when the bound message's sender id equals the current user's id. It is recomputed
         * on every bind through the two-sided path.
         */
        protected boolean isOwn = false;

        /**
         * Static because it must run before the ViewHolder constructor can call super with the
         * item view.
         */
        public static View buildRoot(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg, parent, false);
        }

        protected abstract int getLeftInflatedId();

        protected abstract int getRightInflatedId();

        /**
         * A non-zero id sends bindData down the centre path instead of the two-sided left/right
         * path.
         */
        protected int getCenterInflatedId() {
            return 0;
        }

        protected abstract void bindLeft(View itemView, Message msg);

        protected abstract void bindRight(View itemView, Message msg);

        protected void bindCenter(View itemView, Message msg) {
        }

        /**
         * Any exception while binding is printed and swallowed, so a row that fails part-way keeps
         * what was bound before the failure.
         */
        public void bindData(Message msg, int pos) {
            message = msg;
            try {
                if (getCenterInflatedId() == 0) {
                    isOwn = msg.getSendID().equals(viewModle.getMyUserId());
                    // A recycled holder may already have the other side inflated. Calling
                    // setVisibility on an already-inflated ViewStub applies to the view it
                    // inflated, so the old side is hidden and this side is shown again.
                    if (isOwn) {
                        if (leftIsInflated) left.setVisibility(View.GONE);
                        if (rightIsInflated) right.setVisibility(View.VISIBLE);
                        if (!rightIsInflated) {
                            // The layout resource must be set before inflate. Because inflation
                            // happens only once per stub, a holder keeps the first layout id its
                            // subclass returned for that side.
                            right.setLayoutResource(getRightInflatedId());
                            right.inflate();
                        }
                        bindRight(itemView, msg);
                    } else {
                        if (leftIsInflated) left.setVisibility(View.VISIBLE);
                        if (rightIsInflated) right.setVisibility(View.GONE);
                        if (!leftIsInflated) {
                            left.setLayoutResource(getLeftInflatedId());
                            left.inflate();
                        }
                        bindLeft(itemView, msg);
                    }
                    // Runs after the side is bound, because it looks up content views that exist
                    // only once a side's layout has been inflated.
                    unite();
                } else {
                    if (!centerIsInflated) {
                        center.setLayoutResource(getCenterInflatedId());
                        center.inflate();
                    }
                    bindCenter(itemView, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Finishes a two-sided bind. It hides the unread marker, attaches the long-press menu and
         * shows or hides the selection box.
         */
        private void unite() {
            CheckBox checkBox = itemView.findViewById(R.id.choose);
            TextView unRead = itemView.findViewById(R.id.unRead);
            unRead.setVisibility(View.INVISIBLE);

            View contentView = itemView.findViewById(R.id.content);
            // Left layouts use the id content and right layouts use content2, so the menu anchors
            // to whichever one this row has.
            View menuAnchor = contentView == null ? itemView.findViewById(R.id.content2) : contentView;
            showMsgExMenu(menuAnchor);
            // The ext is read unconditionally here; the selection state lives in it.
            MsgExpand msgExpand = (MsgExpand) message.getExt();
            Boolean enableMultipleSelect = viewModle.getEnableMultipleSelect().getValue();
            // The selection box appears only while multi-select is on, and never for type 1200. An
            // unset LiveData value counts as off.
            if (enableMultipleSelect != null && enableMultipleSelect && message.getContentType() != 1200) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(msgExpand.isChoice);
                // Writing the check state back into the ext keeps the selection when the row is
                // recycled and rebound.
                checkBox.setOnClickListener(v -> msgExpand.isChoice = checkBox.isChecked());
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }

        public void bindRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }


        public void setMessageAdapter(AiMessageAdapter messageAdapter) {
            this.messageAdapter = messageAdapter;
        }

        /**
         * Attaches a long-press listener that rebuilds the menu entries, lays them out in a grid
         * and shows the popup centred over or under the anchor. A null anchor means no menu.
         */
        protected void showMsgExMenu(View contentView) {
            if (contentView == null) return;
            contentView.setOnLongClickListener(view -> {
                // The entry lists are cleared on every press, so the shared adapter always shows
                // only this press's entries.
                resIds.clear();
                names.clear();
                if (null == popupWindow) {
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    LayoutMsgExMenuBinding b = LayoutMsgExMenuBinding
                            .inflate(LayoutInflater.from(itemView.getContext()));
                    popupWindow.setContentView(b.getRoot());
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                    // The adapter is built once. It reads resIds, names and the message field by
                    // reference, so later presses and rebinds change what it shows and what its
                    // clicks act on.
                    adapter = new RecyclerViewAdapter<Object, InputExpandFragment.ExpandHolder>(InputExpandFragment.ExpandHolder.class) {
                        @Override
                        public void onBindView(@NonNull InputExpandFragment.ExpandHolder holder, Object data, int position) {
                            int resId = resIds.get(position);
                            holder.v.menu.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                    AppCompatResources.getDrawable(view.getContext(), resId), null, null);
                            holder.v.menu.setText(names.get(position));
                            holder.v.menu.setTextColor(Color.WHITE);
                            holder.v.menu.setOnClickListener(menuView -> {
                                popupWindow.dismiss();
                                // The menu entry is identified by its icon resource id. That id
                                // picks the action: copy the text, delete the message locally, or
                                // turn on multi-select.
                                if (resId == R.mipmap.ic_c_copy) {
                                    Common.copy(message.getContent());
                                    ToastUtils.show(contentView.getContext().getString(R.string.copy_succ));
                                }
                                if (resId == R.mipmap.ic_delete) {
                                    //删除
                                    viewModle.deleteMessageFromLocalStorage(message);
                                }

                                if (resId == R.mipmap.ic_multiple_choice) {
                                    //多选
                                    viewModle.setEnableMultipleSelect(true);
                                    ((MsgExpand) message.getExt()).isChoice = true;
                                    messageAdapter.notifyDataSetChanged();
                                }
                            });

                        }
                    };
                    b.recyclerview.setAdapter(adapter);
                }
                // Copy is offered only for plain text messages (type 101); delete and multiple
                // choice are always added. A text message therefore gets 3 entries and any other
                // type gets 2.
                if (message.getContentType() == 101) {
                    resIds.add(R.mipmap.ic_c_copy);
                    names.add(view.getContext().getString(R.string.copy));
                }
                resIds.add(R.mipmap.ic_delete);
                names.add(view.getContext().getString(R.string.delete));

                resIds.add(R.mipmap.ic_multiple_choice);
                names.add(view.getContext().getString(R.string.multiple_choice));


                LayoutMsgExMenuBinding binding = LayoutMsgExMenuBinding.bind(popupWindow.getContentView());
                // The column count is capped at 4 and matches the entry count here, so 3 entries
                // make a single row of 3.
                binding.recyclerview.setLayoutManager(new GridLayoutManager(contentView.getContext(),
                        Math.min(resIds.size(), 4)));
                adapter.setItems(resIds);

                int offset = Common.dp2px(5);
                // Measuring with unspecified specs gives the popup's natural size before it is
                // shown; the placement maths needs that size.
                popupWindow.getContentView().measure(0, 0);

                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // totalHigh is the popup height plus the anchor height plus a 5 dp gap, which is
                // the upward shift needed to move a drop-down above the anchor.
                int totalHigh = popupWindow.getContentView().getMeasuredHeight()
                        + view.getMeasuredHeight() + offset;
                float titleHigh = BaseApp.inst().getResources().getDimension(R.dimen.comm_title_high);
                // Show above the message when there is room below the title bar, otherwise below it
                if (rect.top - titleHigh > totalHigh) {
                    // Example: popup 120 px, anchor 80 px, gap 10 px gives totalHigh 210. With
                    // rect.top 500 and a 150 px title bar, 350 > 210, so the popup is shifted from
                    // the anchor's bottom at 580 up to 370. It then ends at 490, 10 px above the
                    // anchor, with the down arrow pointing at it.
                    offset = -totalHigh;
                    binding.downArrow.setVisibility(View.VISIBLE);
                    binding.topArrow.setVisibility(View.GONE);
                } else {
                    binding.topArrow.setVisibility(View.VISIBLE);
                    binding.downArrow.setVisibility(View.GONE);
                }
                // The x offset centres the popup on the anchor. A 300 px popup over a 200 px
                // anchor is shifted left by 50 px.
                popupWindow.showAsDropDown(view,
                        -(popupWindow.getContentView().getMeasuredWidth() - view.getMeasuredWidth()) / 2,
                        offset);

                // Returning true consumes the long press, so no click fires after it.
                return true;
            });
        }

        /**
         * 序号
         */
        protected boolean handleSequence(TextView content, Message msg) {
            // The ext must be a MsgExpand or null. Without sequence text the method returns true
            // and leaves the caller to set the text itself.
            MsgExpand sendMsgExpand = (MsgExpand) msg.getExt();
            if (null != sendMsgExpand && null != sendMsgExpand.sequence) {
                // The sequence text takes the place of the content. When the message has mention
                // info, link movement is switched on so clickable spans inside it can be tapped.
                content.setText(sendMsgExpand.sequence);
                //处理@
                if (null != sendMsgExpand.atMsgInfo) {
                    content.setMovementMethod(LinkMovementMethod.getInstance());
                }
                return false;
            }
            return true;
        }

        /**
         * Opens PreviewActivity for the given media URL on tap. first carries a video's
         * first-frame URL and is null for pictures.
         */
        public void toPreview(View view, String url, String first) {
            view.setOnClickListener(v -> view.getContext()
                    .startActivity(new Intent(view.getContext(), PreviewActivity.class)
                            .putExtra("media_url", url)
                            .putExtra("first_frame", first)));
        }

    }

}
