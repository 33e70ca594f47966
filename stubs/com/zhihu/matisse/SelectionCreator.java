// Stand-in for Matisse's SelectionCreator (com.zhihu.android:matisse): the picker's settings, then its launch.
package com.zhihu.matisse;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.activity.result.ActivityResultLauncher;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {
  /** The settings of the picker being shown; MatisseActivity reads them. */
  static SelectionCreator current;
  private final Matisse matisse;
  final Set<MimeType> types;
  boolean countable;
  int maxSelectable = 1;
  int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
  float thumbnailScale = 0.5f;
  ImageEngine imageEngine;

  SelectionCreator(Matisse matisse, Set<MimeType> types) {
    this.matisse = matisse;
    this.types = types;
  }

  public SelectionCreator countable(boolean on) { countable = on; return this; }
  public SelectionCreator maxSelectable(int n) { maxSelectable = Math.max(1, n); return this; }
  public SelectionCreator restrictOrientation(int o) { orientation = o; return this; }
  public SelectionCreator thumbnailScale(float s) { thumbnailScale = s; return this; }
  public SelectionCreator imageEngine(ImageEngine e) { imageEngine = e; return this; }

  /** Opens MatisseActivity; RESULT_OK carries the chosen paths (Matisse.obtainPathResult). */
  public void forResult(ActivityResultLauncher<Intent> launcher) {
    current = this;
    launcher.launch(new Intent(matisse.activity, MatisseActivity.class));
  }
}
