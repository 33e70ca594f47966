/*
 * Calls the root's Pigeon APIs with the pigeon command and opens pages with the native and page
 * commands. It checks replies, toasts, opened screens and the back-press exit. replies keeps only
 * reply and toast lines, so unrelated output does not break the list comparisons. Most tests first
 * wait 2500 ms to get past the splash onto the Flutter root.
 */
package com.quamedex.dealplanet

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.quamedex.dealplanet.cache.appCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The root's Pigeon APIs and FlutterBoost's routes (FlutterDelegate, RouterManager), from the start command. */
class FlutterRoutesTest : HostTest() {
    private fun replies(vararg commands: String) = run(*commands).filter { it.startsWith("reply") || it.startsWith("toast") }

    @Test
    fun permissionsAreCheckedAndRequested() {
        run("wait 2500")
        val check = """pigeon Api2Native.checkPermission [["android.permission.CAMERA"],"拍照需要相机"]"""
        // Results map each permission to its PackageManager grant code: -1 while denied and 0 once
        // granted. The given reason is toasted with it.
        assertEquals(listOf("""reply [{"android.permission.CAMERA":-1}]""", "toast 拍照需要相机"), replies(check))
        assertEquals(listOf("reply [true]", "toast 拍照需要相机"), replies("""pigeon Api2Native.requestPermission [["android.permission.CAMERA"],"拍照需要相机"]"""))
        assertEquals(100, shadowOf(host.activity).lastRequestedPermission.requestCode)
        run("grant CAMERA")
        assertEquals("""reply [{"android.permission.CAMERA":0}]""", replies(check)[0])
        // An empty permission list yields an empty map and no toast.
        assertEquals("reply [{}]", replies("""pigeon Api2Native.checkPermission [[],""]""")[0])
    }

    @Test
    fun showUpdateDialogMethodChecksTheUpdateAgain() {
        run("wait 2500")
        val root = host.activity as FlutterMainActivity
        // Waits up to 50 steps of 100 ms for the offer, which depends on the backend's answer.
        repeat(50) { if (root.appUpdateDialog?.isShowing != true) run("wait 100") }
        run("tap bl_cancel")
        // Any other method name still replies but does not reopen the offer.
        assertEquals(listOf("reply [{}]"), replies("""pigeon Api2Native.callMethod ["OTHER",{}]""", "wait 500"))
        assertFalse(root.appUpdateDialog!!.isShowing)
        assertEquals(listOf("reply [{}]"), replies("""pigeon Api2Native.callMethod ["METHOD_SHOW_UPDATE_DIALOG",{}]"""))
        repeat(50) { if (!root.appUpdateDialog!!.isShowing) run("wait 100") }
        assertTrue(root.appUpdateDialog!!.isShowing)
    }

    @Test
    fun qqShareNeedsTheLoginAndReportsTheOutcome() {
        // Index 0 picks the first ShareType. Before login, the call replies without any outcome
        // toast.
        val share = """pigeon ShareSDKNative.shareNative [0,{"title":"邀请","summary":"来玩","targetUrl":"https://app.example/i/1","imageUrl":""}]"""
        assertEquals(listOf("reply [{}]"), replies("wait 2500", share))
        login()
        assertEquals(listOf("reply [{}]", "toast 分享成功"), replies(share))
        // An empty target URL turns the outcome into the failure toast.
        assertEquals(listOf("reply [{}]", "toast 分享失败"), replies(share.replace("https://app.example/i/1", "")))
    }

    @Test
    fun channelIdIsTheCachedOneOrOfficial() {
        run("wait 2500")
        // An empty cached channel falls back to official.
        appCache.put("app_channel_name", "")
        assertEquals(listOf("reply [\"official\"]"), replies("pigeon ChannelFromNative.getChannelId"))
        appCache.put("app_channel_name", "huawei")
        assertEquals(listOf("reply [\"huawei\"]"), replies("pigeon ChannelFromNative.getChannelId"))
    }

    @Test
    fun nativeRoutesOpenOnlyWhitelistedPages() {
        login()
        assertTrue(run("""native route://chatRoom {"Id":"u2","name":"小红","group_type":0,"group_notify":false}""").contains("screen ChatActivity"))
        assertEquals("u2", host.activity!!.intent.getStringExtra("Id"))
        run("back")
        // Neither an unknown route nor a URL with another scheme opens a screen.
        assertFalse(run("native route://unknown {}", "native http://chatRoom {}").any { it.startsWith("screen") })
    }

    @Test
    fun flutterPagesOpenInOpaqueOrTransparentContainers() {
        run("wait 2500")
        assertTrue(run("""page /PersonInfoPage {"Id":"u2"}""").contains("screen FlutterBoostActivity /PersonInfoPage"))
        assertTrue(run("page /transparentSheet {}").contains("screen TransparencyPageActivity /transparentSheet"))
        // The transparent container starts with APP_PRIVACY_MODE true, and two pops return to the
        // root.
        assertTrue(host.activity!!.intent.getBooleanExtra("APP_PRIVACY_MODE", false))
        assertTrue(run("pop", "pop").contains("screen FlutterMainActivity /"))
    }

    @Test
    fun backOnTheRootNeedsASecondPressWithinOneAndAHalfSeconds() {
        await("dialog AppUpdateDialog", run("wait 2500"))
        run("back") // closes the update offer first
        Thread.sleep(1600) // the delegate times the presses on the wall clock, from its creation at the app's start
        // More than 1.5 s after the delegate was created, this press counts as the first and only
        // asks for a second.
        assertTrue(run("back").contains("toast 再按一次退出"))
        assertFalse(FlutterBoost.instance().delegate.popRoute(FlutterBoostRouteOptions.Builder().pageName("/").build())) // the exit
        // The exit press leaves the activity unfinished here. popRoute on another page name also
        // answers false.
        assertFalse(host.activity!!.isFinishing)
        assertFalse(FlutterBoost.instance().delegate.popRoute(FlutterBoostRouteOptions.Builder().pageName("/A").build()))
    }
}
