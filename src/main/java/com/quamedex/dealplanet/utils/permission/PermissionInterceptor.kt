package com.quamedex.dealplanet.utils.permission

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

/**
 * Tells the user what the permissions are for ([name], e.g. "相册") before the system asks for them.
 */
class PermissionInterceptor(private val name: String) : IPermissionInterceptor {
    override fun launchPermissionRequest(
        activity: Activity,
        permissions: MutableList<String>,
        callback: OnPermissionCallback
    ) {
        ToastUtils.show("需要获取${name}权限")
        super.launchPermissionRequest(activity, permissions, callback)
    }
}
