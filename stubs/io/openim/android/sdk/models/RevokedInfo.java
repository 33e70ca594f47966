// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

/** A revoke by another user: a listener parameter type only; the stand-in's server sends no revokes. */
public class RevokedInfo {
}
