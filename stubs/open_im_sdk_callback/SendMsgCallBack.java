// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package open_im_sdk_callback;

public interface SendMsgCallBack {
    void onError(int errCode, String err);

    void onProgress(long progress);

    void onSuccess(String data);
}
