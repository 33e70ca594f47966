/*
 * Floating overlay for an ongoing call. The user can drag it, and on release it snaps to the left
 * or right screen edge. The window is added to and removed from the WindowManager with a single
 * reused LayoutParams object, while mIsShow keeps add and remove calls paired. setIsVideo chooses
 * between the audio and video layout groups, updateDuration writes the call timer into whichever
 * is active, and addVideoRenderView hosts the remote stream's render view.
 */
package com.quamedex.dealplanet.rtc.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamedex.dealplanet.databinding.RtcFloatWindowBinding
import com.ss.bytertc.engine.VideoCanvas

class VoiceFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "VoiceFloatingView"
    /**
     * x and y hold the last raw touch point, so each move applies only the delta since the
     * previous event.
     */
    private var x = 0
    private var y = 0
    /**
     * Starts as right, becomes move while dragging, and is set back to left or right when the
     * finger lifts.
     */
    private var mDirection: Direction = Direction.right
    private var mIsShow = false
    /**
     * Orientation recorded when the width was last measured; a mismatch triggers a new
     * measurement.
     */
    private var mOrientation = 0
    private var mWidthPixels = 0
    /**
     * Offset added to the snapped x position; the code here never changes it from 0.
     */
    private var padding = 0
    private var isVideo = false
    private var bind: RtcFloatWindowBinding =
        RtcFloatWindowBinding.inflate(LayoutInflater.from(context), this, true)

    enum class Direction {
        left, right, move
    }

    private var mWindowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var mLayoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val orientation = resources.configuration.orientation

        // Re-measures after a rotation, because the screen width changes with orientation.
        if (orientation != mOrientation) {
            recordScreenWidth()
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x = event.rawX.toInt()
                y = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val nowX = event.rawX.toInt()
                val nowY = event.rawY.toInt()
                val movedX = nowX - x
                val movedY = nowY - y
                x = nowX
                y = nowY
                mLayoutParams.x = mLayoutParams.x + movedX
                mLayoutParams.y = mLayoutParams.y + movedY
                // Only the left and top edges are clamped: for example, x at 10 moved by -30
                // becomes -20 and is stored as 0.
                if (mLayoutParams.x < 0) {
                    mLayoutParams.x = 0
                }
                if (mLayoutParams.y < 0) {
                    mLayoutParams.y = 0
                }

                // Invalidates only on the first move event, not on every drag step.
                if (mDirection != Direction.move) {
                    mDirection = Direction.move
                    invalidate()
                }
                mWindowManager.updateViewLayout(this, mLayoutParams)

            }
            MotionEvent.ACTION_UP -> {
                // Snaps using the finger's raw x, not the window's x. With a width of 1080,
                // releasing at 700 is past 540, so the window goes to 1080 - measuredWidth +
                // padding, which is 880 for a 200-pixel view.
                handleDirection(event.rawX.toInt(), event.rawY.toInt())
                invalidate()
                mWindowManager.updateViewLayout(this, mLayoutParams)
            }
        }
        // Handing the event to the base View keeps the click listener set by the service working
        // on a tap.
        return super.onTouchEvent(event)
    }

    init {
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O onward and TYPE_PHONE before
        // it; both need the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        mLayoutParams.format = PixelFormat.RGBA_8888
        mLayoutParams.gravity = Gravity.TOP or Gravity.START
        // NOT_FOCUSABLE keeps key input away from the overlay, and NOT_TOUCH_MODAL lets touches
        // outside it reach the windows behind.
        mLayoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        recordScreenWidth()
    }


    private fun recordScreenWidth() {
        mOrientation = resources.configuration.orientation
        val dm: DisplayMetrics = DisplayMetrics()
        mWindowManager.defaultDisplay.getMetrics(dm)
        mWidthPixels = dm.widthPixels
    }


    private fun handleDirection(posX: Int, posY: Int) {
        if (posX > mWidthPixels / 2) {
            mDirection = Direction.right
            mLayoutParams.x = mWidthPixels - measuredWidth + padding
        } else {
            mDirection = Direction.left
            mLayoutParams.x = padding
        }
    }

    fun show() {
        if (!mIsShow) {
            // On a first show with untouched params, the window starts at the right side by
            // setting x to the screen width.
            if (mLayoutParams.x == 0 && mLayoutParams.y == 0 && mDirection == Direction.right) {
                mLayoutParams.x = mWidthPixels
                mLayoutParams.y = 0
            }
            // If the window was dismissed in the middle of a drag, it is snapped to an edge before
            // being added again.
            if (mDirection == Direction.move) {
                handleDirection(mLayoutParams.x, mLayoutParams.y)
            }
            // The mIsShow guard keeps addView from running twice, which the WindowManager would
            // reject for a view already attached.
            mWindowManager.addView(this, mLayoutParams)
            mIsShow = true
        }
    }

    fun dismiss() {
        if (mIsShow) {
            // The remote render view is detached before the window is removed, so it can be
            // attached again later.
            bind.remoteVideoContainer.removeAllViews()
            mWindowManager.removeView(this)
            mIsShow = false
        }
    }


    fun updateDuration(callDuration: String) {
        if (isVideo) {
            if (bind.vCallTime.visibility == GONE) {
                bind.vCallTime.visibility = VISIBLE
            }
            // Brought to the front so the timer stays above the remote video.
            bind.vCallTime.bringToFront()
            bind.vCallTime.text = callDuration
        } else {
            if (bind.aCallTime.visibility == GONE){
                bind.aCallTime.visibility = VISIBLE
            }
            bind.aCallTime.text = callDuration
        }
    }

    fun setIsVideo(video: Boolean) {
        isVideo = video
        if (video) {
            bind.groupVideo.visibility = VISIBLE
            bind.groupAudio.visibility = GONE
        } else {
            bind.groupVideo.visibility = GONE
            bind.groupAudio.visibility = VISIBLE
        }
    }

    fun addVideoRenderView(videoCanvas: VideoCanvas) {
        // Each call replaces the previous render view, so the container holds at most one.
        bind.remoteVideoContainer.removeAllViews()
        bind.remoteVideoContainer.addView(
            (videoCanvas.renderView)
        )
    }


}
