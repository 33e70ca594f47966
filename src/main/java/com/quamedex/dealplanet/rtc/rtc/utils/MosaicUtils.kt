package com.quamedex.dealplanet.rtc.rtc.utils

import com.ss.bytertc.engine.video.VideoFrame

object MosaicUtils {

    /**
     * A copy of [frame] in square blocks of [blockSize] pixels, each filled with the block's average
     * colour; null when the frame has no pixels to work on.
     */
    fun mosaicVideoFrame(frame: VideoFrame, blockSize: Int): VideoFrame? {
        val w = frame.width
        val h = frame.height
        val src = frame.pixels ?: return null
        if (w <= 0 || h <= 0 || blockSize <= 0 || src.size < w * h) return null
        val out = IntArray(w * h)
        for (top in 0 until h step blockSize) {
            val bottom = minOf(top + blockSize, h)
            for (left in 0 until w step blockSize) {
                val right = minOf(left + blockSize, w)
                val sum = LongArray(4)
                for (y in top until bottom) for (x in left until right) {
                    val p = src[y * w + x]
                    for (c in 0..3) sum[c] += ((p ushr (24 - 8 * c)) and 0xff).toLong()
                }
                val n = (bottom - top) * (right - left)
                var color = 0
                for (c in 0..3) color = color or ((sum[c] / n).toInt() shl (24 - 8 * c))
                for (y in top until bottom) out.fill(color, y * w + left, y * w + right)
            }
        }
        return VideoFrame(w, h, out)
    }
}
