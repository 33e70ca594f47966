/*
 * Runs DownLoadScope against a local JDK HttpServer that serves a 200 000-byte payload at /app.apk
 * and a 404 at /gone. download() registers callbacks that record the order of events and every
 * progress value, then starts the download. It idles the main looper until onFinish or onFailure
 * fires or ten seconds pass, because callbacks are delivered on the main thread. The tests check
 * the event order, the written bytes and file name, and that failures skip onStart and onFinish.
 */
package com.quamedex.dealplanet.net.io

import android.os.Looper
import com.quamedex.dealplanet.context.ContextProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DownLoadScopeTest {
    /**
     * Bytes cycle through 0..250, so a truncated or shifted copy would not match.
     */
    private val payload = ByteArray(200_000) { (it % 251).toByte() }
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun serve() {
        // ContextProvider fills mAppContext, whose external files dir is where the downloads are
        // looked for.
        Robolectric.setupContentProvider(ContextProvider::class.java) // as the system does at app start
        // Port 0 lets the OS pick a free port, which is read back into base.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { ex ->
            ex.sendResponseHeaders(200, payload.size.toLong())
            ex.responseBody.use { it.write(payload) }
        }
        // A length of -1 means no body; close ends the exchange.
        server.createContext("/gone") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    private class Result {
        val events = mutableListOf<String>()
        val progress = mutableListOf<Int>()
        var path: String? = null
        // Set by either final callback so the polling loop can stop.
        var done = false
    }

    private fun download(url: String, name: String = ""): Result {
        val r = Result()
        // With an empty name, as in the first test, the file is named from the URL: app.apk.
        DownLoadScope(url, fileName = name) {
            onBefore { r.events += "before" }
            onStart { r.events += "start" }
            onProgress { r.progress += it }
            onFinish { r.path = it; r.events += "finish"; r.done = true }
            onFailure { r.events += "failure"; r.done = true }
        }.start()
        // The deadline keeps a download that never reports from hanging the test; the assertions
        // then fail instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (!r.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return r
    }

    @Test
    fun writesTheFileAndReportsProgressThenThePath() {
        val r = download("$base/app.apk")
        assertEquals(listOf("before", "start", "finish"), r.events)
        assertEquals("app.apk", File(r.path!!).name)
        assertArrayEquals(payload, File(r.path!!).readBytes())
        assertEquals(100, r.progress.last())
        // Progress must rise strictly with no repeats and end at 100, and there must be more than
        // one step for this payload.
        assertEquals(r.progress.sorted().distinct(), r.progress)
        assertTrue(r.progress.size > 1)
    }

    @Test
    fun httpErrorReportsFailureAndLeavesNoFile() {
        val r = download("$base/gone", "gone.apk")
        assertEquals(listOf("before", "failure"), r.events)
        assertNull(r.path)
        // On an HTTP error the named file must not remain in the external files dir.
        assertTrue(!File(ContextProvider.mAppContext.getExternalFilesDir(null), "gone.apk").exists())
    }

    @Test
    fun badUrlReportsFailure() {
        assertEquals(listOf("before", "failure"), download("not a url").events)
    }
}
