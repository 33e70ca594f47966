/*
 * Hold-to-talk voice recorder: a long press on the record button checks the microphone permission,
 * then starts the shared AudioRecordManager and a one-second timer. Touch events passing through
 * this layout decide whether the clip is sent or dropped. If the finger stays low, the clip is
 * sent on release; sliding above a line stops the recorder and marks a cancel, and sliding back
 * down keeps the clip for sending. actionState carries that choice from dispatchTouchEvent to the
 * recorder callback and to stopRecord, and initViewState resets it after each gesture. Clips reach
 * the caller only through OnSelectResultListener.
 */
package com.quamedex.dealplanet.widget.chat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quamedex.audio.AudioRecordManager
import com.quamedex.audio.IAudioRecordListener
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.WidgetChatVoiceBinding
import com.quamedex.dealplanet.extension.getScreenHeight
import com.quamedex.dealplanet.widget.PermissionDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.utils.Common
import io.openim.android.ouicore.utils.IMConstant
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewModel: ChatVM
    /**
     * Seconds counted by startTimer; it drives the time label and the progress bar, where 60
     * seconds is 100 percent.
     */
    private var timeElapsed = 0
    /**
     * The running timer coroutine; it is cancelled on reset, on restart and when the finger enters
     * the cancel zone, so the count freezes there.
     */
    private var job: Job? = null
    private val binding = WidgetChatVoiceBinding.inflate(LayoutInflater.from(context), this, true)
    private var mAudioDir: File? = null
    private var onSelectResultListener: OnSelectResultListener? = null
    /**
     * A clip that onFinish kept instead of sending; it is sent only if the gesture ends in state
     * 1, and initViewState clears it.
     */
    private var voiceFile: Uri? = null
    /**
     * Not reset with voiceFile, but only read while voiceFile is non-null.
     */
    private var voiceLength = 0
    /**
     * dispatchTouchEvent sets 2 when the finger is above the cancel line, and 1 when it returns
     * below after being above; a gesture that stays low keeps 0.
     */
    private var actionState = 0 // 0 正常 1主动停止 2取消发送
    fun setViewModel(viewModel: ChatVM) {
        this.viewModel = viewModel
    }

    init {
        // Recording starts only from a long press; the release is handled in dispatchTouchEvent,
        // which sees the whole gesture because this parent layout overrides it.
        binding.ivRecord.setOnLongClickListener {
            checkPermission()
            return@setOnLongClickListener true
        }
    }

    private fun checkPermission() {
        // When the permission is already held, recording starts at once; a denial with
        // do-not-ask-again opens the settings dialog, and any other denial only shows a toast.
        if (XXPermissions.isGranted(context, Permission.RECORD_AUDIO)) {
            startRecord()
        } else {
            XXPermissions.with(context).permission(Permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            showPermissionSettingDialog(
                                "语音功能需要开启麦克风权限，是否前往设置页面进行允许麦克风权限？",
                                Permission.RECORD_AUDIO
                            )
                        } else {
                            ToastUtils.show("获取麦克风权限失败")
                        }
                    }
                })
        }
    }

    /**
     * The recorder's listener is set before startRecord, so onFinish is in place before any clip
     * can finish.
     */
    private fun startRecord() {
        binding.tvTip.text = "手指上滑 取消发送"
        binding.tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_9b9bae))
        binding.ivRecord.setBackgroundResource(R.drawable.shape_oval_64_f0f0f0)
        binding.ivRecord.setImageResource(R.mipmap.ic_chat_record_voice_working)
        startTimer()

        val rippleDrawable = getRippleDrawable()
        // On M and later the ripple goes to the foreground, so the grey background set above
        // stays; earlier versions replace that background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.ivRecord.foreground = rippleDrawable
        } else {
            binding.ivRecord.background = rippleDrawable
        }
        // 录制语音
        AudioRecordManager.getInstance(context).maxVoiceDuration = 60
        // The directory is created if it is missing, before its path is passed to the recorder as
        // the save location.
        mAudioDir = File(IMConstant.AUDIO_DIR)
        if (mAudioDir?.exists() != true) mAudioDir?.mkdirs()
        AudioRecordManager.getInstance(context).setAudioSavePath(mAudioDir?.absolutePath)

        AudioRecordManager.getInstance(context).setAudioRecordListener(object :
            IAudioRecordListener {
            override fun setCancelTipView() {

            }

            override fun setRecordingTipView() {

            }

            override fun setAudioShortTipView() {

            }

            override fun setTimeoutTipView(counter: Int) {

            }

            override fun destroyTipView() {

            }

            override fun initTipView() {

            }

            override fun onStartRecord() {

            }

            override fun onFinish(audioPath: Uri, audioTimeLength: Int) {
                // 正常发送并且有回调
                if (onSelectResultListener != null && actionState != 2) {
                    onSelectResultListener!!.result(0, audioPath, audioTimeLength)
                } else {
                    voiceFile = audioPath
                    voiceLength = audioTimeLength
                }
            }

            override fun onAudioDBChanged(db: Int) {
                Log.e("onAudioDBChanged", "db:${db}")
            }
        })

        AudioRecordManager.getInstance(context).startRecord()
    }

    /**
     * Runs on release and from the timer after a minute. State 0 stops the recorder and leaves
     * delivery to onFinish. State 1 sends the kept clip, because the recorder already stopped when
     * the finger crossed the line. State 2 destroys the recording. The view is reset in every
     * case.
     */
    private fun stopRecord() {
        Log.e("record", "stopRecord")
        when (actionState) {
            0 -> {
                Log.e("record", "正常发送")
                AudioRecordManager.getInstance(context).stopRecord()
            }

            1 -> {
                Log.e("record", "主动停止")
                // Sends the file this recording's onFinish stored; nothing happens if none was.
                voiceFile?.let { onSelectResultListener!!.result(0, it, voiceLength) }
            }

            2 -> {
                Log.e("record", "取消发送")
                cancelRecord()
            }
        }
        initViewState()
    }

    private fun cancelRecord() {
        // Reached through stopRecord in state 2, the reset runs twice, which only repeats the same
        // assignments.
        AudioRecordManager.getInstance(context).destroyRecord()
        initViewState()
    }

    private fun initViewState() {
        job?.cancel()
        // Resetting to 0 and dropping any kept file make the next gesture start as a normal send.
        actionState = 0
        voiceFile = null
        timeElapsed = 0
        binding.tvTime.text = "00:00"
        binding.tvTip.text = "按住说话"
        binding.tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_9b9bae))
        binding.ivRecord.setBackgroundResource(R.drawable.shape_oval_64_60fdf8)
        binding.ivRecord.setImageResource(R.mipmap.ic_chat_record_voice_ready)
        binding.progressBar.progress = 0
        binding.progressBar.setProgressStartColor(
            ContextCompat.getColor(
                context,
                R.color.color_60FDF8
            )
        )
        binding.progressBar.setProgressEndColor(
            ContextCompat.getColor(
                context,
                R.color.color_60FDF8
            )
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
         val x = ev.rawX
         val y = ev.rawY
        if (ev.action == MotionEvent.ACTION_MOVE) {
            // A move is in the send zone when rawY is greater than screen height minus
            // dp2px(tvTip.top). With a 2000-pixel screen and a dp2px result of 600, y 1500 stays
            // in the send zone and y 1200 enters the cancel zone.
            if (y > getScreenHeight() - Common.dp2px(binding.tvTip.top)) {
                // Only a gesture that has been in the cancel zone becomes 1. The recorder is
                // already stopped and the timer stays cancelled then, so the bar below only
                // redraws the frozen count.
                if (actionState != 0) {
                    actionState = 1
                }
                binding.tvTip.text = "手指上滑 取消发送"
                binding.tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_9b9bae))
                binding.ivRecord.setBackgroundResource(R.drawable.shape_oval_64_60fdf8)
                binding.ivRecord.setImageResource(R.mipmap.ic_chat_record_voice_ready)
                binding.progressBar.progress = (timeElapsed / 60f * 100).roundToInt()
                binding.progressBar.setProgressStartColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_60FDF8
                    )
                )
                binding.progressBar.setProgressEndColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_60FDF8
                    )
                )
            } else {
                actionState = 2
                // Every move above the line calls stopRecord on the recorder again; the full red
                // bar shows that a cancel is pending.
                AudioRecordManager.getInstance(context).stopRecord()
                binding.tvTip.text = "手指松开 取消发送"
                binding.tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_FFFF5D6A))
                binding.ivRecord.setBackgroundResource(R.drawable.shape_oval_64_ff5d6a)
                binding.ivRecord.setImageResource(R.mipmap.ic_chat_record_voice_working)
                job?.cancel()
                binding.progressBar.progress = 100
                binding.progressBar.setProgressStartColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_26FF5D6A
                    )
                )
                binding.progressBar.setProgressEndColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_26FF5D6A
                    )
                )
            }
        } else if (ev.action == MotionEvent.ACTION_UP) {
            // 处理释放按钮事件
            Log.e("dispatchTouchEvent", "ACTION_UP")
            // The release acts on whatever state the preceding moves left.
            stopRecord()
        } else if (ev.action == MotionEvent.ACTION_CANCEL) {
            // The gesture was taken away without a release: nothing is sent.
            cancelRecord()
        }
        // The event still reaches the children, so the button's long-press detection keeps
        // working.
        return super.dispatchTouchEvent(ev)
    }


    private fun getRippleDrawable(): RippleDrawable {
        val rippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_df_d8d8d8)) // 设置水纹颜色
        val contentDrawable = ContextCompat.getDrawable(context, R.drawable.shape_oval_64_60fdf8)

        // A grey ripple over the cyan oval, with no mask layer.
        return RippleDrawable(rippleColor, null, contentDrawable)
    }

    private fun startTimer() {
        // Any earlier loop is cancelled first so two timers never count into the same field. The
        // loop runs on the main dispatcher and stops only through job or the break.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                timeElapsed++
                val m = timeElapsed / 60 % 60
                val s = timeElapsed % 60
                binding.tvTime.text = String.format("%02d:%02d", m, s)
                binding.progressBar.progress = (timeElapsed / 60f * 100).roundToInt()
                delay(1000)
                // m is read before the delay. At timeElapsed 60 the label shows 01:00 and the bar
                // shows 100, and stopRecord runs one second later. This matches the recorder's
                // maxVoiceDuration of 60.
                if (m == 1) {
                    stopRecord()
                    break
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The recorder outlives the screen; it must not keep this view through its listener.
        AudioRecordManager.getInstance(context).setAudioRecordListener(null)
    }

    fun setOnSelectResultListener(onSelectResultListener: OnSelectResultListener?) {
        // Pass null to stop delivery; in state 1 a null listener throws at the !! in stopRecord.
        this.onSelectResultListener = onSelectResultListener

    }

    interface OnSelectResultListener {
        /**
         * code is 0 in every call shown; duration is the recorder's audioTimeLength.
         */
        fun result(code: Int, audioPath: Uri, duration: Int)
    }

    private fun showPermissionSettingDialog(hintText: String, vararg permissions: String) {
        // The cast needs the view's context to be a FragmentActivity. Agreeing opens the
        // permission settings page for the given permissions; declining does nothing.
        val dialog = PermissionDialog.newInstance(hintText)
        dialog.setAgreeCallBack(object : PermissionDialog.OnAgreeCallBack {
            override fun onAgree() {
                XXPermissions.startPermissionActivity(context, permissions)
            }

            override fun disAgree() {
            }

        })
        dialog.show(
            (context as FragmentActivity).supportFragmentManager,
            "permissionDialog"
        )
    }

}
