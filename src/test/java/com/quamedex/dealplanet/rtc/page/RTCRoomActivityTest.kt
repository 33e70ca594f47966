/*
 * Exercises RTCRoomActivity with the RTC engine, the IM client and the backend all running
 * in-process. setUp logs u1 in to the backend and the IM, grants camera and microphone, and
 * registers the floating service's binder ahead of time. Calls are either opened from an intent
 * carrying a CusMsgCall as JSON, or started by the code under test and picked up from the recorded
 * activity starts. Outgoing signalling is read back from IM history, where customData unwraps a
 * message's CustomMsg, checks its customType and decodes the inner payload.
 */
package com.quamedex.dealplanet.rtc.page

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.dealplanet.R
import com.hjq.toast.ToastUtils
import com.quamedex.dealplanet.host.backendStandIn
import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.dealplanet.modle.CusCallStateMsg
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.modle.CustomMsg
import com.quamedex.dealplanet.rtc.RTCManager
import com.quamedex.dealplanet.rtc.floatwindow.RTCFloatingService
import com.quamedex.dealplanet.rtc.floatwindow.VoiceFloatingView
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.tencent.mmkv.MMKV
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.sdk.IMServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class RTCRoomActivityTest {
    companion object {
        private val backend get() = backendStandIn
    }

    private val app get() = BaseApp.inst()
    /**
     * Kept so tearDown can destroy every room a test opened, including rooms still open when an
     * assertion fails.
     */
    private val rooms = ArrayList<ActivityController<RTCRoomActivity>>()

    private fun open(intent: Intent) =
        Robolectric.buildActivity(RTCRoomActivity::class.java, intent).setup().also { rooms += it }.get()

    @After
    fun tearDown() = rooms.forEach { it.destroy() }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(ContextProvider::class.java)
        ToastUtils.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv", null)
        // The local user is u1, with a token issued by backend.login; the IM login that follows
        // uses the same user ID.
        app.loginCertificate = LoginCertificate().apply { userID = "u1"; token = backend.login("u1") }
        IMServer.login(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) {}
        }, "u1", "im")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the room's floating window service, bound by the activity
        val service = Robolectric.buildService(RTCFloatingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RTCFloatingService::class.java), service.onBind(null)
        )
    }

    /**
     * The list is read right after the call, so this relies on the callback having run by then; it
     * asks for up to 20 messages with peer, and the tests take the last one as the newest.
     */
    private fun sentTo(peer: String): List<Message> {
        var list = emptyList<Message>()
        OpenIMClient.getInstance().messageManager.getHistoryMessageList(object : OnBase<List<Message>> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: List<Message>) { list = data }
        }, peer, null, null, null, 20)
        return list
    }

    private fun <T> customData(msg: Message, type: Int, cls: Class<T>): T {
        val custom = GsonHel.fromJson(msg.customElem.data, CustomMsg::class.java)
        assertEquals(type, custom.customType)
        return GsonHel.fromJson(custom.data, cls)
    }

    /**
     * Polls for up to 5 s, idling the main looper between checks so work posted back from other
     * threads runs. The final assert makes a timeout fail the test.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(cond())
    }

    @Test
    fun calleeAcceptsAfterPermissionsThenHangUpSendsCallState() {
        // peerJoin puts u2 in room r1 before the callee joins, so accepting attaches one remote
        // video view.
        RTCRoom.peerJoin("r1", "u2") // the caller waits in the room
        val call = CusMsgCall().apply { type = "video"; userId = "u1"; senderId = "u2"; roomId = "r1"; token = "t1" }
        val activity = open(Intent().putExtra("data", GsonHel.toJson(call)))
        assertTrue(RTCRoomActivity.isActive())
        // the layout's groups show each state's controls: ringing, then the connected video call
        val shown = { listOf(R.id.call, R.id.iv_receive, R.id.iv_mic, R.id.iv_video_hunt).map { activity.findViewById<View>(it)!!.isShown } }
        // While ringing, only the call and receive controls are shown; the mic and hang-up
        // controls belong to the connected state.
        assertEquals(listOf(true, true, false, false), shown())

        activity.findViewById<View>(R.id.iv_receive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.mIsReceive.get())
        // After accepting, hang-up is the only one of the four still shown, capture has started
        // and the peer's video is attached.
        assertEquals(listOf(false, false, false, true), shown())
        assertTrue(RTCVideo.getInstance().isVideoCapturing)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.remote_video_container)!!.childCount)

        activity.findViewById<View>(R.id.iv_video_hunt)!!.performClick()
        val state = customData(sentTo("u2").last(), 20000, CusCallStateMsg::class.java)
        // Hanging up sends a 20000 message with state 5 from u1 to u2 in r1, and the room
        // finishes.
        assertEquals(listOf(5, "u1", "u2", "r1"), listOf(state.state, state.senderId, state.receiveId, state.roomId))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun outgoingCallSendsInviteOpensRoomAndTimesOut() {
        // Passing false starts an audio call. The invite and the room start happen asynchronously,
        // hence the waitFor.
        RTCManager.singleChatCall("u3", false)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val invite = customData(sentTo("u3").single(), 901, CusMsgCall::class.java)
        assertEquals(listOf("audio", "u3", "u1"), listOf(invite.type, invite.userId, invite.senderId))

        val intent = shadowOf(app).nextStartedActivity
        val activity = open(intent)
        // The started intent marks the room as the caller's own and carries the invite's room ID.
        assertTrue(activity.mRtcInfo.isMine && activity.mRtcInfo.roomId == invite.roomId)
        assertTrue(RTCVideo.getInstance().isAudioCapturing)

        // Sixty seconds with no answer make the caller's room send state 4 and close.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
        val state = customData(sentTo("u3").last(), 20000, CusCallStateMsg::class.java)
        assertEquals(4, state.state)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun peerRefusalClosesTheCallersRoomWithoutReply() {
        val call = CusMsgCall().apply { type = "audio"; userId = "u4"; senderId = "u1"; roomId = "r4"; token = "t"; isMine = true }
        val activity = open(Intent().putExtra("data", GsonHel.toJson(call)))
        // The peer's refusal arrives through LiveEventBus as state 3, and the caller's room closes
        // without sending anything back.
        LiveEventBus.get<CusCallStateMsg>("EVENT_CALL_STATE_MSG_ACTION")
            .post(CusCallStateMsg(mediaType = "audio", state = 3, content = "", senderId = "u4", senderFaceUrl = "", receiveId = "u1", roomId = "r4"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertTrue(sentTo("u4").isEmpty())
    }

    /**
     * age backdates sendTime, so the invite arrives that many milliseconds old.
     */
    private fun deliverInvite(from: String, room: String, age: Long = 0) {
        val call = CusMsgCall().apply { type = "video"; userId = "u1"; senderId = from; roomId = room }
        IMServer.deliver(Message().apply {
            sendID = from
            contentType = 110
            sendTime = System.currentTimeMillis() - age
            customElem = CustomElem().apply { data = GsonHel.toJson(CustomMsg(GsonHel.toJson(call), 901)) }
        })
    }

    @Test
    fun incomingInviteOpensTheRoomThenBusyReplyAndOldInviteIgnored() {
        OpenIMHelper.instance().init(app)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // the screen the user is on
        deliverInvite("u5", "r5")
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val room = open(shadowOf(app).nextStartedActivity)
        assertEquals(listOf("r5", "u5", false), listOf(room.mRtcInfo.roomId, room.mRtcInfo.senderId, room.mRtcInfo.isMine))

        deliverInvite("u6", "r6")
        // A second invite while a room is active is answered with state 7, from u1 to the new
        // caller for its room.
        val busy = customData(sentTo("u6").last(), 20000, CusCallStateMsg::class.java)
        assertEquals(listOf(7, "u1", "u6", "r6"), listOf(busy.state, busy.senderId, busy.receiveId, busy.roomId))

        deliverInvite("u7", "r7", age = 11_000)
        // An invite 11 s old gets no reply.
        assertEquals(1, sentTo("u7").size) // only the invite itself
    }

    @Test
    fun floatingWindowCarriesTheRemoteVideoAndATapReturnsToTheRoom() {
        // With overlays allowed, the float button shows the window at once.
        ShadowSettings.setCanDrawOverlays(true)
        RTCRoom.peerJoin("r8", "u8")
        val call = CusMsgCall().apply { type = "video"; userId = "u1"; senderId = "u8"; roomId = "r8"; token = "t8" }
        val room = rooms.run { open(Intent().putExtra("data", GsonHel.toJson(call))); last() }
        room.get().findViewById<View>(R.id.iv_receive)!!.performClick()
        val remote = room.get().findViewById<ViewGroup>(R.id.remote_video_container)!!
        room.get().findViewById<View>(R.id.iv_show_float)!!.performClick()
        // Floating takes the remote video out of the room's container.
        assertEquals(0, remote.childCount)

        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        val bubble = windows.views.filterIsInstance<VoiceFloatingView>().single()
        bubble.performClick()
        // Tapping the window restarts the room with the show extra and removes the window; pausing
        // and resuming the room then puts the remote video back.
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("show", false))
        assertTrue(windows.views.none { it is VoiceFloatingView })
        room.pause().resume()
        assertEquals(1, remote.childCount)
    }
}
