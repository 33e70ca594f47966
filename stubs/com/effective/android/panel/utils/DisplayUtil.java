// Stand-in for PanelSwitchHelper's DisplayUtil (com.effective.android:panelSwitchHelper).
package com.effective.android.panel.utils;

import android.content.Context;

public final class DisplayUtil {
  private DisplayUtil() {}

  public static int dip2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /** The display height apps may use, which leaves out the navigation bar. */
  public static int getScreenHeightWithoutNavigationBar(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }
}
