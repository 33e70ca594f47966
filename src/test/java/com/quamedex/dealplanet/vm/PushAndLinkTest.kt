/*
 * Checks how push-notification taps and deep links become screens, driven through the host's `push
 * <type> [json]` and `link <uri>` commands. Each test filters the printed lines with `screens`,
 * then inspects the top activity's intent extras or URL parameters. `chatWith` reads the peer id a
 * chat screen was opened with. In these tests, push type 10001 with a call payload opens the call
 * room, and 10002 with a chat payload opens a chat.
 */
package com.quamedex.dealplanet.vm

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.quamedex.dealplanet.HostTest
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.modle.CusMsgCall
import io.openim.android.ouiconversation.ui.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Push taps and deep links on FlutterMainActivity (MainViewModel.deepLinkSchemeInterceptor). */
class PushAndLinkTest : HostTest() {
    /**
     * Chat payload shared by the pushes and the rtc_room link; its receiveId becomes the chat's Id
     * extra.
     */
    private val chat = """{"receiveId":"u2","showName":"小红","groupType":1}"""
    /**
     * Keeps only the lines announcing a new screen, so toasts and other output don't affect the
     * comparisons.
     */
    private fun screens(lines: List<String>) = lines.filter { it.startsWith("screen") }
    private fun chatWith() = (host.activity as ChatActivity).intent.getStringExtra("Id")

    @Test
    fun pushedCallClearsItsNotificationAndOpensTheRoomWithANewToken() {
        login()
        val nm = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications 1 and 2 on channel "c" plus a badge of 5 give the checks below something
        // to clear.
        for (id in 1..2) nm.notify(id, NotificationCompat.Builder(host.app, "c").setSmallIcon(R.mipmap.ic_launcher).build())
        JPushInterface.setBadgeNumber(host.app, 5)
        // no call in the data: only the tapped notification goes
        assertEquals(listOf<String>(), run("push 10001"))
        // Only id 2 and the service's own notification remain.
        assertEquals(listOf(2, 10000), nm.activeNotifications.map { it.id }.sorted()) // 10000: KeepLiveService's
        // The badge stays at 5 because no call was handled.
        assertEquals(5, JPushInterface.getBadgeNumber())

        assertEquals(listOf("screen RTCRoomActivity"),
            screens(run("""push 10001 {"type":"video","userId":"u1","senderId":"u2","roomId":"r9"}""", "wait 1000"))) // the token comes from the backend in real time
        // The room gets the call as JSON in its "data" extra; it is parsed back to check the room
        // id and label.
        val call = Gson().fromJson(host.activity!!.intent.getStringExtra("data"), CusMsgCall::class.java)
        assertEquals("r9" to "视频通话", call.roomId to call.msg)
        assertNotNull(call.token)
        // Handling a call removes notification 2 as well and resets the badge to 0.
        assertTrue(nm.activeNotifications.none { it.id == 2 })
        assertEquals(0, JPushInterface.getBadgeNumber())
        run("tap call") // the room is one at a time: refuse this one
    }

    @Test
    fun pushedChatOpensAfterTwoSecondsOnAColdStartAndAfter200msOnARunningApp() {
        // the push starts the Flutter host before the splash does
        assertEquals(listOf<String>(), screens(run("wait 1000", "push 10002 $chat", "wait 1900")).filter { "Chat" in it })
        // On a cold start the chat appears about 2 s after the push: nothing at 1900 ms, the chat
        // 200 ms later.
        assertEquals(listOf("screen ChatActivity"), screens(run("wait 200")))
        // The chat opens with the payload's receiveId.
        assertEquals("u2", chatWith())
        run("back")
        JPushInterface.setBadgeNumber(host.app, 3)
        // On the running app nothing shows within 100 ms, and the chat appears by 200 ms.
        assertEquals(listOf<String>(), screens(run("push 10002 $chat", "wait 100")))
        assertEquals(listOf("screen ChatActivity"), screens(run("wait 100")))
        run("back")
        // an empty payload opens no chat but still resets the badge
        JPushInterface.setBadgeNumber(host.app, 3)
        // Nothing opens from an empty payload, yet the badge is reset.
        assertEquals(listOf<String>(), screens(run("push 10002", "wait 500")))
        assertEquals(0, JPushInterface.getBadgeNumber())
    }

    @Test
    fun deepLinksOpenThePlanetHomeThePlanDetailAndTheRoomLinksOnTheRunningApp() {
        login()
        val base = "link dealplanet://quamedex.com"
        // The planet_id query value is passed to the Flutter page as a URL parameter.
        assertEquals(listOf("screen FlutterBoostActivity /PlanetHomePage"), screens(run("$base/planet_home?planet_id=42")))
        assertEquals("42", (host.activity as FlutterBoostActivity).urlParams["planet_id"])
        run("pop")
        // Percent escapes are decoded, so %20 gives a space, and the extra from=share parameter
        // does not stop the route.
        assertEquals(listOf("screen FlutterBoostActivity /PlanetHomePage"), screens(run("$base/planet_home?planet_id=4%202&from=share")))
        assertEquals("4 2", (host.activity as FlutterBoostActivity).urlParams["planet_id"])
        run("pop")
        assertEquals(listOf("screen FlutterBoostActivity /ServicePlaneDetailPage"), screens(run("$base/plan_detail?planId=7")))
        // planId arrives as the number 7, not the string "7".
        assertEquals(7, (host.activity as FlutterBoostActivity).urlParams["planId"])
        // a link on the running app comes back to the single Flutter host, which clears the page above it
        assertEquals(listOf("screen FlutterMainActivity /"), screens(run("$base/plan_detail?planId=x7")))
        // An empty value, a missing parameter, a non-numeric push_type and an unknown path each
        // print no screen, even after 300 ms.
        for (ignored in listOf("planet_home?planet_id=", "planet_home", "rtc_room?push_type=abc", "other?planet_id=1"))
            assertEquals(ignored, listOf<String>(), screens(run("$base/$ignored", "wait 300")))
        // The chat payload is URL-encoded for the data parameter; the call link below passes its
        // JSON raw.
        val data = java.net.URLEncoder.encode(chat, "UTF-8")
        assertEquals(listOf("screen ChatActivity"), screens(run("$base/rtc_room?push_type=10002&data=$data", "wait 200")))
        assertEquals("u2", chatWith())
        assertEquals(listOf("screen RTCRoomActivity"), screens(run("""$base/rtc_room?push_type=10001&data={"type":"audio","userId":"u1","senderId":"u2"}""", "wait 1000")))
        // Refuses the call so the room closes, as in the push test.
        run("tap call")
        // the manifest's filter takes only its own scheme and host
        assertTrue(run("link dealplanet://other.com/planet_home?planet_id=1").single().startsWith("error no activity"))
    }
}
