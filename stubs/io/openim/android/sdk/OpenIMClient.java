// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;
import io.openim.android.sdk.manager.UserInfoManager;

/** The IM client of one logged-in user; callbacks answer on the caller's thread. */
public class OpenIMClient {
    private static final OpenIMClient INSTANCE = new OpenIMClient();

    public final ConversationManager conversationManager = new ConversationManager();
    public final MessageManager messageManager = new MessageManager();
    public final GroupManager groupManager = new GroupManager();
    public final UserInfoManager userInfoManager = new UserInfoManager();

    public static OpenIMClient getInstance() {
        return INSTANCE;
    }

    /** The server addresses and storage are not used by the stand-in; the listener hears of logins and expiry. */
    public boolean initSDK(int platform, String apiUrl, String wsUrl, String storageDir, int logLevel,
            String objectStorage, OnConnListener listener) {
        IMServer.setConnListener(listener);
        return true;
    }

    /** Fails with IMServer.ERR_ARGS for an empty user ID or token. */
    public void login(OnBase<String> base, String userID, String token) {
        IMServer.login(base, userID, token);
    }

    public void logout(OnBase<String> base) {
        IMServer.logout(base);
    }

    /** 1 logged out, 3 logged in. */
    public int getLoginStatus() {
        return getLoginUserID().isEmpty() ? 1 : 3;
    }

    /** "" when nobody is logged in. */
    public String getLoginUserID() {
        return IMServer.loginUserID();
    }
}
