// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

/** Push text for a receiver that is offline (the stand-in pushes nothing). */
public class OfflinePushInfo {
    private String title;
    private String desc;
    private String ex;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }

    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
}
