// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper): switches a chat screen's bottom between keyboard and panels.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.utils.DisplayUtil;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on the activity's PanelSwitchLayout: the input field is the first EditText in its
 * RelativeContentContainer, the panels are the PanelViews in its PanelContainer. Trigger rule: a PanelView's
 * trigger is its triggerViewId if set, else the n-th PanelView takes the n-th added PanelHeightMeasurer's
 * getPanelTriggerId() (and that measurer's height). Clicking a trigger opens its panel and hides the
 * keyboard (clicking it again goes back to the keyboard); focusing or tapping the input field shows the
 * keyboard and closes the panel.
 */
public final class PanelSwitchHelper {
  private static final String TAG = "PanelSwitchHelper";
  private final Builder b;
  private final PanelSwitchLayout layout;
  private final EditText edit;
  private final List<PanelView> panels = new ArrayList<>();
  private final Map<PanelView, int[]> sizes = new HashMap<>();
  private PanelView shown;
  private boolean keyboard;

  private PanelSwitchHelper(Builder builder) {
    b = builder;
    Activity activity = b.activity;
    layout = find(activity.getWindow().getDecorView(), PanelSwitchLayout.class);
    if (layout == null) throw new IllegalStateException("No PanelSwitchLayout in " + activity);
    View content = find(layout, RelativeContentContainer.class);
    edit = find(content != null ? content : layout, EditText.class);
    int mode = activity.getWindow().getAttributes().softInputMode;
    activity.getWindow().setSoftInputMode(
        (mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    PanelContainer container = find(layout, PanelContainer.class);
    // as items come and go the distances change: they are asked again at each layout while a panel is open
    layout.addOnLayoutChangeListener((v, l, t, r, bottom, ol, ot, or, ob) -> { if (shown != null) scroll(heightOf(shown)); });
    for (int i = 0; container != null && i < container.getChildCount(); i++) {
      if (!(container.getChildAt(i) instanceof PanelView)) continue;
      PanelView pv = (PanelView) container.getChildAt(i);
      if (pv.triggerViewId == View.NO_ID && panels.size() < b.heights.size()) {
        pv.triggerViewId = b.heights.get(panels.size()).getPanelTriggerId();
      }
      panels.add(pv);
      pv.setVisibility(View.GONE);
      View trigger = activity.findViewById(pv.triggerViewId);
      if (trigger != null) {
        trigger.setOnClickListener(v -> {
          clickBefore(v);
          if (shown == pv) toKeyboard(); else toPanel(pv);
        });
      }
    }
    if (edit != null) {
      edit.setOnFocusChangeListener((v, hasFocus) -> {
        for (OnEditFocusChangeListener l : b.focus) l.onFocusChange(v, hasFocus);
        if (hasFocus) toKeyboard();
      });
      edit.setOnTouchListener((v, e) -> {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
          clickBefore(v);
          if (v.hasFocus()) toKeyboard(); // an unfocused field gets focus next, which shows the keyboard
        }
        return false;
      });
    }
  }

  /** Closes the open panel and the keyboard. */
  public void hidePanelAndKeyboard() {
    if (shown == null && !keyboard) return;
    keyboard = false;
    imm().hideSoftInputFromWindow(layout.getWindowToken(), 0);
    closePanel();
    log("none");
    for (OnPanelChangeListener l : b.panels) l.onNone();
  }

  private void toKeyboard() {
    if (edit == null) return;
    boolean changed = !keyboard;
    keyboard = true;
    closePanel();
    if (!edit.hasFocus()) edit.requestFocus();
    imm().showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    if (!changed) return;
    log("keyboard");
    for (OnPanelChangeListener l : b.panels) l.onKeyboard();
  }

  private void toPanel(PanelView pv) {
    keyboard = false;
    imm().hideSoftInputFromWindow(layout.getWindowToken(), 0);
    int h = heightOf(pv), w = layout.getWidth();
    for (PanelView p : panels) p.setVisibility(p == pv ? View.VISIBLE : View.GONE);
    slide(h);
    shown = pv;
    log("panel " + pv);
    for (OnPanelChangeListener l : b.panels) l.onPanel(pv);
    int[] old = sizes.containsKey(pv) ? sizes.get(pv) : new int[2];
    if (old[0] == w && old[1] == h) return;
    sizes.put(pv, new int[] {w, h});
    boolean portrait = layout.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    for (OnPanelChangeListener l : b.panels) l.onPanelSizeChange(pv, portrait, old[0], old[1], w, h);
  }

  private void closePanel() {
    if (shown == null) return;
    shown.setVisibility(View.GONE);
    shown = null;
    slide(0);
  }

  /** Slides the content up by the panel's height; each measured scroll view moves by its own distance. */
  private void slide(int h) {
    layout.setPanelHeight(h);
    for (int i = 0; i < layout.getChildCount(); i++) layout.getChildAt(i).setTranslationY(-h);
    scroll(h);
  }

  /** Each measured scroll view moves up by its distance, kept within 0 and the panel's height h. */
  private void scroll(int h) {
    for (ContentScrollMeasurer m : b.scrolls) {
      View v = layout.findViewById(m.getScrollViewId());
      if (v != null) v.setTranslationY(h == 0 ? 0 : h - Math.max(0, Math.min(h, m.getScrollDistance(h))));
    }
  }

  private int heightOf(PanelView pv) {
    for (PanelHeightMeasurer m : b.heights) {
      if (m.getPanelTriggerId() == pv.triggerViewId) return m.getTargetPanelDefaultHeight();
    }
    ViewGroup.LayoutParams lp = pv.getLayoutParams();
    return lp != null && lp.height > 0 ? lp.height : DisplayUtil.dip2px(b.activity, 260);
  }

  private void clickBefore(View v) {
    for (OnViewClickListener l : b.clicks) l.onClickBefore(v);
  }

  private InputMethodManager imm() {
    return (InputMethodManager) b.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  private void log(String s) {
    if (b.log) Log.d(TAG, s);
  }

  private static <T extends View> T find(View v, Class<T> type) {
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        T t = find(g.getChildAt(i), type);
        if (t != null) return t;
      }
    }
    return null;
  }

  public static final class Builder {
    final Activity activity;
    final List<OnEditFocusChangeListener> focus = new ArrayList<>();
    final List<OnViewClickListener> clicks = new ArrayList<>();
    final List<OnPanelChangeListener> panels = new ArrayList<>();
    final List<ContentScrollMeasurer> scrolls = new ArrayList<>();
    final List<PanelHeightMeasurer> heights = new ArrayList<>();
    boolean log;

    public Builder(Activity activity) {
      this.activity = activity;
    }

    public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener l) { focus.add(l); return this; }
    public Builder addViewClickListener(OnViewClickListener l) { clicks.add(l); return this; }
    public Builder addPanelChangeListener(OnPanelChangeListener l) { panels.add(l); return this; }
    public Builder addContentScrollMeasurer(ContentScrollMeasurer m) { scrolls.add(m); return this; }
    public Builder addPanelHeightMeasurer(PanelHeightMeasurer m) { heights.add(m); return this; }
    public Builder logTrack(boolean on) { log = on; return this; }

    /** Needs the activity's content view (with its PanelSwitchLayout) to be set already. */
    public PanelSwitchHelper build() {
      return new PanelSwitchHelper(this);
    }
  }
}
