// Stand-in for ToastUtils (com.github.getActivity:ToastUtils): shows a platform Toast with the set layout and gravity.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
  private static Application app;
  private static int layoutId;
  private static boolean gravitySet;
  private static int gravity, xOffset, yOffset;

  private ToastUtils() {}

  public static void init(Application application) {
    app = application;
  }

  /** The layout's text goes into its TextView with id android:id/message, else its first TextView. */
  public static void setView(int id) {
    layoutId = id;
  }

  public static void setGravity(int g, int x, int y) {
    gravity = g;
    xOffset = x;
    yOffset = y;
    gravitySet = true;
  }

  public static void show(int resId) {
    // An unknown resource id throws here, whereas ToastUtils catches that and shows the number
    // itself as the text.
    show(check().getText(resId));
  }

  public static void show(CharSequence text) {
    check();
    if (TextUtils.isEmpty(text)) return;
    if (Looper.myLooper() == Looper.getMainLooper()) showNow(text);
    else new Handler(Looper.getMainLooper()).post(() -> showNow(text));
  }

  private static Application check() {
    if (app == null) throw new IllegalStateException("ToastUtils.init(Application) has not been called");
    return app;
  }

  @SuppressWarnings("deprecation")
  private static void showNow(CharSequence text) {
    Toast toast;
    if (layoutId != 0) {
      View view = LayoutInflater.from(app).inflate(layoutId, null);
      TextView tv = view.findViewById(android.R.id.message);
      if (tv == null) tv = firstText(view);
      if (tv != null) tv.setText(text);
      toast = new Toast(app);
      toast.setView(view);
      toast.setDuration(Toast.LENGTH_SHORT);
    } else {
      // Without setView this shows the platform's default Toast, whereas ToastUtils draws its own
      // default style instead.
      toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
    }
    if (gravitySet) toast.setGravity(gravity, xOffset, yOffset);
    toast.show();
  }

  private static TextView firstText(View v) {
    if (v instanceof TextView) return (TextView) v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        TextView t = firstText(g.getChildAt(i));
        if (t != null) return t;
      }
    }
    return null;
  }
}
