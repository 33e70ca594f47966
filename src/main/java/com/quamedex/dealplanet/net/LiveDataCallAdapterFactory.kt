package com.quamedex.dealplanet.net

import androidx.lifecycle.LiveData
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Lets Retrofit methods return LiveData<T>; other return types are left to other factories. */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java || returnType !is ParameterizedType) return null
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }
}
