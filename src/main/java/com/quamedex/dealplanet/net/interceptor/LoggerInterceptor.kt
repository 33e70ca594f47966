/*
 * Logs each request's body and headers and each response's body through Logger, with two
 * constructor flags switching each side on. The request is passed down the chain unchanged. The
 * response is returned either untouched or with a rebuilt body holding the same bytes, because
 * logging reads the body's source in full. Any exception during logging is printed and swallowed,
 * so logging never fails a call.
 */
package com.quamedex.dealplanet.net.interceptor

import android.text.TextUtils
import android.util.Log

import com.orhanobut.logger.Logger

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class LoggerInterceptor(private val showRquestBody: Boolean, private val showResponseBody: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logForRequest(request)
        val response = chain.proceed(request)
        return logForResponse(response)
    }

    private fun logForResponse(res: Response): Response {
        try {
            // newBuilder().build() makes a new Response object that shares the same body, so
            // reading its source also reads the body of res.
            val copy = res.newBuilder().build()
            if (showResponseBody) {
                val sb = StringBuilder()
                sb.append("response => ")
                sb.append("[url = ${copy.request.url}]\n")
                sb.append("[code = ${copy.code}]\n")
                sb.append("[protocol = ${copy.protocol}]\n")
                if (!TextUtils.isEmpty(copy.message)) {
                    sb.append("[message = ${copy.message}]\n")
                }
                val body = copy.body
                // A body without a content type is neither logged nor replaced, and res is
                // returned as it came.
                if (body?.contentType() != null) {
                    sb.append("[mediaType = ${body.contentType()}]\n")
                    val source = body.source()
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer.clone()
                    // The body is always decoded as UTF-8, whatever charset the content type
                    // names.
                    val contentCharset = Charset.forName("UTF-8")
                    val content = buffer.readString(contentCharset)
                    sb.append(content)
                    Logger.d(sb.toString())
                    // The returned response gets a new body with the same bytes and content type.
                    val responseBody = source.buffer.clone().readByteArray().toResponseBody(body.contentType())
                    return res.newBuilder().body(responseBody).build()
                }
            }
        } catch (e: Exception) {
            // After a failure, control falls through and the original response is returned.
            e.printStackTrace()
        }

        return res
    }

    private fun logForRequest(request: Request) {
        try {
            val url = request.url.toString()
            val headers = request.headers
            // Only requests with a body that declares a media type are logged, so bodiless
            // requests such as GET produce no line.
            if (showRquestBody) {
                val requestBody = request.body
                if (requestBody != null) {
                    val mediaType = requestBody.contentType()
                    if (mediaType != null) {
                        // The full body text is written after a '?' following the URL on the first
                        // line.
                        val msg = "request => $url?${bodyToString(request)}\n" +
                                "[url = $url]\n" +
                                "[method = ${request.method}]\n" +
                                "[mediaType = $mediaType]\n" +
                                "[headers = $headers]"
                        Logger.d(msg)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the body into a fresh buffer and reads it back as UTF-8; an IOException yields a
     * placeholder string, while other exceptions reach the catch in logForRequest.
     */
    private fun bodyToString(request: Request): String {
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            val requestBody = copy.body
            requestBody?.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            Logger.t("LoggerInterceptor").e("bodyToString exception = ${Log.getStackTraceString(e)}")
            return "LoggerInterceptor bodyToString exception"
        }
    }

}
