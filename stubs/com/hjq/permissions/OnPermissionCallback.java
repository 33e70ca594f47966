// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
  /** allGranted is false when only some of the requested permissions were granted. */
  void onGranted(List<String> permissions, boolean allGranted);

  /** doNotAskAgain: a denied permission is denied for good (no rationale will be shown any more). */
  void onDenied(List<String> permissions, boolean doNotAskAgain);
}
