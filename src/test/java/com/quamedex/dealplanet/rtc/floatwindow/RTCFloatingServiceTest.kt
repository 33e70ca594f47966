/*
 * Checks that RTCFloatingService rings while bound. The default ringtone is registered with
 * ShadowMediaPlayer so it can be prepared and played, and a create listener captures the player
 * the service makes. After unbind, that player must be released, reaching the END state.
 */
package com.quamedex.dealplanet.rtc.floatwindow

import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import io.openim.android.ouicore.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class RTCFloatingServiceTest {
    @Test
    fun ringStartsWithTheServiceAndStopsWhenTheRoomUnbinds() {
        val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // Without media info for this data source, ShadowMediaPlayer would not prepare the
        // ringtone; here the duration is 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BaseApp.inst(), ringtone), ShadowMediaPlayer.MediaInfo(1000, 0))
        var ring: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { player, _ -> ring = player }

        val service = Robolectric.buildService(RTCFloatingService::class.java, Intent()).create().bind()
        // The ring must already be playing once create and bind have returned.
        assertTrue(ring!!.isPlaying)
        service.unbind()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).state)
    }
}
