// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    void onError(int code, String error);

    void onSuccess(T data);
}
