// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnMsgSendCallback {
    void onError(int code, String error);

    default void onProgress(long progress) {
    }

    void onSuccess(Message message);
}
