// Stand-in for Matisse (com.zhihu.android:matisse): entry of the image/video picker and reader of its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
  /** The result Intent's extra: an ArrayList of the chosen files' absolute paths, in the order chosen. */
  public static final String EXTRA_RESULT_PATHS = "matisse_result_paths";
  final Activity activity;

  private Matisse(Activity activity) {
    this.activity = activity;
  }

  public static Matisse from(Activity activity) {
    return new Matisse(activity);
  }

  public SelectionCreator choose(Set<MimeType> types) {
    return new SelectionCreator(this, types);
  }

  public static List<String> obtainPathResult(Intent data) {
    List<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
    return paths == null ? new ArrayList<>() : paths;
  }
}
