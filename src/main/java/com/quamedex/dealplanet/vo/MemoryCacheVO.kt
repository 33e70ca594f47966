/*
 * Serializable holder for a single boolean flag, false until set.
 */
package com.quamedex.dealplanet.vo

import java.io.Serializable

data class MemoryCacheVO(
    var flag:Boolean = false
): Serializable
