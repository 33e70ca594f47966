/*
 * Calls the app's API services directly against the stub backend, with runBlocking for suspend
 * calls and LiveData observers otherwise. It checks statuses, messages, toasts, cached login data
 * and the login_state events. keep saves the backend's refresh and expiry settings and subscribes
 * stateObserver, which records every login_state value. restore puts both settings back, drops any
 * interceptor and unsubscribes, so tests that change them leave later tests unaffected. A status
 * of -99 marks a request that failed before a usable answer.
 */
package com.quamedex.dealplanet

import android.net.ConnectivityManager
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.dealplanet.base.BaseViewModel
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.net.ApiResponse
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class NetworkTest : HostTest() {
    private var refresh = 0L
    private var expire = 0L
    private val states = ArrayList<Boolean>()
    private val stateObserver = Observer<Boolean> { states += it }

    @Before
    fun keep() {
        refresh = host.backend.refreshAfterMs
        expire = host.backend.expireAfterMs
        LiveEventBus.get<Boolean>("login_state").observeForever(stateObserver)
    }

    @After
    fun restore() {
        host.backend.intercept = null
        host.backend.refreshAfterMs = refresh
        host.backend.expireAfterMs = expire
        LiveEventBus.get<Boolean>("login_state").removeObserver(stateObserver)
    }

    /**
     * A bare service call: HTTP and network failures still come back as a response with status -99
     * rather than as an exception.
     */
    private fun check() = runBlocking { Api.service.checkAppVersion() }
    /**
     * Goes through BaseViewModel.suspendSafeCall, whose handling of an expired token is checked
     * below.
     */
    private fun homeInfo() = runBlocking { BaseViewModel().suspendSafeCall { Api.service.getUserHomeInfo("u2") } }
    private fun str(id: Int) = host.app.getString(id)

    @Test
    fun requestsCarryTheCommonHeadersAndARefreshedTokenIsKeptAndSentToFlutter() {
        login()
        val token = BaseApp.inst().loginCertificate!!.token
        val names = listOf("User-Agent", "Authorization", "Platform", "AppID", "Api-Version", "VersionCode")
        var headers: List<String?> = listOf()
        // Records the listed headers of the request and returns null, so the backend still answers
        // normally.
        host.backend.intercept = { ex -> headers = names.map { ex.requestHeaders.getFirst(it) }; null }
        // With refreshAfterMs at 0, the answer to the next request comes with a new token. That
        // token must replace the one in memory and in the cache, and must reach Flutter.
        host.backend.refreshAfterMs = 0
        assertEquals(0, check().status)
        // User-Agent is sent empty, and VersionCode is the app's 134.
        assertEquals(listOf("", token, "android", "40000", "1", "134"), headers)
        val fresh = BaseApp.inst().loginCertificate!!.token
        assertNotEquals(token, fresh)
        assertEquals(fresh, LoginCertificate.getCache().token)
        assertTrue(run("wait 100").contains("to-flutter METHOD_REFRESH_TOKEN {\"method\":\"METHOD_REFRESH_TOKEN\",\"token\":\"$fresh\"}"))
    }

    @Test
    fun code2004LogsOutAndAnHttpErrorToastsAndReadsAsAFailure() {
        login()
        // A 2004 code in an HTTP 200 body is passed through as the status and then logs out:
        // Flutter gets EVENT_LOGOUT and the certificate is cleared.
        host.backend.intercept = { 200 to """{"code":2004,"msg":"账号已在其他设备登录"}""" }
        assertEquals(2004, check().status)
        assertTrue(await("to-flutter EVENT_LOGOUT", run("wait 100")).contains("to-flutter EVENT_LOGOUT {}"))
        assertNull(BaseApp.inst().loginCertificate)
        host.backend.intercept = { 502 to "Bad Gateway" }
        val r = check()
        // An HTTP 502 becomes status -99 with no data and a message carrying the HTTP code, and
        // that message is also toasted.
        assertEquals(listOf(-99, null, "服务器开小差了(502)，请稍后再试"), listOf(r.status, r.data, r.message))
        assertEquals(listOf("toast 服务器开小差了(502)，请稍后再试"), run("wait 100"))
    }

    @Test
    fun aSingleImageUploadIsPostedAndTheTextAuditSendsTheTextAndReadsTheVerdict() {
        login()
        var asked = ""
        host.backend.intercept = { ex -> asked = "${ex.requestMethod} ${ex.requestURI.path}"; 200 to """{"status":0,"message":"ok"}""" }
        val part = MultipartBody.Part.createFormData("file", "a.png", ByteArray(8).toRequestBody())
        val r = runBlocking { Api.uploadService.uploadSingleImg("头像".toRequestBody(), part) }
        assertEquals(listOf("POST /uploadImgs", 0), listOf(asked, r.status))
        host.backend.intercept = null
        host.backend.banWords("坏词")
        val text = { t: String -> runBlocking { Api.service.verifyText(hashMapOf("audit_type" to 1, "content" to t)) } }
        assertEquals(listOf(0, "正常"), text("你好").let { listOf(it.status, it.data?.riskDesc) })
        // A flagged text returns status 1 with a message that names the word.
        assertEquals(listOf(1, "内容包含违禁词：坏词"), text("有坏词").let { listOf(it.status, it.message) })
    }

    @Test
    fun noNetworkOrAProxyKeepsTheRequestHomeAndAFailedOneReadsAsMinus99() {
        val asked = AtomicInteger()
        host.backend.intercept = { asked.incrementAndGet(); null }
        val cm = host.app.getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetworkInfo
        // With no active network, the message is the proxy text while the toast is the network
        // text. Neither this case nor the proxy case reaches the backend, as asked stays 0.
        shadowOf(cm).setActiveNetworkInfo(null)
        var r = check()
        assertEquals(listOf(-99, str(R.string.str_proxy_net_error)), listOf(r.status, r.message))
        assertEquals(listOf("toast " + str(R.string.str_net_error)), run("wait 100"))
        shadowOf(cm).setActiveNetworkInfo(network)
        // Port 9 on the loopback address serves as the proxy. The properties are cleared in
        // finally so later requests go direct.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "9")
        try { r = check() } finally { System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort") }
        assertEquals(-99, r.status)
        assertEquals(listOf("toast " + str(R.string.str_proxy_net_error)), run("wait 100"))
        assertEquals(0, asked.get())
        // the server drops the connection: no toast, the network text
        host.backend.intercept = { throw IOException("dropped") }
        r = check()
        assertEquals(listOf(-99, str(R.string.str_net_error)), listOf(r.status, r.message))
        assertEquals(listOf<String>(), run("wait 100"))
    }

    @Test
    fun suspendCallsClearTheUserCacheOnceOnAnExpiredTokenAndReadFailuresAsMinus99() {
        login()
        // A negative expiry makes the backend treat the token as expired. The first call then
        // toasts, posts false on login_state once and removes user_token.
        host.backend.expireAfterMs = -1
        userCache.put("user_login_state", true).put("user_token", "t")
        assertEquals(-1, homeInfo().status)
        assertEquals(listOf("toast 登录待实现"), run("wait 100"))
        assertEquals(listOf(false), states)
        assertFalse(userCache.isContains("user_token"))
        assertEquals(-1, homeInfo().status) // no longer marked logged in: nothing more
        assertEquals(listOf<String>(), run("wait 100"))
        // A non-JSON body reads as status -99 with the service-error message and posts no further
        // login_state value.
        host.backend.intercept = { 200 to "<html>" }
        val r = homeInfo()
        assertEquals(listOf(-99, null, "服务异常，请稍后再试"), listOf(r.status, r.data, r.message))
        assertEquals(listOf(false), states)
    }

    @Test
    fun liveDataCallsAskOncePostTheAnswerAndNothingOnAnExpiredTokenOrABadBody() {
        login()
        val asked = AtomicInteger()
        host.backend.intercept = { asked.incrementAndGet(); null }
        val got = ArrayList<ApiResponse<String>>()
        val hello = Api.service.aiRobotSayHello()
        val observer = Observer<ApiResponse<String>> { got += it }
        hello.observeForever(observer)
        repeat(200) { if (got.isEmpty()) { Thread.sleep(20); run("wait 100") } }
        hello.removeObserver(observer)
        // Observing the same LiveData again redelivers the held answer without a second request,
        // giving two answers from one request.
        hello.observeForever(observer)
        run("wait 100")
        assertEquals(listOf("你好，小明，我是你的AI助理", "你好，小明，我是你的AI助理"), got.map { it.data })
        assertEquals(1, asked.get())

        host.backend.expireAfterMs = -1
        // Marked logged in so the expiry handling runs and clears the flag.
        userCache.put("user_login_state", true)
        Api.service.aiRobotSayHello().observeForever(observer)
        assertEquals(listOf("toast 登录待实现"), await("toast", listOf()))
        assertEquals(listOf(false), states)
        assertFalse(userCache.boolean("user_login_state"))

        host.backend.intercept = { 200 to "<html>" }
        Api.service.aiRobotSayHello().observeForever(observer)
        assertEquals(listOf("toast 服务异常，请稍后再试"), await("toast", listOf()))
        host.backend.intercept = { 502 to "" } // an HTTP error with no body: no error body stands in
        Api.service.aiRobotSayHello().observeForever(observer)
        assertEquals(listOf("toast 服务异常，请稍后再试"), await("toast", listOf()))
        // The expired, bad-body and empty-502 cases post nothing to the observer, leaving only the
        // first two answers.
        assertEquals(2, got.size)
    }
}
