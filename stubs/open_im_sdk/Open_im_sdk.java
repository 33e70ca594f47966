// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package open_im_sdk;

import io.openim.android.sdk.IMServer;
import open_im_sdk_callback.Base;

public final class Open_im_sdk {
    private Open_im_sdk() {
    }

    /** Sets the ex of the logged-in user's stored message; answers "" or ERR_NOT_FOUND. */
    public static void updateSingleMessageExToLocalStorageByClientMsgID(Base base, String clientMsgID, String ex) {
        IMServer.updateMessageEx(base, clientMsgID, ex);
    }
}
