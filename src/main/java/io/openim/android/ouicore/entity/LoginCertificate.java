package io.openim.android.ouicore.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quamedex.dealplanet.modle.CusMsgMut;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.net.bage.GsonHel;

/** The signed-in user's IM and API credentials; cache() keeps them across restarts. */
public class LoginCertificate {
    private static final String KEY = "login_certificate";
    public String userID;
    public String imToken;
    public String token;
    public String nickname;
    public String faceURL;
    /** Own mute state (type 10002 muted, 10001 not). */
    public CusMsgMut mutState;

    public void cache() {
        prefs().edit().putString(KEY, GsonHel.toJson(this)).apply();
    }

    /** The cached certificate, or null when none was cached or the cache was cleared. */
    public static LoginCertificate getCache() {
        String json = prefs().getString(KEY, null);
        return TextUtils.isEmpty(json) ? null : GsonHel.fromJson(json, LoginCertificate.class);
    }

    /** Forgets the cached certificate (logout). */
    public static void clearCache() {
        prefs().edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs() {
        return BaseApp.inst().getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }
}
