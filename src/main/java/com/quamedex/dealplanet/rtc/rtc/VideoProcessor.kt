/*
 * Pixelates the frames the RTC engine passes through this processor while mosaic is on. If
 * MosaicUtils returns null, the original frame is used. Turning mosaic off starts a short
 * countdown, so a few more frames are still pixelated before frames pass through unchanged.
 */
package com.quamedex.dealplanet.rtc.rtc

import android.content.Context
import com.quamedex.dealplanet.rtc.rtc.utils.MosaicUtils
import com.orhanobut.logger.Logger
import com.ss.bytertc.engine.video.IVideoProcessor
import com.ss.bytertc.engine.video.VideoFrame

class VideoProcessor constructor(context: Context) : IVideoProcessor() {
    companion object {
        private const val DELAY_MOSAIC_FRAME = 3
        private const val MOSAIC_WIDTH = 40
        /**
         * Kept in the companion, so all instances share it and each new processor overwrites it.
         */
        private var mContext: Context? = null
    }

    init {
        mContext = context
    }

    private var mDelayMosaicFrame = false
    private var mEnableMosaic = false
    private var mDelayFrameCount = 0
    fun enableMosaic(enable: Boolean) {
        // Only an on-to-off change restarts the countdown, so a repeated disable leaves it alone.
        if (!enable && mEnableMosaic) {
            mDelayMosaicFrame = true
            mDelayFrameCount = DELAY_MOSAIC_FRAME
        }
        mEnableMosaic = enable
        Logger.t("RTCRoomDemo").e("enableMosaic:$enable")
    }

    override fun processVideoFrame(videoFrame: VideoFrame): VideoFrame {
        if (!mEnableMosaic && !checkDelay()) {
            return videoFrame
        }
        val processedFrame =
            MosaicUtils.mosaicVideoFrame(
                videoFrame,
                MOSAIC_WIDTH
            )
        return processedFrame ?: videoFrame
    }

    // Keeps the mosaic for a few more frames after it has been turned off.
    private fun checkDelay(): Boolean {
        // Starting at 3, the count goes to 2, then 1, then 0, returning true each time, so three
        // more frames are pixelated. At 0 it returns false.
        if (mDelayMosaicFrame && mDelayFrameCount > 0) {
            mDelayFrameCount--
            if (mDelayFrameCount < 0) {
                mDelayMosaicFrame = false
                mDelayFrameCount = -1
            } else {
                Logger.t("RTCRoomDemo").e("checkDelay delaying")
                return true
            }
        }
        return false
    }
}
