package com.quamedex.dealplanet.net;

/**
 * <p> 接口地址 </p>
 */
public interface ApiPath {

    /**
     * 接口地址的前缀
     */
    String prefix_v1 = "/api/v1/";



    /**
     * 检查app版本
     */
    String checkAppVersion = prefix_v1 + "api_users/latest";

    /**
     * 用户个人主页
     */
    String userHomeInfo = prefix_v1 + "api_users/home/{oid}";


    //关注用户
    String userFollow = prefix_v1 + "user_follows/follow";

    /**
     * 图片内容审核
     */
    String verifyPicture = prefix_v1 + "shumei/img/audit";

    /**
     * 验证文本内容审核
     */
    String verifyText = prefix_v1 + "shumei/text/audit";

    //数美内容审核
    String shuMeiVerify = prefix_v1 + "shumei/audit";

    /**
     * 更新会话状态
     */
    String updateConversion = prefix_v1 + "im/conversation/update_ex";


    //群全部成员列表
    String groupAllMemberList = prefix_v1 + "group/get_group_all_member_list";

    //用户在线状态
    String onLineState = "/user/get_users_online_status";

    //闪售获取红包详情
    String getRedPkgDetail = prefix_v1 + "redenvelop/get_detail";

    //闪售领取红包
    String receiveRedPkg = prefix_v1 + "redenvelop/receive";

    //合同认证
    String getContractState = prefix_v1 + "celestial/get_enterprise_status";

    //获取RTC token
    String getRtcToken = prefix_v1 + "rtc/token";

    //RTC房间解散
    String cancelRtcRoom = prefix_v1 + "rtc/dismiss_room";


    //AI机器人
    //AI机器人打招呼
    String aiSayHello = prefix_v1 + "equity/airobot/sayhello";
    //AI发送消息
    String sendToAiRobot = prefix_v1 + "equity/airobot/sendmsg";

    //首次入群奖励
    String getRewardInfo = prefix_v1+"interest_group/reward/first_into";


}
