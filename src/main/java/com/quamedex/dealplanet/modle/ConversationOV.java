/*
 * Extends the SDK conversation model with public, mutable display and state fields that have no
 * logic, plus a private content string behind a getter and setter.
 */
package com.quamedex.dealplanet.modle;

import com.google.gson.annotations.Expose;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

public class ConversationOV extends ConversationInfo {
    public Boolean isPublic;
    public List<String> faceUrls;//群聊头像
    public Boolean isFlash;//是否是闪售
    public int isRedPkgMsg;//是否是红包消息
    public boolean isNotStranger;//是否不是陌生人
    public int groupState;
    public List<String> atMsgClientIds;//@
    public boolean groupClearMsg;//群管理员是否开启清理群聊消息
    public int groupMemberStatus;

    /**
     * Among the fields declared here, only content carries Expose. This matters when Gson is set
     * to skip fields that lack the annotation.
     */
    @Expose
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
