/*
 * Wraps one MMKV key-value store per cache area and gives typed reads and writes over it. The
 * constructor picks the store by the area's ID. put, the parcelable writer, delete and clearAll
 * return the same instance so calls can be chained, and most readers fall back to a caller-given
 * default. Three lazily built, lock-guarded top-level instances serve the user, app and device
 * areas.
 */
package com.quamedex.dealplanet.cache

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV

class DFCache(cacheArea: CacheArea) {

    /**
     * Each area opens its own store by its ID, so the same key in two areas holds two separate
     * values.
     */
    private val mmkv: MMKV? = when(cacheArea){
        CacheArea.APP->MMKV.mmkvWithID(CacheArea.APP.area);
        CacheArea.USER->MMKV.mmkvWithID(CacheArea.USER.area);
        CacheArea.DEVICE->MMKV.mmkvWithID(CacheArea.DEVICE.area);
    }


    /**
     * 存储
     *
     * @param key   key
     * @param value value
     * @return DFCache
     */
    fun put(key: String, value: Any): DFCache {
        if (value is String) {
            // Empty text and the literal text null are both saved as an empty string, so string()
            // later returns empty rather than the word null; e.g. put(k, "null") then string(k)
            // gives "".
            if (TextUtils.isEmpty(value) || value == "null") {
                mmkv?.encode(key, "")
            } else {
                mmkv?.encode(key, value)
            }
        } else if (value is Int) {
            mmkv?.encode(key, value)
        } else if (value is Boolean) {
            mmkv?.encode(key, value)
        } else if (value is Float) {
            mmkv?.encode(key, value)
        } else if (value is Double) {
            mmkv?.encode(key, value)
        } else if (value is Long) {
            mmkv?.encode(key, value)
        } else {
            // Types other than the six handled ones are not saved at all; the call only logs and
            // still returns this instance.
            Logger.d("MMKV put 未知类型")
        }
        return this
    }
    fun <T : Parcelable> putParcelable(key: String, t: T): DFCache {
        mmkv?.encode(key, t)
        return this
    }

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        var vo: T? = null
        // Decodes only when the key exists, so an absent key gives null without calling
        // decodeParcelable.
        if (mmkv?.contains(key)!!) {
            vo = mmkv.decodeParcelable(key, tClass)
        }
        return vo
    }

    /**
     * 获取
     *
     * @param key key
     * @return Boolean
     */
    fun boolean(key: String, defaultValue: Boolean = false): Boolean {
        return this.mmkv?.decodeBool(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取
     *
     * @param key key
     * @return Int
     */
     fun int(key: String, defaultValue: Int = 0) : Int {
        return this.mmkv?.decodeInt(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取
     *
     * @param key key
     * @return long
     */
    fun long(key: String, defaultValue : Long = 0L): Long {
        return this.mmkv?.decodeLong(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取
     *
     * @param key key
     * @return Float
     */
    fun float(key: String, defaultValue : Float = 0.0f): Float {
        return this.mmkv?.decodeFloat(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取
     *
     * @param key key
     * @return Double
     */
    fun double(key: String, defaultValue : Double = 0.0) : Double {
        return this.mmkv?.decodeDouble(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取
     *
     * @param key key
     * @return byte[]
     */
    fun byteArray(key: String, defaultValue : ByteArray? = null): ByteArray? {
        // Unlike the scalar readers, this and stringSet have no elvis fallback, so a null store
        // yields null even when a default is given.
        return this.mmkv?.decodeBytes(key, defaultValue)
    }

    /**
     * 获取
     *
     * @param key key
     * @return String
     */
    fun string(key: String, defaultValue: String = ""): String {
        return this.mmkv?.decodeString(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取
     *
     * @param key key
     * @return Set<String>
     */
    fun stringSet(key: String, defaultValue :Set<String>? = null): Set<String>? {
        return this.mmkv?.decodeStringSet(key, defaultValue)
    }

    /**
     * 获取
     *
     * @param key          key
     * @param defaultValue 不存在时的默认值
     * @return Object
     */
    operator fun get(key: String, defaultValue: Any): Any? {
        // The runtime type of defaultValue picks which decoder runs; e.g. get(k, 0L) reads a Long.
        // A default of any other type, such as a Short, leaves the result null.
        var reValue:Any? = null
        if (defaultValue is String) {
            reValue = mmkv?.decodeString(key, defaultValue)
        } else if (defaultValue is Int) {
            reValue = mmkv?.decodeInt(key, defaultValue)
        } else if (defaultValue is Boolean) {
            reValue = mmkv?.decodeBool(key, defaultValue)
        } else if (defaultValue is Float) {
            reValue = mmkv?.decodeFloat(key, defaultValue)
        } else if (defaultValue is Double) {
            reValue = mmkv?.decodeDouble(key, defaultValue)
        } else if (defaultValue is Long) {
            reValue = mmkv?.decodeLong(key, defaultValue)
        }
        return reValue
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key 需要删除key
     */
    fun delete(key: String): DFCache{
        mmkv?.removeValueForKey(key)
        return this
    }

    /**
     * 移除多个值已经对应的值
     *
     * @param keys 需要删除key
     */
    fun delete(vararg keys: String): DFCache {
        // Removes all given keys in one store call.
        mmkv?.removeValuesForKeys(keys)
        return this

    }

    /**
     * 清除所有数据
     */
    fun clearAll(): DFCache {
        // Wipes every key in this area's store only; the other areas open separate stores.
        mmkv?.clearAll()
        return this
    }

    /**
     * 是否包含该key
     */
    fun isContains(key: String): Boolean {
        return this.mmkv?.contains(key)!!
    }
}

/**
 * 用户缓存
 * */
val userCache: DFCache by lazy (LazyThreadSafetyMode.SYNCHRONIZED){  DFCache(CacheArea.USER) }

/**
 * APP缓存
 * */
val appCache: DFCache by lazy (LazyThreadSafetyMode.SYNCHRONIZED){DFCache(CacheArea.APP)  }

/**
 * 设备缓存
 * */
val deviceCache: DFCache by lazy (LazyThreadSafetyMode.SYNCHRONIZED){DFCache(CacheArea.DEVICE)  }

/**
 * Like the three cache instances above, built once on first access under a lock so every caller
 * shares one Gson.
 */
val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {Gson()  }
