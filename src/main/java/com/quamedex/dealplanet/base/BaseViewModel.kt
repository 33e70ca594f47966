/*
 * Base ViewModel that wraps suspend network calls so that exceptions become fallback values
 * instead of propagating. A token-expiry status from a logged-in session clears the user cache and
 * posts false on the "login_state" bus.
 */
package com.quamedex.dealplanet.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.net.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus

open class BaseViewModel : ViewModel() {
    private val hasMoreData = MutableLiveData<Boolean>()
    protected open fun getHasMoreData() = hasMoreData

    /**
     * For example, true.loading() posts true on the global "view_model_loading" bus channel.
     */
    protected fun Boolean.loading() {
        LiveEventBus.get<Boolean>("view_model_loading").post(this)
    }

    protected val userToken
        get() = userCache.get("user_token", "") as String

    /**
     * 处理一下token失效的问题。
     */
    suspend fun <T : Any> suspendSafeCall(call: suspend () -> ApiResponse<out T?>): ApiResponse<out T?> {
        return try {
            val response = call.invoke()
            // The logout happens only while the cache records a login; in either case the response
            // is returned unchanged.
            if (response.status == Api.API_TOKEN_EXCEPTION && userCache.boolean("user_login_state")) {
                userCache.clearAll()
                LiveEventBus.get<Boolean>("login_state").post(false)
                "登录待实现".toast()
            }
            response
        } catch (e: Throwable) {
            // Any Throwable from the call becomes a response with null data and the API_ERROR
            // status.
            ApiResponse(null, Api.API_ERROR, "服务异常，请稍后再试")
        }
    }

    suspend fun <T : Any> suspendSafeCallArray(call: suspend () -> ArrayList<T>): ArrayList<T> {
        return try {
            call.invoke()
        } catch (e: Throwable) {
            // A failure gives an empty list, so callers cannot tell it apart from an empty result.
            arrayListOf()
        }
    }

    suspend fun suspendSafeCallString(call: suspend () -> String): String {
        return try {
            // On failure the error message is returned where the result string would be.
            call.invoke()
        } catch (e: Throwable) {
            "服务异常，请稍后再试"
        }
    }
}
