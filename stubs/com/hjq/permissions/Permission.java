// Stand-in for XXPermissions' Permission constants (com.github.getActivity:XXPermissions).
package com.hjq.permissions;

import android.Manifest;

/**
 * Unlike the XXPermissions class, this stub defines only these two constants.
 */
public final class Permission {
  public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

  private Permission() {}

  public static final class Group {
    public static final String[] STORAGE = {
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Group() {}
  }
}
