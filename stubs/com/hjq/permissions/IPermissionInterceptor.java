// Stand-in for XXPermissions' IPermissionInterceptor (com.github.getActivity:XXPermissions).
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
  /** Called before the system is asked for permissions not yet granted; the default asks at once. */
  default void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
    XXPermissions.startRequest(activity, permissions, callback);
  }
}
