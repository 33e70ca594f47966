/*
 * Checks that MediaFileUtil sorts paths by extension regardless of case, and maps extensions to
 * MIME types.
 */
package io.openim.android.ouicore

import io.openim.android.ouicore.utils.MediaFileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaFileUtilTest {
    @Test
    fun typesFollowTheExtensionInAnyCase() {
        assertTrue(MediaFileUtil.isImageType("/sdcard/DCIM/a.JPG"))
        assertTrue(MediaFileUtil.isVideoType("/x/clip.mp4"))
        assertTrue(MediaFileUtil.isAudioType("/x/voice.amr"))
        assertFalse(MediaFileUtil.isImageType("/x/clip.mp4"))
        // A null path is expected to give false, not throw.
        assertFalse(MediaFileUtil.isVideoType(null))
        // Only the final name's extension counts; ".mp3" here belongs to a folder.
        assertFalse(MediaFileUtil.isAudioType("/x.mp3/noext"))
        assertEquals("image/png", MediaFileUtil.getFileType("a.png").mimeType)
        // An extension with no entry, like .doc, falls back to the generic binary type.
        assertEquals("application/octet-stream", MediaFileUtil.getFileType("a.doc").mimeType)
    }
}
