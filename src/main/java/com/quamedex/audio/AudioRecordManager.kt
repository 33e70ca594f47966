package com.quamedex.audio

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File
import kotlin.math.log10

/**
 * Records the microphone to an AAC file in the save path. A recording under one second is dropped
 * (setAudioShortTipView); one reaching [maxVoiceDuration] seconds stops and finishes by itself,
 * with setTimeoutTipView counting down the last ten seconds.
 */
class AudioRecordManager private constructor(context: Context) {
    private val context = context.applicationContext
    var maxVoiceDuration = 60
    private var savePath: String? = null
    private var listener: IAudioRecordListener? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            val left = maxVoiceDuration * 1000L - (SystemClock.elapsedRealtime() - startTime)
            if (left <= 0) return stopRecord()
            if (left <= 10_000) listener?.setTimeoutTipView(((left + 999) / 1000).toInt())
            val amplitude = runCatching { recorder?.maxAmplitude ?: 0 }.getOrDefault(0)
            listener?.onAudioDBChanged(if (amplitude > 1) (20 * log10(amplitude.toDouble())).toInt() else 0)
            handler.postDelayed(this, 150)
        }
    }

    fun setAudioSavePath(path: String?) {
        savePath = path
    }

    fun setAudioRecordListener(listener: IAudioRecordListener?) {
        this.listener = listener
    }

    @Suppress("DEPRECATION")
    fun startRecord() {
        if (recorder != null) return
        val dir = File(savePath ?: context.cacheDir.path).apply { mkdirs() }
        val out = File(dir, "voice_${System.currentTimeMillis()}.aac")
        val r = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.path)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            out.delete()
            return
        }
        recorder = r
        file = out
        startTime = SystemClock.elapsedRealtime()
        listener?.initTipView()
        listener?.setRecordingTipView()
        listener?.onStartRecord()
        handler.post(tick)
    }

    /** Stops and hands the file to onFinish (or reports it too short). */
    fun stopRecord() = finish(true)

    /** Stops and deletes the recording. */
    fun destroyRecord() = finish(false)

    private fun finish(keep: Boolean) {
        val r = recorder ?: return
        val out = file!!
        recorder = null
        handler.removeCallbacks(tick)
        val stopped = runCatching { r.stop() }.isSuccess
        r.release()
        val millis = SystemClock.elapsedRealtime() - startTime
        listener?.destroyTipView()
        when {
            !keep -> out.delete()
            !stopped || millis < 1000 -> {
                out.delete()
                listener?.setAudioShortTipView()
            }
            else -> listener?.onFinish(Uri.fromFile(out), ((millis + 500) / 1000).toInt().coerceAtMost(maxVoiceDuration))
        }
    }

    companion object {
        @Volatile private var instance: AudioRecordManager? = null

        @JvmStatic
        fun getInstance(context: Context): AudioRecordManager =
            instance ?: synchronized(this) { instance ?: AudioRecordManager(context).also { instance = it } }
    }
}
