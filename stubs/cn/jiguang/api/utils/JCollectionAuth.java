// Stand-in for JCore's JCollectionAuth (cn.jiguang.sdk:jcore): keeps whether data collection is allowed.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
  private static volatile boolean auth = true;

  private JCollectionAuth() {}

  public static void setAuth(Context context, boolean allowed) {
    auth = allowed;
  }

  public static boolean getAuth(Context context) {
    return auth;
  }
}
