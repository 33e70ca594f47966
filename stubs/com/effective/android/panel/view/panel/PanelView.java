// Stand-in for PanelSwitchHelper's PanelView (com.effective.android:panelSwitchHelper): one panel inside a PanelContainer.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {
  /** The trigger's view id; when left NO_ID, PanelSwitchHelper takes it from the matching PanelHeightMeasurer. */
  public int triggerViewId = View.NO_ID;

  public PanelView(Context context) {
    super(context);
  }

  public PanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
