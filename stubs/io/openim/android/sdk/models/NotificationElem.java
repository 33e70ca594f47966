// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

public class NotificationElem {
    private String detail;
    private String defaultTips;

    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }

    public String getDefaultTips() { return defaultTips; }
    public void setDefaultTips(String defaultTips) { this.defaultTips = defaultTips; }
}
