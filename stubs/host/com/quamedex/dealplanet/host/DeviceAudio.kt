// Stand-in for the device's microphone and speaker (Robolectric shadows of MediaRecorder and MediaPlayer, which the start command's host installs):
// a recording writes silent AAC frames to its output file for the time it records; a player plays a file or URL that can be read for the length that it holds.
package com.quamedex.dealplanet.host

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL

/** AAC's sampling rates, by the index that an ADTS header gives. */
private val sampleRates = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)

/**
 * One ADTS frame of silence, AAC LC at 8 kHz mono (the device's default when the app sets no rate): the 7-byte header
 * (sync word, MPEG-4, no CRC; profile LC, rate index 11, one channel; frame length 11), then a raw block of one channel
 * element with no scale factor bands (global gain 160, max_sfb 0, no tools) and the end element. It holds 1024 samples.
 */
private val silentFrame = intArrayOf(0xFF, 0xF1, 0x6C, 0x40, 0x01, 0x7F, 0xFC, 0x01, 0x40, 0x20, 0x07).map { it.toByte() }.toByteArray()

/** How long bytes play: AAC in ADTS frames by their samples, any other sound as 8 kbit/s speech (a millisecond a byte). */
private fun playMillis(b: ByteArray): Int {
    var at = 0
    var millis = 0.0
    fun u(i: Int) = b[at + i].toInt() and 0xFF
    while (at + 7 <= b.size && u(0) == 0xFF && u(1) and 0xF0 == 0xF0 && (u(2) shr 2 and 0xF) < sampleRates.size) {
        val length = (u(3) and 3 shl 11) or (u(4) shl 3) or (u(5) shr 5)
        if (length < 7) break
        millis += 1024_000.0 / sampleRates[u(2) shr 2 and 0xF]
        at += length
    }
    return if (millis > 0) millis.toInt() else b.size
}

/** The microphone: it hears silence, written in the AAC ADTS format that the app sets, for as long as it records. */
@Implements(MediaRecorder::class)
class DeviceMicrophone : ShadowMediaRecorder() {
    private var since = 0L

    @Implementation
    override fun start() {
        super.start()
        File(outputPath).writeBytes(ByteArray(0))
        since = SystemClock.elapsedRealtime()
    }

    @Implementation
    override fun stop() {
        val recording = state == STATE_RECORDING
        super.stop()
        if (!recording) return
        val frames = ((SystemClock.elapsedRealtime() - since) / playMillis(silentFrame)).toInt()
        File(outputPath).appendBytes(ByteArray(frames * silentFrame.size) { silentFrame[it % silentFrame.size] })
    }
}

/** The speaker: a file or URL that can be read plays for the length that it holds, then completes; a missing file can't be set, and an unreadable URL fails at preparing through the error listener, as on a device. */
@Implements(MediaPlayer::class)
class DeviceSpeaker : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(path: String) {
        val uri = Uri.parse(path)
        val bytes = if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).readBytes() // throws if it can't be read
            else runCatching { URL(path).readBytes() }.getOrNull()
        // an unreadable URL never prepares
        addMediaInfo(DataSource.toDataSource(path), MediaInfo(bytes?.let(::playMillis) ?: 0, if (bytes == null) -1 else 0))
        super.setDataSource(path)
    }

    @Implementation
    override fun prepareAsync() {
        super.prepareAsync()
        if (mediaInfo.preparationDelay < 0) postEvent { _, player -> player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO) }
    }
}
