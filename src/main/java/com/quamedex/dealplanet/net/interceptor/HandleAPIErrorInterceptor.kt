package com.quamedex.dealplanet.net.interceptor

import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.net.Api

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class HandleAPIErrorInterceptor : APINetInterceptor() {

    override fun intercept(chain: Interceptor.Chain, response: Response): Response {
        // Any status other than 200 becomes a synthetic 200 response with status API_ERROR ("-99").
        // Callers then parse an ordinary JSON body that reads as a failure.
        if (response.code != 200) {
            val msg = "服务器开小差了(${response.code})，请稍后再试"
            msg.toast()
            return Response.Builder()
                .code(200)
                .protocol(Protocol.HTTP_2)
                .message("NetConnectionException")
                .body(
                    """{"status":"${Api.API_ERROR}","message":"$msg"}""".toResponseBody(
                        "text/html; charset=utf-8".toMediaTypeOrNull()
                    )
                ).request(chain.request())
                .build()
        }
        return response
    }

}
