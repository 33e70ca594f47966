/*
 * Checks the mosaic filter of VideoProcessor on an 80x40 frame that splits into two 40-pixel
 * blocks. With the filter off, the same frame object passes straight through. With it on, each
 * block takes its average colour. After it is turned off, three more frames still come out
 * mosaicked before the original pixels return.
 */
package com.quamedex.dealplanet.rtc.rtc

import org.robolectric.RuntimeEnvironment
import com.ss.bytertc.engine.video.VideoFrame
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoProcessorTest {
    @Test
    fun mosaicFillsEachBlockWithItsAverageAndStopsThreeFramesAfterOff() {
        // 80x40: two 40-pixel blocks; the left one black and white halves, the right one red
        val pixels = IntArray(80 * 40) { i -> if (i % 80 >= 40) 0xFFFF0000.toInt() else if (i % 80 < 20) 0xFF000000.toInt() else -1 }
        val frame = VideoFrame(80, 40, pixels)
        val processor = VideoProcessor(RuntimeEnvironment.getApplication())
        assertSame(frame, processor.processVideoFrame(frame))

        processor.enableMosaic(true)
        val out = processor.processVideoFrame(frame).pixels
        // Half 0x00 and half 0xFF per channel averages to 127.5, kept as 0x7F, with alpha staying
        // 0xFF. Pixel (39,39), the left block's last pixel, has the same value.
        assertEquals(0xFF7F7F7F.toInt(), out[0])
        assertEquals(0xFF7F7F7F.toInt(), out[39 * 80 + 39])
        // Index 79 is the right block's top-right pixel, and an all-red block averages to red.
        assertEquals(0xFFFF0000.toInt(), out[79])

        processor.enableMosaic(false)
        repeat(3) { assertEquals(0xFF7F7F7F.toInt(), processor.processVideoFrame(frame).pixels[0]) }
        // The fourth frame after switching off returns the unchanged pixels.
        assertArrayEquals(pixels, processor.processVideoFrame(frame).pixels)
    }
}
