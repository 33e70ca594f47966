// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.manager;

import io.openim.android.sdk.IMServer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

public class UserInfoManager {
    /** The known users among uidList. */
    public void getUsersInfo(OnBase<List<UserInfo>> base, List<String> uidList) {
        IMServer.usersInfo(base, uidList);
    }
}
