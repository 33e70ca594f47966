// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

public class AtUserInfo {
    private String atUserID;
    private String groupNickname;

    public String getAtUserID() { return atUserID; }
    public void setAtUserID(String atUserID) { this.atUserID = atUserID; }

    public String getGroupNickname() { return groupNickname; }
    public void setGroupNickname(String groupNickname) { this.groupNickname = groupNickname; }
}
