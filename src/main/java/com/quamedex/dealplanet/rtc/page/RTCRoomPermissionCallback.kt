/*
 * Handles the result of a permission request made for RTCRoomActivity. When every permission is
 * granted, it answers the call. It wires events, stops the ringing and starts RTC unless
 * mRtcInfo.isMine(). It then marks the call received, resets mDuration and shows the RTC view. A
 * partial grant does nothing. A denial opens the settings dialog only when the system will no
 * longer ask.
 */
package com.quamedex.dealplanet.rtc.page

import com.hjq.permissions.OnPermissionCallback
import com.orhanobut.logger.Logger

internal class RTCRoomPermissionCallback(private val activity: RTCRoomActivity) :
    OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        Logger.t("allGranted").e("接听电话 allGranted: ${allGranted}")
        if (allGranted) {
            activity.initEvent()
            activity.mRtcFloatingService?.stopRing()
            if (!activity.mRtcInfo.isMine()) {
                activity.initRTC()
            }
            activity.mIsReceive.set(true)
            activity.mDuration = 0L
            activity.showRTCView()
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            activity.showPermissionSettingDialog(
                "视频通话功能需要开启相机、麦克风权限，是否前往设置页面进行允许相机、麦克风权限？",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
            )
        }
    }
}
