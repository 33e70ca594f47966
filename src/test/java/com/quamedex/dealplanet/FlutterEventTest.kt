/*
 * Drives the app through the flutter command and checks what it prints, what it stores in MMKV or
 * the user cache, and the state left in the push, analytics and login SDKs. Each test first passes
 * the splash, either by waiting 2500 ms or through login(). login() also makes u1 the user whose
 * id suffixes the per-user keys. Callbacks to Flutter print as to-flutter lines, so filters keep
 * only the lines a test is about.
 */
package com.quamedex.dealplanet

import android.view.WindowManager
import cn.jpush.android.api.JPushInterface
import com.quamedex.dealplanet.cache.userCache
import com.tencent.mmkv.MMKV
import com.tendcloud.tenddata.TalkingDataSDK
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Flutter's events on "channel" (FlutterEvent) and the app's lifecycle, from the start command. */
class FlutterEventTest : HostTest() {
    @Test
    fun statusBarIconsFollowFlutter() {
        val bar = { json: String -> run("flutter METHOD_CHANGE_STATUE_BAR $json").filter { it.startsWith("status-bar") } }
        run("wait 2500")
        // The key is spelled statue, as the app reads it. true asks for light icons and false for
        // dark ones.
        assertEquals(listOf("status-bar light-icons"), bar("""{"statue":true}"""))
        assertEquals(listOf("status-bar dark-icons"), bar("""{"statue":false}"""))
    }

    @Test
    fun toastShowsTheMessageAndNothingWithoutOne() {
        assertEquals(listOf("toast 你好"), run("wait 2500", """flutter METHOD_TOAST {"msg":"你好"}""").filter { it.startsWith("toast") })
        // With no msg field nothing is shown.
        assertEquals(listOf<String>(), run("flutter METHOD_TOAST {}").filter { it.startsWith("toast") })
    }

    @Test
    fun deviceIdIsAskedForThenSentOnTheCallbackName() {
        run("wait 2500")
        val ask = """flutter METHOD_GET_DEVICE_IMEI {"CALLBACK_EVENT_NAME":"onImei"}"""
        val prompt = listOf("dialog RequestPermissions android.permission.READ_PHONE_STATE")
        // Keeps only the callback lines and the prompt, dropping the rest of a command's output.
        val asked = { run(ask).filter { it.startsWith("to-flutter") || it.startsWith("dialog RequestPermissions") } }
        assertEquals(prompt, asked())
        assertEquals(100, shadowOf(host.activity).lastRequestedPermission.requestCode)
        run("deny READ_PHONE_STATE") // a denial ends the prompt: the next ask prompts again
        assertEquals(prompt, asked())
        // Granting sends nothing by itself. The id only reaches Flutter on the next ask, echoed
        // with the callback name as method.
        assertFalse(run("grant READ_PHONE_STATE").any { it.startsWith("to-flutter") })
        // from Android 10 the IMEI is kept for privileged apps: the device's Android ID goes
        assertEquals(listOf("""to-flutter onImei {"CALLBACK_EVENT_NAME":"onImei","deviceId":"5f2a9c0e7b1d4e63","method":"onImei"}"""),
            run(ask).filter { it.startsWith("to-flutter") })
        // Without a callback name nothing is sent.
        assertFalse(run("flutter METHOD_GET_DEVICE_IMEI {}").any { it.startsWith("to-flutter") })
    }

    @Test
    fun badgeIsSetOnlyOnEmui() {
        // Preset to 7 so that an unchanged count shows the call was ignored on the default
        // manufacturer.
        JPushInterface.setBadgeNumber(host.app, 7)
        run("wait 2500", """flutter METHOD_SETTING_APP_BADGE {"badge":3}""")
        assertEquals(7, JPushInterface.getBadgeNumber())
        ShadowBuild.setManufacturer("HUAWEI")
        run("""flutter METHOD_SETTING_APP_BADGE {"badge":3}""")
        assertEquals(3, JPushInterface.getBadgeNumber())
        // A missing badge field clears the count to 0.
        run("flutter METHOD_SETTING_APP_BADGE {}")
        assertEquals(0, JPushInterface.getBadgeNumber())
    }

    @Test
    fun notifySwitchStoresTheStateStopsOrResumesPushAndSaysSo() {
        login()
        val kv = MMKV.defaultMMKV()
        assertTrue(run("""flutter METHOD_TURN_ON_OFF_NOTIFY {"state":false}""").contains("toast 消息提醒已关闭"))
        // The key is the setting name with the user id from login() appended. The default of true
        // makes a false read prove the write.
        assertFalse(kv.decodeBool("notify_stateu1", true))
        assertTrue(JPushInterface.isPushStopped(host.app))
        assertTrue(run("""flutter METHOD_TURN_ON_OFF_NOTIFY {"state":true}""").contains("toast 消息提醒已打开"))
        assertTrue(kv.decodeBool("notify_stateu1", false))
        assertFalse(JPushInterface.isPushStopped(host.app))
        assertFalse(run("flutter METHOD_TURN_ON_OFF_NOTIFY {}").any { it.startsWith("toast") })
    }

    @Test
    fun soundSwitchIsStoredForTheUser() {
        login()
        run("""flutter METHOD_TURN_ON_OFF_SOUND {"state":false}""")
        assertFalse(MMKV.defaultMMKV().decodeBool("msg_notify_sound_u1", true))
        run("""flutter METHOD_TURN_ON_OFF_SOUND {"state":true}""")
        assertTrue(MMKV.defaultMMKV().decodeBool("msg_notify_sound_u1", false))
    }

    @Test
    fun talkingDataEventIsSent() {
        run("wait 2500", """flutter METHOD_TALKING_DATA {"event":{"eventId":"open_chat","parameters":{"from":"list"},"eventValue":{"n":1}}}""")
        // The numeric event value is recorded as 1.0, a floating-point number, not the integer
        // sent.
        assertEquals("open_chat params={from=list} value={n=1.0}", TalkingDataSDK.getEvents().last())
    }

    @Test
    fun popChatPageClosesTheOpenChat() {
        login()
        assertTrue(run("""native route://chatRoom {"Id":"u2","name":"小红","group_type":0,"group_notify":false}""").contains("screen ChatActivity"))
        assertTrue(run("flutter METHOD_POP_CHAT_PAGE {}").contains("screen FlutterMainActivity /"))
    }

    @Test
    fun privacyModeIsStoredAndTheAppRestartsWithIt() {
        login()
        assertTrue(run("""flutter METHOD_USER_PRIVACY_MODE {"screen_switch":false}""").contains("screen SplashActivity"))
        assertEquals(false, userCache["user_privacy_mode", true])
        // With the mode off, the restarted activity does not set FLAG_SECURE. Turning the mode on
        // restarts with the flag set.
        assertEquals(0, host.activity!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        // 2100 ms covers the splash delay, after which the root carries the stored mode as an
        // intent extra.
        assertTrue(run("wait 2100").contains("screen FlutterMainActivity /"))
        assertFalse(host.activity!!.intent.getBooleanExtra("USER_PRIVACY_MODE", true))
        assertTrue(run("""flutter METHOD_USER_PRIVACY_MODE {"screen_switch":true}""", "wait 100").contains("screen SplashActivity"))
        assertTrue(host.activity!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun refreshedTokenIsKeptInMemoryAndCache() {
        login()
        // The second call has no token and must leave t2 in place.
        run("""flutter METHOD_REFRESH_TOKEN {"token":"t2"}""", "flutter METHOD_REFRESH_TOKEN {}")
        assertEquals("t2", BaseApp.inst().loginCertificate.token)
        assertEquals("t2", LoginCertificate.getCache().token)
    }

    @Test
    fun goingToTheBackgroundTellsFlutter() {
        run("wait 2500", "page /ChatMorePage", "pop") // the root shown again after a page above it closed
        // Pressing home for a second sends the resign event to Flutter and marks the app as in the
        // background.
        assertTrue(run("home", "wait 1000").contains("to-flutter METHOD_APP_WILL_RESIGN_ACTIVE {\"method\":\"METHOD_APP_WILL_RESIGN_ACTIVE\"}"))
        assertTrue(BaseApp.inst().isBackground)
    }
}
