/*
 * Checks the app's services and the settings screens it opens, through HostTest. Starting the
 * Flutter host must start KeepLiveService and StopNotificationService but not ForegroundService,
 * and it must create the keep-alive channel and notification. The manifest must give each
 * foreground service the data-sync type and permission, and it must expose JGPushService for the
 * push action. ForegroundService is also built on its own to check its notification and its
 * serviceIsLive flag. The last test follows the notification prompt and the overlay request to
 * their settings screens.
 */
package com.quamedex.dealplanet.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.quamedex.dealplanet.FlutterMainActivity
import com.quamedex.dealplanet.ForegroundService
import com.quamedex.dealplanet.HostTest
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.dialog.ApplyNotificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The app's services and the system settings screens the app sends the user to. */
class ServicesTest : HostTest() {
    /**
     * A getter, so the manager is fetched from the host's current app on each use.
     */
    private val nm get() = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun theFlutterHostStartsTheKeepAliveServiceWithItsChannelAndNotification() {
        // The wait lets the host start its services and post the notification before anything is
        // checked.
        val lines = run("wait 2500")
        assertTrue(lines.containsAll(listOf("service KeepLiveService", "service StopNotificationService")))
        assertFalse(lines.any { "ForegroundService" in it }) // nothing starts it
        val channel = nm.getNotificationChannel("channel_id")
        assertEquals(listOf("前台进程", "开启前台进程后可以及时收取消息", NotificationManager.IMPORTANCE_HIGH),
            listOf(channel.name, channel.description, channel.importance))
        // The keep-alive notification has id 10000; it must use channel_id and the launcher icon.
        val n = nm.activeNotifications.single { it.id == 10000 }.notification
        assertEquals("channel_id" to R.mipmap.ic_launcher, n.channelId to n.smallIcon.resId)
        // on SDK 34 a device lets a service into the foreground only with a type its manifest entry names, and that type's permission
        val pm = host.app.packageManager
        for (cls in listOf(KeepLiveService::class.java, KeepLiveService.StopNotificationService::class.java, ForegroundService::class.java))
            assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, pm.getServiceInfo(ComponentName(host.app, cls), 0).foregroundServiceType)
        assertTrue(Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC in pm.getPackageInfo(host.app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // JCore finds the app's JCommonService by its action
        val push = host.app.packageManager.queryIntentServices(Intent("cn.jiguang.user.service.action").setPackage(host.app.packageName), 0)
        assertEquals(JGPushService::class.java.name, push.single().serviceInfo.name)
    }

    @Test
    fun foregroundServiceShowsItsNotificationWhichOpensTheFlutterHost() {
        val service = Robolectric.buildService(ForegroundService::class.java).create()
        // serviceIsLive stays false after create; here only startCommand sets it and destroy
        // clears it.
        assertFalse(ForegroundService.serviceIsLive)
        val n = shadowOf(service.get()).lastForegroundNotification
        assertEquals(1000, shadowOf(service.get()).lastForegroundNotificationId)
        assertEquals(listOf("notification_channel_id_01", "赏金星球", "赏金星球正在为您服务"),
            listOf(n.channelId, n.extras.getString(Notification.EXTRA_TITLE), n.extras.getString(Notification.EXTRA_TEXT)))
        assertEquals("Foreground Service Notification", nm.getNotificationChannel(n.channelId).name)
        // The notification's content intent opens FlutterMainActivity.
        assertEquals(FlutterMainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        service.startCommand(0, 1)
        assertTrue(ForegroundService.serviceIsLive)
        service.destroy()
        assertFalse(ForegroundService.serviceIsLive)
    }

    /** A system settings screen the device has, for [action] on this app. */
    private fun settings(action: String) = shadowOf(host.app.packageManager).addResolveInfoForIntent(Intent(action, Uri.parse("package:com.quamedex.dealplanet")),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "android.app.Activity" } })

    @Test
    fun notificationPromptOpensTheAppsSettingsAndTheRoomsFloatAsksForTheOverlay() {
        login()
        settings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // the prompt FlutterMainActivity shows after login (its observer of a past test's activity may answer first)
        ApplyNotificationDialog(host.activity!!).apply { show() }.findViewById<View>(R.id.bl_open)!!.performClick()
        // Clicking the prompt's open button starts the app-details settings for this package; only
        // start lines are compared.
        assertEquals(listOf("start ${Settings.ACTION_APPLICATION_DETAILS_SETTINGS} package:com.quamedex.dealplanet"), run("wait 100").filter { it.startsWith("start") })

        // Overlays are denied, so the float button must ask for the permission.
        ShadowSettings.setCanDrawOverlays(false)
        settings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        // The push carries an audio call from u2 to u1, and the wait lets its room open.
        run("""push 10001 {"type":"audio","userId":"u1","senderId":"u2"}""", "wait 1000") // the token comes from the backend in real time
        assertEquals(listOf("start ${Settings.ACTION_MANAGE_OVERLAY_PERMISSION} package:com.quamedex.dealplanet"), run("tap iv_show_float").filter { it.startsWith("start") })
        run("tap call")
    }
}
