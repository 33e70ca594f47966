package com.quamedex.dealplanet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper

/** Message list that closes the open panel or keyboard when touched. */
class AutoHidePanelRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var helper: PanelSwitchHelper? = null

    fun setPanelSwitchHelper(helper: PanelSwitchHelper?) {
        this.helper = helper
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) helper?.resetState()
        return super.dispatchTouchEvent(ev)
    }
}
