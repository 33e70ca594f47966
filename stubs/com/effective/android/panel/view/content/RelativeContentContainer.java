// Stand-in for PanelSwitchHelper's RelativeContentContainer (com.effective.android:panelSwitchHelper): the content above the panels.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeContentContainer extends RelativeLayout {
  public RelativeContentContainer(Context context) {
    super(context);
  }

  public RelativeContentContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
