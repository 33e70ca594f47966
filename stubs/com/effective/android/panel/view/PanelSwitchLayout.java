// Stand-in for PanelSwitchHelper's PanelSwitchLayout (com.effective.android:panelSwitchHelper): content on top, the PanelContainer below it.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.effective.android.panel.view.panel.PanelContainer;

/**
 * Every child but the PanelContainer fills the layout; the PanelContainer sits just below its bottom edge,
 * as tall as the open panel. Opening a panel slides all children up by that height (see PanelSwitchHelper).
 */
public class PanelSwitchLayout extends ViewGroup {
  private int panelHeight;

  public PanelSwitchLayout(Context context) {
    super(context);
  }

  public PanelSwitchLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Called by PanelSwitchHelper: the height of the open panel, 0 when none is open. */
  public void setPanelHeight(int height) {
    panelHeight = height;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      int ch = c instanceof PanelContainer ? panelHeight : h;
      c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
    }
    setMeasuredDimension(w, h);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int w = r - l, h = b - t;
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      if (c instanceof PanelContainer) c.layout(0, h, w, h + panelHeight);
      else c.layout(0, 0, w, h);
    }
  }
}
