/*
 * Passes a click on to onLazyClick only when the view is non-null and clickEnable() allows it.
 */
package com.quamedex.dealplanet.extension

import android.view.View

interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v != null && v.clickEnable()) {
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View?)
}
