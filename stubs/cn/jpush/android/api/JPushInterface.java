// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush): no push service here; notifications are the app's own.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public final class JPushInterface {
  private static final String TAG = "JPushInterface";
  private static volatile int badgeNumber;
  private static volatile boolean pushStopped;

  private JPushInterface() {}

  private static NotificationManager notifications(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static void clearAllNotifications(Context context) {
    notifications(context).cancelAll();
  }

  public static void clearNotificationById(Context context, int id) {
    notifications(context).cancel(id);
  }

  /** Kept for getBadgeNumber(); a real push service would pass it to the launcher. */
  public static void setBadgeNumber(Context context, int number) {
    badgeNumber = number;
    Log.i(TAG, "badge number " + number);
  }

  public static int getBadgeNumber() {
    return badgeNumber;
  }

  public static void stopPush(Context context) {
    pushStopped = true;
    Log.i(TAG, "push stopped");
  }

  public static void resumePush(Context context) {
    pushStopped = false;
    Log.i(TAG, "push resumed");
  }

  public static boolean isPushStopped(Context context) {
    return pushStopped;
  }
}
