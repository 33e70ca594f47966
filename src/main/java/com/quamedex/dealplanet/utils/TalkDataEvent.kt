/*
 * Holds one analytics event: an id plus optional parameter and value maps.
 */
package com.quamedex.dealplanet.utils

data class TalkDataEvent(
    val eventId: String,
    val parameters: Map<String, Any>? = null,
    val eventValue: Map<String, Any>? = null
)
