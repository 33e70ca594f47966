/*
 * Runs one HTTP download in a coroutine launched on the main thread. start calls the DSL's before
 * hook and picks the target file. download then streams the body on the IO dispatcher and switches
 * back to the main thread for the start, progress and finish or failure callbacks. cancelIO
 * cancels both the coroutine and the OkHttp call, so a blocking read stops as well. The catch in
 * start then deletes the partial file and skips failure, because the job is no longer active.
 */
package com.quamedex.dealplanet.net.io

import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.zhw.lite.net.io.DownloadProgressDSL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext

/**
 * Downloads [url] into the app's files dir (external if mounted) as [fileName], or as the URL's
 * last path segment when [fileName] is empty. Cancelling reports nothing and drops the partial file.
 */
class DownLoadScope(private val url: String, private val fileName: String, block: DownloadProgressDSL.() -> Unit) {
    private val dsl = DownloadProgressDSL().apply(block)
    private var job: Job? = null
    @Volatile private var call: Call? = null

    fun start() {
        job = CoroutineScope(Dispatchers.Main).launch {
            dsl.before()
            val ctx = ContextProvider.mAppContext
            // The query string is dropped first, so for .../a/b.apk?x=1 the name is b.apk, and a
            // URL ending in a slash gets "download".
            val name = fileName.ifEmpty { url.substringBefore('?').substringAfterLast('/').ifEmpty { "download" } }
            val file = File(ctx.getExternalFilesDir(null) ?: ctx.filesDir, name)
            try {
                withContext(Dispatchers.IO) { download(file) }
                dsl.finish(file.absolutePath)
            } catch (e: Exception) {
                file.delete()
                if (isActive) dsl.failure()
            }
        }
    }

    fun cancelIO() {
        job?.cancel()
        call?.cancel()
    }

    private suspend fun download(file: File) {
        val request = Request.Builder().url(url).build()
        // The call is stored before execute so that cancelIO, running on another thread, can abort
        // the blocking request and reads.
        client.newCall(request).also { call = it }.execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
            withContext(Dispatchers.Main) { dsl.start() }
            val total = body.contentLength()
            var done = 0L
            var percent = -1
            file.parentFile?.mkdirs()
            file.outputStream().use { out ->
                val input = body.byteStream()
                val buf = ByteArray(8192)
                while (true) {
                    // Checked before every read, so a cancelled job stops within one buffer.
                    coroutineContext.ensureActive()
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    done += n
                    // With no known length (contentLength below 1), progress is skipped. Otherwise
                    // 4096 of 8192 bytes gives 50, and only a change in the whole percent is
                    // posted.
                    val p = if (total > 0) (done * 100 / total).toInt() else continue
                    if (p != percent) {
                        percent = p
                        withContext(Dispatchers.Main) { dsl.progress(p) }
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * One client is shared by every download and is created on first use.
         */
        val client by lazy { OkHttpClient() }
    }
}
