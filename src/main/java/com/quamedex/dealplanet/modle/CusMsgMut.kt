/*
 * Pairs a message type number with a title that may be null.
 */
package com.quamedex.dealplanet.modle

data class CusMsgMut(var type: Int, var title: String?)
