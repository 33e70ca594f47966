/*
 * Drives one call screen. initData checks the room, observes the peer's call states, binds the
 * floating-window service and starts the tick timer. After that the caller creates the RTC engine,
 * starts capture and joins the room, while the callee waits for receiveCall. The room event
 * handler, the bus observer, the timer and the buttons all lead to endCall, which the ended flag
 * lets run once. endCall sends the state unless the peer already sent it, asks the backend to
 * cancel the room and finishes. onDestroy hangs up if nothing has ended the call yet, then
 * releases the room, the engine and the service binding.
 */
package com.quamedex.dealplanet.rtc.page

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.dealplanet.base.BaseAppCompatActivity
import com.quamedex.dealplanet.databinding.ActivityRtcroomBinding
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.modle.CusCallStateMsg
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.modle.RTCState
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.rtc.RTCConstants
import com.quamedex.dealplanet.rtc.RTCManager
import com.quamedex.dealplanet.rtc.RtcOperateInterface
import com.quamedex.dealplanet.rtc.floatwindow.RTCFloatingService
import com.quamedex.dealplanet.rtc.rtc.VideoProcessor
import com.quamedex.dealplanet.utils.PermissionUtils
import com.quamedex.dealplanet.utils.permission.PermissionInterceptor
import com.quamedex.dealplanet.widget.PermissionDialog
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.VideoCanvas
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.UserInfo as IMUser
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The call screen of a single-chat voice or video call, for the caller (mRtcInfo.isMine()) and the
 * callee. The caller joins the room at once and waits; the callee joins when accepting. Every end of
 * the call is sent to the peer as a call-state message and dismisses the room on the backend.
 */
class RTCRoomActivity : BaseAppCompatActivity<ActivityRtcroomBinding>(ActivityRtcroomInflater),
    RtcOperateInterface {

    companion object {
        /** Seconds an unanswered call rings before it times out. */
        private const val CALL_TIMEOUT = 60L
        /**
         * Shared by all instances; onCreate sets it to true and onDestroy sets it to false.
         */
        private var active = false

        /** True while a room is open, so a second invite gets the busy reply. */
        @JvmStatic
        fun isActive() = active

        /** Opens the room for [json], a CusMsgCall carrying roomId and token. */
        @JvmStatic
        fun launch(context: Context, json: String) {
            val intent = Intent(context, RTCRoomActivity::class.java).putExtra("data", json)
            // Starting an activity from a context that is not an Activity, such as a service or
            // the application, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var mRtcInfo: CusMsgCall
    var mRtcFloatingService: RTCFloatingService? = null
    /**
     * Turns true once the call is connected. From then on the timer shows the duration instead of
     * checking the timeout, and hungUp reports hungUp. Being atomic allows the single getAndSet in
     * onPeerJoined.
     */
    val mIsReceive = AtomicBoolean(false)
    /**
     * Counted in timer ticks. It holds the ringing time until the caller's onPeerJoined resets it
     * to zero, and after that the talk time.
     */
    var mDuration = 0L
    private val isVideo get() = mRtcInfo.type == "video"
    private val myId get() = BaseApp.inst().loginCertificate?.userID ?: ""
    /**
     * For the caller the peer is the invited userId; for the callee it is whoever sent the invite.
     * Null becomes "".
     */
    private val peerId get() = (if (mRtcInfo.isMine) mRtcInfo.userId else mRtcInfo.senderId) ?: ""
    private var rtcVideo: RTCVideo? = null
    private var rtcRoom: RTCRoom? = null
    private var remoteCanvas: VideoCanvas? = null
    /**
     * Created on first use, that is, when a video call registers it or when mosaic is toggled.
     */
    private val videoProcessor by lazy { VideoProcessor(this) }
    private var micOn = true
    private var speakerOn = false
    private var cameraOn = true
    /**
     * Keeps the state message, the room cancel and finish to one run. initData also sets it before
     * finishing an invalid room, so onDestroy does not hang up.
     */
    private var ended = false
    /**
     * Holds bindService's result, so onDestroy unbinds only a binding that was actually made.
     */
    private var bound = false

    private val timer = RTCManager.CallCountDownTimer(object : RTCManager.TimerListener {
        override fun onTick(millisUntilFinished: Long) {
            // Before the call connects, reaching CALL_TIMEOUT ticks ends it as timeout. The state
            // is sent only when this side is the caller.
            mDuration++
            if (mIsReceive.get()) showDuration()
            else if (mDuration >= CALL_TIMEOUT) endCall(RTCState.timeout, mRtcInfo.isMine)
        }

        override fun onFinish() {}
    })

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of any other type leaves the service null.
            mRtcFloatingService = (service as? RTCFloatingService.MyBinder)?.getService()
            mRtcFloatingService?.setIsVideo(isVideo)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mRtcFloatingService = null
        }
    }

    /**
     * Registered as a field because registerForActivityResult must be called before the activity
     * starts. When the activity returns, the overlay permission is checked again before the window
     * is shown.
     */
    private val overlayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionUtils.checkSystemOverlayPermission(this)) showFloatWindow()
        }

    // The peer's call states for this room (CustomMsgHandler posts them) end the call here.
    private val onCallState: (Any?) -> Unit = {
        val state = it as? CusCallStateMsg
        if (state != null && state.roomId == mRtcInfo.roomId && state.state != RTCState.receive) {
            // Only states for this room count, and receive is ignored. The peer has already sent
            // its state, so endCall is told not to send one back.
            state.content.toast()
            endCall(state.state, false)
        }
    }

    private val roomHandler = object : IRTCRoomEventHandler() {
        override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extraInfo: String?) {
            // Engine callbacks arrive off the UI thread, so each one is moved with runOnUiThread.
            // Any room state other than 0 ends the call as connectFail.
            if (state != 0) runOnUiThread { endCall(RTCState.connectFail) }
        }

        override fun onUserJoined(userInfo: UserInfo, elapsed: Int) {
            runOnUiThread { onPeerJoined(userInfo.uid) }
        }

        // A peer that left sent its own call state; one that dropped off breaks the call.
        override fun onUserLeave(uid: String?, reason: Int) {
            runOnUiThread { if (reason == 0) endCall(RTCState.hungUp, false) else endCall(RTCState.connectBroken) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsed before super.onCreate, so mRtcInfo is set before anything reads it. A missing or
        // unparsable extra falls back to a new CusMsgCall, and initData finishes that call if its
        // roomId is null or empty.
        mRtcInfo = GsonHel.fromJson(intent.getStringExtra("data"), CusMsgCall::class.java) ?: CusMsgCall()
        active = true
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Only the callee sees the answer controls. The caller of a video call sees the self
        // preview.
        binding.llCall.show(!mRtcInfo.isMine)
        binding.ivReceive.show(!mRtcInfo.isMine)
        binding.groupVideo.show(false)
        binding.groupPreview.show(isVideo && mRtcInfo.isMine)
        binding.videoIvMosaicOff.show(false)
        binding.callTime.text = mRtcInfo.msg
        // Loads the peer's name and avatar from the IM SDK; a failed lookup leaves the defaults in
        // place.
        OpenIMClient.getInstance().userInfoManager.getUsersInfo(object : OnBase<List<IMUser>> {
            override fun onError(code: Int, error: String?) {}

            override fun onSuccess(data: List<IMUser>?) {
                data?.firstOrNull()?.let {
                    binding.tvName.text = it.nickname
                    binding.ivAvatar.load(it.faceURL)
                }
            }
        }, listOf(peerId))
    }

    override fun initEvent() {
        binding.ivReceive.setOnClickListener { receiveCall() }
        // All three hang-up buttons share hungUp, which picks cancel, refuse or hungUp from how
        // far the call has got.
        for (v in listOf(binding.call, binding.ivAudioHunt, binding.ivVideoHunt)) v.setOnClickListener { hungUp() }
        for (v in listOf(binding.ivMic, binding.ivVideoMic)) v.setOnClickListener { switchMicroPhone() }
        for (v in listOf(binding.ivSpeak, binding.ivVideoSpeak)) v.setOnClickListener { switchSpeakPhone() }
        binding.ivVideoCamera.setOnClickListener { switchCameraOnOff() }
        binding.videoIvChangeCamera.setOnClickListener { switchCamera() }
        binding.videoIvMosaicOn.setOnClickListener { enableMosaic(true) }
        binding.videoIvMosaicOff.setOnClickListener { enableMosaic(false) }
        binding.ivShowFloat.setOnClickListener { showFloatWindow() }
    }

    override fun initData() {
        if (mRtcInfo.roomId.isNullOrEmpty()) {
            ended = true
            // ended is set first, so onDestroy sends no hang-up for a room that never existed.
            return finish()
        }
        // The observer is tied to this activity's lifecycle and stops with it.
        LiveEventBus.get<Any>("EVENT_CALL_STATE_MSG_ACTION").observe(this, RTCRoomActivityObserver(onCallState))
        bound = bindService(Intent(this, RTCFloatingService::class.java), connection, Context.BIND_AUTO_CREATE)
        timer.start()
        // The callee starts the engine only through receiveCall, after the permissions are
        // granted.
        if (mRtcInfo.isMine) initRTC()
    }

    override fun onResume() {
        super.onResume()
        // Back from the floating window: the remote video returns to the room.
        mRtcFloatingService?.hideFloatWindow()
        // addView throws for a view that already has a parent, so the render view is re-added only
        // after the floating window has let it go.
        remoteCanvas?.renderView?.takeIf { it.parent == null }?.let { binding.remoteVideoContainer.addView(it) }
    }

    override fun onDestroy() {
        // A screen destroyed before any end counts as a hang-up, so the peer and the backend still
        // hear of it.
        if (!ended) hungUp()
        active = false
        timer.cancel()
        rtcRoom?.destroy()
        rtcRoom = null
        // The engine is destroyed after its room.
        RTCVideo.destroyRTCVideo()
        rtcVideo = null
        if (bound) unbindService(connection)
        bound = false
        mRtcFloatingService = null
        super.onDestroy()
    }

    fun initRTC() {
        initEngine()
        startLocalMediaCapture()
        joinRoom()
    }

    override fun initEngine() {
        val video = RTCVideo.createRTCVideo(applicationContext, RTCConstants.APPID)
        rtcVideo = video
        // A video call starts on the speakerphone and a voice call on the earpiece;
        // switchSpeakPhone flips this later.
        speakerOn = isVideo
        video.setAudioRoute(if (speakerOn) RTCVideo.AudioRoute.SPEAKERPHONE else RTCVideo.AudioRoute.EARPIECE)
        if (isVideo) {
            // The local preview renders into a new TextureView in the self container. The
            // processor registered here is the one that enableMosaic switches.
            video.setLocalVideoCanvas(VideoCanvas(TextureView(this).also { binding.selfVideoContainer.addView(it) }))
            video.registerLocalVideoProcessor(videoProcessor)
        }
    }

    override fun joinRoom() {
        // Stays null if the engine was never created. The handler is set before the join, so it
        // receives the join's own events.
        rtcRoom = rtcVideo?.createRTCRoom(mRtcInfo.roomId)?.also {
            it.setRTCRoomEventHandler(roomHandler)
            it.joinRoom(mRtcInfo.token, UserInfo(myId, ""))
        }
    }

    override fun startLocalMediaCapture() {
        rtcVideo?.startAudioCapture()
        if (isVideo && cameraOn) rtcVideo?.startVideoCapture()
        // Applies the current mic state, so a mute chosen before the engine existed still holds.
        shouldMut()
    }

    /** The callee accepts: camera and microphone first, then RTCRoomPermissionCallback joins. */
    override fun receiveCall() {
        // Camera and microphone are both requested, even for a voice call.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("音视频通话"))
            .request(RTCRoomPermissionCallback(this))
    }

    override fun switchMicroPhone() {
        micOn = !micOn
        shouldMut()
        // Selected marks the muted state on the voice button and on the video button.
        binding.ivMicBtn.isSelected = !micOn
        binding.ivVideoMicBtn.isSelected = !micOn
    }

    override fun switchSpeakPhone() {
        speakerOn = !speakerOn
        rtcVideo?.setAudioRoute(if (speakerOn) RTCVideo.AudioRoute.SPEAKERPHONE else RTCVideo.AudioRoute.EARPIECE)
        binding.ivSpeakBtn.isSelected = speakerOn
        binding.ivVideoSpeakBtn.isSelected = speakerOn
    }

    override fun switchCamera() {
        rtcVideo?.switchCamera()
    }

    private fun switchCameraOnOff() {
        cameraOn = !cameraOn
        // Only the local capture stops or starts; the room and the engine stay as they are.
        if (cameraOn) rtcVideo?.startVideoCapture() else rtcVideo?.stopVideoCapture()
        binding.ivVideoCameraBtn.isSelected = !cameraOn
    }

    private fun enableMosaic(enable: Boolean) {
        videoProcessor.enableMosaic(enable)
        binding.videoIvMosaicOn.show(!enable)
        binding.videoIvMosaicOff.show(enable)
    }

    /** The local audio follows the mic switch. */
    override fun shouldMut() {
        rtcVideo?.muteLocalAudio(!micOn)
    }

    /** Hang-up once connected; before that the caller cancels and the callee refuses. */
    override fun hungUp() {
        endCall(
            when {
                mIsReceive.get() -> RTCState.hungUp
                mRtcInfo.isMine -> RTCState.cancel
                else -> RTCState.refuse
            }
        )
    }

    fun showRTCView() {
        binding.llCall.show(false)
        binding.ivReceive.show(false)
        binding.groupCalling.show(false)
        binding.groupPreview.show(false)
        // Voice calls keep the avatar, and video calls show the video group.
        binding.groupAvatar.show(!isVideo)
        binding.groupVideo.show(isVideo)
        showDuration()
    }

    fun showPermissionSettingDialog(hintText: String, vararg permissions: String) {
        val dialog = PermissionDialog.newInstance(hintText)
        dialog.setAgreeCallBack(object : PermissionDialog.OnAgreeCallBack {
            override fun onAgree() {
                // Opens the system settings page for the given permissions.
                XXPermissions.startPermissionActivity(this@RTCRoomActivity, permissions)
            }

            override fun disAgree() {}
        })
        dialog.show(supportFragmentManager, "permissionDialog")
    }

    private fun onPeerJoined(uid: String) {
        if (isVideo) {
            val view = TextureView(this)
            // The old views are cleared, so a peer who joins again gets one fresh canvas.
            binding.remoteVideoContainer.removeAllViews()
            binding.remoteVideoContainer.addView(view)
            remoteCanvas = VideoCanvas(view).also { rtcVideo?.setRemoteVideoCanvas(uid, it) }
        }
        // The callee answered the caller's ring.
        if (mRtcInfo.isMine && !mIsReceive.getAndSet(true)) {
            mRtcFloatingService?.stopRing()
            mDuration = 0L
            showRTCView()
        }
    }

    private fun View.show(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showDuration() {
        // For example, 125 ticks give "02:05"; the floating window gets the same text.
        val text = String.format("%02d:%02d", mDuration / 60, mDuration % 60)
        binding.callTime.text = text
        mRtcFloatingService?.updateDuration(text)
    }

    /** The room goes on behind a floating window (the overlay permission first). */
    private fun showFloatWindow() {
        if (!PermissionUtils.checkSystemOverlayPermission(this)) {
            // Without the overlay permission, the settings request goes through overlayLauncher,
            // which calls this method again on return if the permission was granted.
            return PermissionUtils.applySystemOverlayPermission(overlayLauncher, packageName)
        }
        // Does nothing while the service is not yet bound.
        val service = mRtcFloatingService ?: return
        service.setIsVideo(isVideo)
        remoteCanvas?.let {
            (it.renderView.parent as? ViewGroup)?.removeView(it.renderView)
            service.addVideoRenderView(it)
        }
        service.showFloatWindow()
        // The task goes to the background, and the call keeps running behind the floating window.
        moveTaskToBack(true)
    }

    private fun endCall(state: Int, send: Boolean = true) {
        if (ended) return
        ended = true
        if (send) {
            // The duration counts only once the call is connected and is 0 otherwise. Sender,
            // receiver and room identify the call for the peer.
            val msg = CusCallStateMsg(
                mediaType = mRtcInfo.type ?: "", state = state,
                duration = if (mIsReceive.get()) mDuration else 0, content = RTCManager.getRTCContent(state),
                senderId = myId, senderFaceUrl = BaseApp.inst().loginCertificate?.faceURL ?: "",
                receiveId = peerId, roomId = mRtcInfo.roomId ?: ""
            )
            // connectFail and connectBroken each have their own RTCManager call; every other state
            // goes through hungUpCall.
            when (state) {
                RTCState.connectFail -> RTCManager.connectFailed(msg)
                RTCState.connectBroken -> RTCManager.callBroken(msg)
                else -> RTCManager.hungUpCall(msg)
            }
        }
        // The backend room is cancelled whether or not a message was sent. observeForever keeps
        // observing after this activity has finished.
        Api.service.cancelRtcRoom(hashMapOf("room_id" to (mRtcInfo.roomId ?: ""))).observeForever(CancelRoomCallback)
        finish()
    }
}
