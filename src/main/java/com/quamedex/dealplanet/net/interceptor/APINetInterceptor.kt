/*
 * Base OkHttp interceptor that stamps each outgoing request with fixed and token headers and
 * merges common parameters into form and multipart bodies. It then inspects the response before
 * handing it to a subclass. The response body is buffered in full, so its text can be scanned for
 * a refreshed token and a logout code without consuming it. Subclasses implement the two-argument
 * intercept, which runs only on responses that have a body whose declared length is not zero.
 */
package com.quamedex.dealplanet.net.interceptor

import android.os.Handler
import android.os.Looper

import com.quamedex.dealplanet.BuildConfig
import com.quamedex.dealplanet.flutter.FlutterEvent
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.net.util.APInterceptorParamHelper
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.orhanobut.logger.Logger

import io.openim.android.ouicore.base.BaseApp

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

import okio.Buffer
import okio.GzipSource

abstract class APINetInterceptor : Interceptor {

    /**
     * Receives the response that has already come back through the chain; the subclass returns
     * either it or a replacement.
     */
    internal abstract fun intercept(chain: Interceptor.Chain, response: Response): Response

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder().run {
            removeHeader("User-Agent")
            header("User-Agent", "")
            // A missing login certificate or token sends an empty Authorization header rather than
            // dropping the header.
            val token = BaseApp.inst().loginCertificate?.token
            header("Authorization", token ?: "")
            header("Platform", "android")
            header("AppID", "40000")
            header("Api-Version", Api.API_VERSION)
            header("VersionCode", BuildConfig.VERSION_CODE.toString())
            // Form names and values are decoded first because FormBody.Builder.add encodes them
            // again.
            // Because they go through a map, duplicate names keep only their last value.
            if (request.body is FormBody) {
                val oldBody = request.body as FormBody
                val paramsMap = hashMapOf<String, String>()
                repeat(oldBody.size) { index ->
                    val name = oldBody.name(index)
                    val value = URLDecoder.decode(oldBody.encodedValue(index), "UTF-8")
                    paramsMap[name] = value
                }
                // Whatever the helper puts into the map is sent along with the request's own
                // fields, and a key it shares with one of them replaces that field's value.
                APInterceptorParamHelper.appendCommonParams(paramsMap)
                val bodyBuilder = FormBody.Builder()
                for ((key, value) in paramsMap) {
                    bodyBuilder.add(key, value)
                }
                method(request.method, bodyBuilder.build())
            }
            // Existing parts are copied unchanged and the common parameters are appended as extra
            // form-data parts; the rebuilt body is always typed multipart/form-data, whatever its
            // original subtype.
            if (request.body is MultipartBody) {
                val paramsMap = hashMapOf<String, String>()
                APInterceptorParamHelper.appendCommonParams(paramsMap)
                val oldBody = request.body as MultipartBody
                val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                val parts = oldBody.parts
                for (part in parts) {
                    bodyBuilder.addPart(part)
                }
                for ((key, value) in paramsMap) {
                    bodyBuilder.addFormDataPart(key,value)
                }
                method(request.method, bodyBuilder.build())
            }
            build()
        }

        val response = chain.proceed(newRequest)
        val responseBody = response.body
        if (null != responseBody) {
            val contentLength = responseBody.contentLength()
            val source = responseBody.source()
            // Loads the whole body into the source's buffer, so the checks below can read a clone
            // while the bytes stay available to later readers.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer

            // String.filter drops whitespace characters; when the header exists, the cleaned token
            // is saved to the certificate, cached and posted to Flutter on the main thread.
            response.headers["Refresh-Token"]?.filter {
                !it.toString().isBlank()
            }?.also {
                Logger.e("native Refresh-Token received")
                BaseApp.inst().loginCertificate?.token = it
                BaseApp.inst().loginCertificate?.cache()
                Handler(Looper.getMainLooper()).post {
                    FlutterEvent.sendToFlutter(
                        "METHOD_REFRESH_TOKEN",
                        hashMapOf<String, Any>("token" to it)
                    )
                }
            }
            // A clone is read so the scan does not consume the buffered body; a match posts the
            // logout to the main thread.
            if (buffer.clone().readUtf8().contains("\"code\":2004")) {
               Handler(Looper.getMainLooper()).post {
                   OpenIMHelper.instance().logout()
               }
            }
            if ("gzip" == response.headers["Content-Encoding"]) {
                val gzippedResponseBody = GzipSource(buffer.clone())
                Buffer().writeAll(gzippedResponseBody)
            }
            val contentType = responseBody.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // contentLength is -1 when the length is unknown, so only a declared empty body skips
            // the subclass hook and returns the response as it is.
            if (charset != null && contentLength != 0L) {
                return intercept(chain, response)
            }
        }
        return response
    }

}
