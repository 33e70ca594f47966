package com.quamedex.dealplanet.cache

// Call form of the userCache / appCache values in DFCache.kt (a fun there would clash with their getters).
fun getUserCache() = userCache
fun getAppCache() = appCache
