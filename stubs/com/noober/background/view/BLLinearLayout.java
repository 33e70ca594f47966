// Stand-in for BackgroundLibrary's BLLinearLayout (com.noober.background): a plain LinearLayout for layouts.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLLinearLayout extends android.widget.LinearLayout {
  public BLLinearLayout(Context context) {
    super(context);
  }

  public BLLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
