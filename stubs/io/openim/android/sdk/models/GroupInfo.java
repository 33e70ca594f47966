// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

/** status 3 = the whole group is muted; ex is the group's extension JSON. */
public class GroupInfo {
    private String groupID;
    private String groupName;
    private String faceURL;
    private int memberCount;
    private int status;
    private String ex;

    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }

    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
}
