/*
 * Static helpers shared by the UI code. They cover posting to the main thread, converting dp to
 * pixels, hiding the keyboard, looking up mipmaps by name and copying text to the clipboard. They
 * also load message pictures and video snapshots with Glide and open a location message on the map
 * page. The helpers that need a context but take none use BaseApp.inst(), so they only work once
 * the app object exists.
 */
package io.openim.android.ouicore.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.widget.WebViewActivity;
import io.openim.android.sdk.models.LocationElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.VideoElem;

public class Common {
    /** Posts to the main thread. */
    public static final Handler UIHandler = new Handler(Looper.getMainLooper());

    public static int dp2px(int dp) {
        // Uses the system display density, and the +0.5f rounds to the nearest pixel: 6dp at
        // density 2.75 gives 16.5 + 0.5 = 17.0, which casts to 17.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the window token, so v must be attached to the window whose keyboard
        // is open.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** The id of the mipmap with this name, 0 if there is none. */
    public static int getMipmapId(String name) {
        BaseApp app = BaseApp.inst();
        // getIdentifier finds the resource by name at run time, so a wrong name gives 0 rather
        // than a build error.
        return app.getResources().getIdentifier(name, "mipmap", app.getPackageName());
    }

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApp.inst().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void loadPicture(ImageView iv, PictureElem elem) {
        // Prefers the smaller snapshot and falls back to the source picture only when the message
        // has no snapshot.
        String url = elem.getSnapshotPicture() != null ? elem.getSnapshotPicture().getUrl()
                : elem.getSourcePicture().getUrl();
        Glide.with(iv.getContext()).load(url).into(iv);
    }

    public static void loadVideoSnapshot(ImageView iv, VideoElem elem) {
        Glide.with(iv.getContext()).load(elem.getSnapshotUrl()).into(iv);
    }

    /** Opens the map page at a location message's point. */
    public static void toMap(Message msg, View v) {
        LocationElem l = msg.getLocationElem();
        // Passes only the "url" extra, so WebViewActivity takes its plain page branch and shows
        // the map page for this point.
        v.getContext().startActivity(new Intent(v.getContext(), WebViewActivity.class)
                .putExtra("url", WebViewActivity.mapUrl(l.getLatitude(), l.getLongitude())));
    }
}
