/*
 * Bound service that owns a single VoiceFloatingView showing an ongoing call outside the room
 * screen. Binding creates the view and starts the ring; unbinding stops the ring, and destroying
 * the service dismisses and drops the view. Clients reach the instance through MyBinder to show or
 * hide the window, push the call duration, switch between audio and video layouts and attach the
 * remote video view. The companion flags let other code check the binding and call type without
 * holding the service.
 */
package com.quamedex.dealplanet.rtc.floatwindow

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.quamedex.dealplanet.rtc.page.RTCRoomActivity
import com.ss.bytertc.engine.VideoCanvas
import io.openim.android.ouicore.im.IMUtil

class RTCFloatingService : Service() {
    companion object {
        /**
         * True from onCreate until release runs in onDestroy.
         */
        var isBind = false
        var isVideo = false
    }

    private var mVoiceFloatingView: VoiceFloatingView? = null

    inner class MyBinder : Binder() {
        fun getService(): RTCFloatingService {
            return this@RTCFloatingService
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return MyBinder()
    }


    override fun onCreate() {
        super.onCreate()
        isBind = true
        mVoiceFloatingView = VoiceFloatingView(this)
        mVoiceFloatingView?.setOnClickListener {
            val intent = Intent(this, RTCRoomActivity::class.java)
            intent.putExtra("show", true)
            // NEW_TASK is needed because the activity is started from a Service context rather
            // than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // Tapping the window reopens the room and hides the overlay; the "show" extra goes to
            // RTCRoomActivity.
            hideFloatWindow()
        }
        IMUtil.playRing()
    }


    override fun onUnbind(intent: Intent?): Boolean {
        stopRing()
        return super.onUnbind(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        IMUtil.stopRing()
        release()
    }


    fun hideFloatWindow() {
        mVoiceFloatingView?.dismiss()
    }

    fun showFloatWindow() {
        mVoiceFloatingView?.show()
    }

    private fun release() {
        mVoiceFloatingView?.dismiss()
        mVoiceFloatingView = null
        isBind = false
    }

    fun updateDuration(callDuration: String) {
        mVoiceFloatingView?.updateDuration(callDuration)
    }

    fun setIsVideo(video: Boolean) {
        // Kept in the companion so the call type outlives the floating view.
        isVideo = video
        mVoiceFloatingView?.setIsVideo(isVideo)
    }



    fun stopRing(){
        IMUtil.stopRing()
    }

    fun addVideoRenderView(videoCanvas: VideoCanvas) {
        mVoiceFloatingView?.addVideoRenderView(videoCanvas)
    }

    fun isFloatShow():Boolean {
        // Returns false when the view has already been released.
        return mVoiceFloatingView?.isShown?:false
    }
}
