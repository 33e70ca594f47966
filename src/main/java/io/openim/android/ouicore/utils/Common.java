package io.openim.android.ouicore.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import io.openim.android.ouicore.base.BaseApp;

public class Common {
    /** Posts to the main thread. */
    public static final Handler UIHandler = new Handler(Looper.getMainLooper());

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** The id of the mipmap with this name, 0 if there is none. */
    public static int getMipmapId(String name) {
        BaseApp app = BaseApp.inst();
        return app.getResources().getIdentifier(name, "mipmap", app.getPackageName());
    }

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApp.inst().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

}
