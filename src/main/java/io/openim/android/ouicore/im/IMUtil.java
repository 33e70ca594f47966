package io.openim.android.ouicore.im;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.JsonParseException;
import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.modle.CustomMsg;
import com.quamedex.dealplanet.modle.OfflineBean;
import com.quamedex.dealplanet.modle.OfflineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.EmojiUtil;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;

public class IMUtil {
    /** Messages further apart than this get a time header. */
    private static final long TIME_INTERVAL = 5 * 60 * 1000;
    private static MediaPlayer ring;

    /** Attaches a MsgExpand to msg.ext (kept if already there), with the payload of custom and location messages and the text (with emoji) to show of text ones. */
    public static Message buildExpandInfo(Message msg) {
        MsgExpand expand = msg.getExt() instanceof MsgExpand ? (MsgExpand) msg.getExt() : new MsgExpand();
        msg.setExt(expand);
        if (msg.getContentType() == 110) {
            CustomMsg customMsg = customMsg(msg);
            if (customMsg != null) {
                expand.customType = customMsg.getCustomType();
                CustomMsgHandler.handleCusMsg(customMsg, expand, msg);
            }
        } else if (msg.getContentType() == 109 && msg.getLocationElem() != null) {
            String description = msg.getLocationElem().getDescription();
            try {
                expand.locationInfo = GsonHel.fromJson(description, MsgExpand.LocationInfo.class);
            } catch (JsonParseException e) {
                expand.locationInfo = new MsgExpand.LocationInfo();
                expand.locationInfo.name = description;
            }
        } else if (msg.getContentType() == 101 || msg.getContentType() == 106 || msg.getContentType() == 114) {
            expand.sequence = emojiText(getMsgParse(msg));
        }
        return msg;
    }

    /** The text with each emoji key ([微笑]) drawn as its picture, 22 dp as in the input. */
    private static CharSequence emojiText(CharSequence text) {
        if (text == null) return null;
        SpannableString s = new SpannableString(text);
        String plain = text.toString();
        for (Map.Entry<String, String> e : EmojiUtil.emojiFaces.entrySet())
            for (int i = plain.indexOf(e.getKey()); i >= 0; i = plain.indexOf(e.getKey(), i + 1)) {
                Drawable d = AppCompatResources.getDrawable(BaseApp.inst(), Common.getMipmapId(e.getValue()));
                d.setBounds(0, 0, Common.dp2px(22), Common.dp2px(22));
                s.setSpan(new ImageSpan(d), i, i + e.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        return s;
    }

    private static CustomMsg customMsg(Message msg) {
        return msg.getCustomElem() == null ? null : GsonHel.fromJson(msg.getCustomElem().getData(), CustomMsg.class);
    }

    /** Marks, in list order, each message sent more than 5 minutes after the last one with a time header. */
    public static void calChatTimeInterval(List<Message> list) {
        if (list == null) return;
        long last = -1;
        for (Message msg : list) {
            if (!(msg.getExt() instanceof MsgExpand)) continue;
            MsgExpand expand = (MsgExpand) msg.getExt();
            expand.isShowTime = last < 0 || Math.abs(msg.getSendTime() - last) > TIME_INTERVAL;
            if (expand.isShowTime) last = msg.getSendTime();
        }
    }

    /**
     * Push text for an offline receiver. Its ex is the notification payload the app reads when
     * the push is tapped: {data: the sender to chat with, notifyType: type}.
     */
    public static OfflinePushInfo buildOfflineInfo(String title, String content, int type) {
        LoginCertificate me = BaseApp.inst().loginCertificate;
        OfflineData sender = me == null ? null : new OfflineData(me.userID, null, me.nickname, 2, me.faceURL);
        OfflinePushInfo info = new OfflinePushInfo();
        info.setTitle(title);
        info.setDesc(content);
        info.setEx(GsonHel.toJson(new OfflineBean(GsonHel.toJson(sender), type)));
        return info;
    }

    /** The body of a request to the AI robot (POST equity/airobot/sendmsg). */
    public static HashMap<String, Object> createRobotArgs(String userId, int type, String conversationId, String content) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("user_id", userId);
        args.put("type", type);
        args.put("conversation_id", conversationId);
        args.put("content", content);
        return args;
    }

    /** One message carrying the given ones, titled after the chat, with up to 4 "sender:text" lines. */
    public static Message createMergerMessage(boolean isSingleChat, String name, List<Message> messages) {
        LoginCertificate me = BaseApp.inst().loginCertificate;
        String title = isSingleChat && me != null ? me.nickname + "和" + name + "的聊天记录" : name + "的聊天记录";
        List<String> summary = new ArrayList<>();
        for (int i = 0; i < messages.size() && i < 4; i++) {
            Message m = messages.get(i);
            summary.add(m.getSenderNickname() + ":" + getMsgParse(m));
        }
        return OpenIMClient.getInstance().messageManager.createMergerMessage(messages, title, summary);
    }

    /** The text that stands for a message in previews, replies and summaries. */
    public static CharSequence getMsgParse(Message msg) {
        int type = msg.getContentType();
        if (type >= 1200) return msg.getNotificationElem() == null ? "" : msg.getNotificationElem().getDefaultTips();
        switch (type) {
            case 102: return "[图片]";
            case 103: return "[语音]";
            case 104: return "[视频]";
            case 105: return "[文件]";
            case 106: return msg.getAtElem() == null ? msg.getContent() : msg.getAtElem().getText();
            case 107: return "[聊天记录]";
            case 108: return "[名片]";
            case 109: return "[位置]";
            case 110:
                CustomMsg customMsg = customMsg(msg);
                return customMsg == null ? "" : CustomMsgHandler.handleCusMsg(customMsg, null, msg);
            case 111:
            case 118:
                return BaseApp.inst().getString(R.string.revoke_tips, msg.getSenderNickname());
            case 114: return msg.getQuoteElem() == null ? msg.getContent() : msg.getQuoteElem().getText();
            default: return msg.getContent() == null ? "" : msg.getContent();
        }
    }

    /** Rings (the phone's ringtone, looping) until stopRing. */
    public static void playRing() {
        stopRing();
        ring = MediaPlayer.create(BaseApp.inst(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ring == null) return;
        ring.setLooping(true);
        ring.start();
    }

    public static void stopRing() {
        if (ring == null) return;
        ring.release();
        ring = null;
    }
}
