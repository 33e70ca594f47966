/*
 * Checks the version offer that appears after the splash, its download and install, the forced and
 * too-old cases, and the notification prompt shown after login. answerLatest replaces the
 * backend's answer to the update check and records every requested path in seen. The list is
 * locked on each access because the backend answers on other threads. The @After hook clears the
 * interceptor so the next test gets the backend's default answer again.
 */
package com.quamedex.dealplanet

import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.dealplanet.extension.install
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

const val LATEST = "/api/v1/api_users/latest"

class AppUpdateTest : HostTest() {
    private val seen = ArrayList<String>()

    /** The backend answers the update check with [version] (null: its own answer) and records every path asked. */
    private fun answerLatest(version: String?) {
        // Returning null leaves the request to the backend, so only the update path is overridden,
        // and only when a version is given. The text is spliced unquoted as data, so "null" sends
        // a null data field.
        host.backend.intercept = { ex ->
            synchronized(seen) { seen += ex.requestURI.path }
            if (version != null && ex.requestURI.path == LATEST) 200 to """{"status":0,"message":"ok","data":$version}""" else null
        }
    }

    private fun text(id: String) = (host.view(id) as TextView).text.toString()

    @After
    fun noIntercept() { host.backend.intercept = null }

    @Test
    fun startOffersTheUpdateWhichDownloadsWithProgressAndInstallsThroughTheFileProvider() {
        assertTrue(await("dialog AppUpdateDialog", run("wait 2500")).contains("dialog AppUpdateDialog"))
        assertEquals(listOf("1.3.5", "修复已知问题"), listOf(text("tv_version"), text("tv_desc")))
        assertEquals(View.VISIBLE, host.view("bl_cancel")!!.visibility)
        val texts = ArrayList<String>()
        (host.view("bl_update") as TextView).doAfterTextChanged { texts += it.toString() }
        val dialog = host.view("bl_update")!!.rootView
        val start = await("start ", run("tap bl_update")).single { it.startsWith("start ") }
        // While the download runs to 100% and hands over to the installer, the button's text moves
        // through these four states in order.
        assertEquals(listOf("准备下载", "正在升级", "正在升级(100%)", "下载完成，安装"), texts)
        assertFalse(dialog.isShown)
        // The provider's external_files path maps to getExternalFilesDir, which is where the
        // captured file name is read back.
        val name = Regex("""start android.intent.action.VIEW content://com.quamedex.dealplanet.fileprovider/external_files/(\d+-dealplanet-135\.apk)""")
            .matchEntire(start)!!.groupValues[1]
        assertEquals("apk 1.3.5", File(ContextProvider.mAppContext.getExternalFilesDir(null), name).readText())
    }

    @Test
    fun theInstallerOpensFromTheApplicationContextToo() {
        answerLatest("null")
        run("wait 2500")
        val apk = File(host.app.getExternalFilesDir(null), "app.apk").apply { writeText("apk") }
        host.app.install(apk.path)
        assertEquals(listOf("start android.intent.action.VIEW content://com.quamedex.dealplanet.fileprovider/external_files/app.apk"), run("wait 100"))
    }

    @Test
    fun forcedUpdateCannotBeLeftAndAFailedDownloadOffersARetry() {
        // An update_force of 1 hides the cancel button and keeps the dialog up on back. With no
        // description field, a fixed placeholder text is shown.
        answerLatest("""{"app_version_name":"1.3.6","app_version_code":136,"update_force":1,"url":"/files/missing.apk"}""")
        await("dialog AppUpdateDialog", run("wait 2500"))
        assertEquals(listOf("1.3.6", "暂无更新信息"), listOf(text("tv_version"), text("tv_desc")))
        assertEquals(View.GONE, host.view("bl_cancel")!!.visibility)
        run("back")
        assertTrue(host.view("bl_update")!!.isShown)
        // a relative url is fetched from the update host (the backend here), which has no such file
        assertTrue(await("toast", run("tap bl_update")).contains("toast APP更新，下载失败"))
        assertTrue(synchronized(seen) { "/files/missing.apk" in seen })
        assertEquals("重新下载", text("bl_update"))
        assertTrue(host.view("bl_update")!!.isEnabled)
    }

    @Test
    fun onlyAVersionAboveTheAppsIsOfferedAndFlutterCanAskAgain() {
        answerLatest("""{"app_version_name":"1.3.4","app_version_code":134,"url":"/files/x.apk"}""")
        run("wait 2000")
        // Polls up to 200 times until the check has been asked, so the missing dialog below is
        // judged after the answer with version 134, not before it.
        repeat(200) { if (synchronized(seen) { LATEST !in seen }) { Thread.sleep(20); run("wait 100") } }
        assertFalse(run("wait 500").any { it.startsWith("dialog") })
        answerLatest(null)
        val again = await("dialog", run("""pigeon Api2Native.callMethod ["METHOD_SHOW_UPDATE_DIALOG",{}]"""))
        assertEquals(listOf("reply [{}]", "dialog AppUpdateDialog"), again)
        assertEquals("1.3.5", text("tv_version"))
    }

    @Test
    fun notificationPromptShowsOnceAfterLoginAndOpensTheAppSettings() {
        answerLatest("null")
        assertTrue(await("dialog", login()).contains("dialog ApplyNotificationDialog"))
        assertEquals(listOf("start android.settings.APPLICATION_DETAILS_SETTINGS package:com.quamedex.dealplanet"), run("tap bl_open"))
        assertFalse(login().any { it.startsWith("dialog") } || run("wait 500").any { it.startsWith("dialog") })
    }
}
