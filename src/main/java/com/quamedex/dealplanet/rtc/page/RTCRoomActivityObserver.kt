/*
 * Adapts a Kotlin lambda to a lifecycle Observer and passes each value to it unchanged. Because
 * equality and hash come from the wrapped lambda, two wrappers of the same lambda count as one
 * observer.
 */
package com.quamedex.dealplanet.rtc.page

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class RTCRoomActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        val thisFun = getFunctionDelegate()
        // Equality holds only if other is both an Observer and a FunctionAdapter; anything else
        // returns false.
        val thatFun = (other as? Observer<*>)?.let { _ ->
            (other as? FunctionAdapter)?.getFunctionDelegate()
        } ?: return false
        return thisFun == thatFun
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
