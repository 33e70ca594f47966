// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.listener;

/** Every method has an empty default: implementers override only what they use. */
public interface OnConnListener {
    default void onConnecting() {
    }

    default void onConnectSuccess() {
    }

    default void onUserTokenExpired() {
    }
}
