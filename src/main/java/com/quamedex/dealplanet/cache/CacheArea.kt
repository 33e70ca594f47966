/*
 * Lists three cache areas, each carrying the ID that opens its store.
 */
package com.quamedex.dealplanet.cache

/**
 * 缓存区域
 */
enum class CacheArea(var area :String){
    APP ("app_cache"),
    USER ("user_cache"),
    DEVICE ("device_cache"),
}
