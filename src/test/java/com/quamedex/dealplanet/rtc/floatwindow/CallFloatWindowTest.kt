/*
 * Plays a video call through the host script. A custom 901 invite opens RTCRoomActivity, and the
 * user accepts and grants camera and microphone. The float button first sends the user to the
 * overlay settings screen; once SYSTEM_ALERT_WINDOW is granted, it shows VoiceFloatingView over
 * other apps. A tap on the window returns to the room, and a 20000 state message from the peer
 * removes the window.
 */
package com.quamedex.dealplanet.rtc.floatwindow

import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.quamedex.dealplanet.HostTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The call's floating window from the start command: the overlay settings screen, the window over other apps, back to the room. */
class CallFloatWindowTest : HostTest() {
    /**
     * The payload is JSON three levels deep: the customElem data holds customType and a data
     * field, and that field is the call itself as a JSON string.
     */
    private fun custom(type: Int, data: Map<String, Any>) = "recv " + Gson().toJson(mapOf("sendID" to "u2", "contentType" to 110,
        "customElem" to mapOf("data" to Gson().toJson(mapOf("customType" to type, "data" to Gson().toJson(data))))))

    @Test
    fun videoCallFloatsOverOtherAppsComesBackOnATapAndTheWindowGoesWhenThePeerEnds() {
        login()
        val invite = custom(901, mapOf("type" to "video", "userId" to "u1", "senderId" to "u2", "roomId" to "rf", "token" to "t"))
        assertTrue(run(invite, "wait 1000").contains("screen RTCRoomActivity"))
        run("tap iv_receive", "grant CAMERA", "grant RECORD_AUDIO", "wait 1100")
        // Without the overlay permission the float button only starts the overlay settings screen
        // for this package.
        assertEquals(listOf("start android.settings.action.MANAGE_OVERLAY_PERMISSION package:com.quamedex.dealplanet"), run("tap iv_show_float"))
        assertEquals(listOf("overlay VoiceFloatingView", "screen none"), run("grant SYSTEM_ALERT_WINDOW"))
        assertEquals(1, (host.view("remote_video_container") as ViewGroup).childCount) // the peer's video
        // The call timer is showing and reads 00:0x, that is, within the call's first ten seconds.
        assertTrue((host.view("v_call_time") as TextView).run { isShown && text.startsWith("00:0") })

        assertEquals(listOf("overlay-gone VoiceFloatingView", "screen RTCRoomActivity"), run("tap v_call_time"))
        // With the permission now held, the float button shows the window directly, without the
        // settings screen.
        assertEquals(listOf("overlay VoiceFloatingView", "screen none"), run("tap iv_show_float")) // allowed now
        val end = mapOf("mediaType" to "video", "state" to 5, "content" to "通话结束", "senderId" to "u2", "senderFaceUrl" to "", "receiveId" to "u1", "roomId" to "rf")
        // The peer's end message carries state 5; the wait lets it be handled before the window's
        // removal is checked.
        assertTrue(run(custom(20000, end), "wait 300").contains("overlay-gone VoiceFloatingView"))
    }
}
