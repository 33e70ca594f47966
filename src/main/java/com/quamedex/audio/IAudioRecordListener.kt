package com.quamedex.audio

import android.net.Uri

/** Tip-view and result callbacks of [AudioRecordManager], all on the main thread. */
interface IAudioRecordListener {
    fun setCancelTipView()
    fun setRecordingTipView()
    fun setAudioShortTipView()
    fun setTimeoutTipView(counter: Int)
    fun destroyTipView()
    fun initTipView()
    fun onStartRecord()
    fun onFinish(audioPath: Uri, audioTimeLength: Int)
    fun onAudioDBChanged(db: Int)
}
