// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth): no QQ here; a share is checked and reported, not sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
  private final String appId;

  private Tencent(String appId) {
    this.appId = appId;
  }

  public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
    return new Tencent(appId);
  }

  /** Needs req_type, title and targetUrl (http/https); onComplete gets the shared fields as a JSONObject. */
  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    String missing = !params.containsKey("req_type") ? "req_type"
        : TextUtils.isEmpty(params.getString("title")) ? "title"
        : !String.valueOf(params.getString("targetUrl")).matches("(?i)https?://.+") ? "targetUrl" : null;
    if (missing != null) {
      listener.onError(new UiError(-6, "share to QQ: missing or bad " + missing, params.toString()));
      return;
    }
    JSONObject shared = new JSONObject();
    try {
      shared.put("appId", appId);
      for (String key : params.keySet()) shared.put(key, String.valueOf(params.get(key)));
    } catch (JSONException e) {
      listener.onError(new UiError(-6, e.getMessage(), null));
      return;
    }
    Log.i("Tencent", "would share to QQ: " + shared);
    listener.onComplete(shared);
  }
}
