/*
 * Holds two per-conversation flags, both defaulting to false.
 */
package com.quamedex.dealplanet.modle

data class ConversionEx(
    val isNotStranger: Boolean = false,
    val group_clear_msg: Boolean = false
)
