/*
 * Wraps the generated binding's inflate call as a function object, for code that takes a
 * LayoutInflater-to-binding factory.
 */
package com.quamedex.dealplanet.rtc.page

import android.view.LayoutInflater
import com.quamedex.dealplanet.databinding.ActivityRtcroomBinding

internal object ActivityRtcroomInflater : (LayoutInflater) -> ActivityRtcroomBinding {
    override fun invoke(inflater: LayoutInflater): ActivityRtcroomBinding {
        return ActivityRtcroomBinding.inflate(inflater)
    }
}
