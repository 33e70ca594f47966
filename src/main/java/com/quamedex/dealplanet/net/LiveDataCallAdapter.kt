/*
 * Turns a Retrofit Call into a LiveData that sends the request once, the first time it gains an
 * active observer. A reply with a readable body is posted as is, whatever its status, unless the
 * status is the token-exception code. In that case the adapter may log the user out and posts
 * nothing. Transport and parsing failures only show a toast, so observers get no value.
 */
package com.quamedex.dealplanet.net

import androidx.lifecycle.LiveData
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.extension.toast
import com.google.gson.JsonParseException
import com.jeremyliao.liveeventbus.LiveEventBus
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * responseType is the body type that Retrofit decodes before the result is handed to adapt.
 */
class LiveDataCallAdapter<T>(private val responseType: Type) : CallAdapter<T, LiveData<T>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): LiveData<T> = object : LiveData<T>() {
        private var started = AtomicBoolean(false)
        override fun onActive() {
            super.onActive()
            // The flag ensures the call is enqueued only once, even when observers detach and
            // reattach; Retrofit also refuses to enqueue the same Call twice.
            if (started.compareAndSet(false, true)) {
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        // Every T adapted here must be an ApiResponse, because the body is cast to
                        // one. A response with no body is a failure.
                        val state = (response.body() as ApiResponse<*>?)?.status
                            ?: return onFailure(call, HttpException(response))
                        // For -1, no value is posted, so observers waiting on this LiveData never
                        // receive anything.
                        if (state == Api.API_TOKEN_EXCEPTION) {
                            // The cache is cleared and "login_state" is broadcast as false only if
                            // the stored login flag is set, so repeated -1 replies after logout do
                            // nothing.
                            if(userCache.boolean("user_login_state")) {
                                userCache.clearAll()
                                val status =LiveEventBus.get<Boolean>("login_state")
                                status.post(false)
                                "登录待实现".toast()
                            }
                        } else {
                            // postValue may be called from any thread. Non-zero statuses other
                            // than -1 still arrive here, so callers must check isSuccess
                            // themselves.
                            postValue(response.body())
                        }
                    }

                    // Also reached from onResponse when the body is null; both branches show the
                    // same toast, and nothing is posted.
                    override fun onFailure(call: Call<T>, throwable: Throwable) {
                        if (throwable is JsonParseException){
                            "服务异常，请稍后再试".toast()
                        }else{
                            "服务异常，请稍后再试".toast()
                        }
                    }
                })
            }
        }
    }
}
