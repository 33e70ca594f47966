/*
 * Copies the avatar URL and nickname of the first user in a user info result into the app's login
 * certificate, then caches it. Null or empty results, a null first entry and errors change
 * nothing.
 */
package com.quamedex.dealplanet.utils

import io.openim.android.ouicore.base.BaseApp
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.UserInfo

class GetUserInfoCallback : OnBase<List<UserInfo?>> {
    override fun onError(code: Int, error: String) {
    }

    override fun onSuccess(data: List<UserInfo?>?) {
        data?.takeIf { it.isNotEmpty() }?.apply {
            val userInfo = this[0] ?: return@apply
            BaseApp.inst()?.loginCertificate?.faceURL = userInfo.faceURL
            BaseApp.inst()?.loginCertificate?.nickname = userInfo.nickname
            BaseApp.inst()?.loginCertificate?.cache()
        }
    }
}
