/*
 * Renders a group-notice custom message in a left or right layout; the MsgViewHolder base picks
 * the layout through the two layout ids. Each bind fills the avatar and send state. Only when the
 * message extension is a MsgExpand carrying a contract does it show the contract's title and
 * content and attach a click handler that calls chatVM.toChatMore(). chatVM is inherited from the
 * base class.
 */
package io.openim.android.ouiconversation.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.databinding.LayoutCusMsgGroupNoticeLeftBinding;
import com.quamedex.dealplanet.databinding.LayoutCusMsgGroupNoticeRightBinding;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.sdk.models.Message;

public class GroupNoticeView extends MessageViewHolder.MsgViewHolder {
    public GroupNoticeView(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    protected int getLeftInflatedId() {
        return R.layout.layout_cus_msg_group_notice_left;
    }

    @Override
    protected int getRightInflatedId() {
        return R.layout.layout_cus_msg_group_notice_right;
    }

    @Override
    protected void bindLeft(View convertView, Message message) {
        LayoutCusMsgGroupNoticeLeftBinding v = LayoutCusMsgGroupNoticeLeftBinding.bind(convertView);
        v.avatar.load(message.getSenderFaceUrl());
        v.sendState.setSendState(message.getStatus());
        // Session type 1 is a single chat; other sessions show the sender's nickname
        if(message.getSessionType()!=1) {
            v.sendNickName.setVisibility(View.VISIBLE);
            v.sendNickName.setText(message.getSenderNickname());
        }
        // Without a MsgExpand extension or a contract the method returns here, so the text fields
        // stay untouched and no click listener is set.
        if (!(message.getExt() instanceof MsgExpand)) return;
        MsgExpand msgExpand = (MsgExpand) message.getExt();
        if (null == msgExpand.contract) return;
        v.tvGroup.setText(msgExpand.contract.getTitle());
        v.tvContent.setText(msgExpand.contract.getContent());

        // The listener goes on the whole item view, not only on the notice card.
        convertView.setOnClickListener(v1 -> {
            chatVM.toChatMore();
        });
    }

    @Override
    protected void bindRight(View convertView, Message message) {
        LayoutCusMsgGroupNoticeRightBinding v = LayoutCusMsgGroupNoticeRightBinding.bind(convertView);
        // Mirrors bindLeft with the right-layout ids. For non-single sessions it makes sendState2
        // visible instead of showing a nickname.
        v.avatar2.load(message.getSenderFaceUrl());
        v.sendState2.setSendState(message.getStatus());
        if (message.getSessionType() != 1) {
            v.sendState2.setVisibility(View.VISIBLE);
            v.sendState2.setSendState(message.getStatus());
        }
        // Same early return as bindLeft when the message has no MsgExpand contract.
        if (!(message.getExt() instanceof MsgExpand)) return;
        MsgExpand msgExpand = (MsgExpand) message.getExt();
        if (null == msgExpand.contract) return;
        v.tvGroup2.setText(msgExpand.contract.getTitle());
        v.tvContent2.setText(msgExpand.contract.getContent());

        convertView.setOnClickListener(v1 -> {
            chatVM.toChatMore();
        });
    }
}
