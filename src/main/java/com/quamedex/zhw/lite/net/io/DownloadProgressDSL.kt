package com.quamedex.zhw.lite.net.io

/** Callbacks of a download, all run on the main thread: before the request, start, percent, saved path, failure. */
class DownloadProgressDSL {
    internal var before: () -> Unit = {}
    internal var start: () -> Unit = {}
    internal var progress: (Int) -> Unit = {}
    internal var finish: (String) -> Unit = {}
    internal var failure: () -> Unit = {}

    fun onBefore(block: () -> Unit) { before = block }
    fun onStart(block: () -> Unit) { start = block }
    fun onProgress(block: (Int) -> Unit) { progress = block }
    fun onFinish(block: (String) -> Unit) { finish = block }
    fun onFailure(block: () -> Unit) { failure = block }
}
