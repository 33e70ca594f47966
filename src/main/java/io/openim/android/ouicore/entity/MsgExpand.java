package io.openim.android.ouicore.entity;

import com.quamedex.dealplanet.modle.AlbumInfos;
import com.quamedex.dealplanet.modle.CusCallStateMsg;
import com.quamedex.dealplanet.modle.CusMsgContract;
import com.quamedex.dealplanet.modle.CusMsgSalary;
import com.quamedex.dealplanet.modle.RedPkg;
import com.quamedex.dealplanet.modle.ServicePlan;

/** What the UI keeps on a message (Message.ext): parsed payloads and display state. */
public class MsgExpand {
    /** Picked in multi-select. */
    public boolean isChoice;
    /** A time header is shown above the message (see IMUtil.calChatTimeInterval). */
    public boolean isShowTime;
    /** hashCode of the @ span in the input that stands for this message's sender. */
    public int spanHashCode;
    /** For custom messages (110): the custom type, used as the list's view type. */
    public int customType;
    /** The text to show instead of the content, with its spans; null when there is none. */
    public CharSequence sequence;
    /** Set when sequence holds clickable @ spans. */
    public Object atMsgInfo;
    public LocationInfo locationInfo;
    public CallInfo meetingInfo;
    public CusCallStateMsg callState;
    public CusMsgContract contract;
    public CusMsgSalary salary;
    public AlbumInfos albums;
    public ServicePlan plan;
    public RedPkg redPkg;

    /** A location message's place, read from its description (JSON with these keys). */
    public static class LocationInfo {
        public String name;
        public String addr;
        /** A map picture of the place. */
        public String url;
    }
}
