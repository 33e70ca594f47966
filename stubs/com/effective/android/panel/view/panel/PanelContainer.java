// Stand-in for PanelSwitchHelper's PanelContainer (com.effective.android:panelSwitchHelper): holds the PanelViews.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {
  public PanelContainer(Context context) {
    super(context);
  }

  public PanelContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
