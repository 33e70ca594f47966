// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.manager;

import io.openim.android.sdk.IMServer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;

public class GroupManager {
    /** The known groups among groupIDs. */
    public void getGroupsInfo(OnBase<List<GroupInfo>> base, List<String> groupIDs) {
        IMServer.groupsInfo(base, groupIDs);
    }

    /** Sets the group's status to 3 (muted) or 0; the group gets a 1514 or 1515 notification. */
    public void changeGroupMute(OnBase<String> base, String groupID, boolean mute) {
        IMServer.setGroupStatus(base, groupID, mute ? 3 : 0);
    }

    /** filter 0 keeps every member, another value the members of that roleLevel. */
    public void getGroupMemberList(OnBase<List<GroupMembersInfo>> base, String groupID, int filter, int offset, int count) {
        IMServer.groupMembers(base, groupID, m -> filter == 0 || m.getRoleLevel() == filter, offset, count);
    }

    public void getGroupMembersInfo(OnBase<List<GroupMembersInfo>> base, String groupID, List<String> uidList) {
        IMServer.groupMembers(base, groupID, m -> uidList.contains(m.getUserID()), 0, Integer.MAX_VALUE);
    }
}
