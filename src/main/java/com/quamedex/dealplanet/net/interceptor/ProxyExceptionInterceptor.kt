/*
 * Stops a call before it reaches the network when no connection is available or a Wi-Fi proxy is
 * detected, showing a toast and returning a synthetic JSON response instead. Exceptions thrown
 * further down the chain are likewise turned into such a response, so callers receive a body to
 * parse rather than an exception.
 */
package com.quamedex.dealplanet.net.interceptor

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.context.ContextProvider
import com.quamedex.dealplanet.extension.strById
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.utils.NetUtil

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ProxyExceptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val context = ContextProvider.mAppContext
        return if (!NetUtil.isNetworkAvailable(context) || NetUtil.isWifiProxy()) {
            // The proxy check is repeated to pick the toast text; the proxy message wins when both
            // conditions hold.
            val errorTip = if (NetUtil.isWifiProxy()) {
                context.strById(R.string.str_proxy_net_error)
            } else {
                context.strById(R.string.str_net_error)
            }
            errorTip.toast()
            // The body always carries the proxy message here, even when only the network is
            // unavailable and the toast shows the network text.
            generatePseudoResponse(context.strById(R.string.str_proxy_net_error), chain)
        } else {
            try {
                chain.proceed(chain.request())
            } catch (e: Exception) {
                e.printStackTrace()
                generatePseudoResponse(context.strById(R.string.str_net_error), chain)
            }
        }
    }

    /**
     * Status "-99" with HTTP 200 marks a local network failure, the same status that
     * HandleAPIErrorInterceptor gives server errors.
     */
    private fun generatePseudoResponse(error: String, chain: Interceptor.Chain): Response {
        // OkHttp requires request, protocol, code and message to build a Response, so all four are
        // set even though no exchange took place.
        return Response.Builder()
            .code(200)
            .protocol(Protocol.HTTP_2)
            .message("ProxyException")
            .body(
                """{"status":"${Api.API_ERROR}","message":"$error"}""".toResponseBody(
                    "text/html; charset=utf-8".toMediaTypeOrNull()
                )).request(chain.request())
            .build()
    }

}
