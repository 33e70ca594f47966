// Stand-in for PanelSwitchHelper's listener interfaces (com.effective.android:panelSwitchHelper).
package com.effective.android.panel.interfaces.listener

import android.view.View
import com.effective.android.panel.view.panel.IPanelView

/** The input field gained or lost focus. */
interface OnEditFocusChangeListener {
    fun onFocusChange(view: View?, hasFocus: Boolean)
}

/** A panel trigger or the input field was clicked; called before the switch. */
interface OnViewClickListener {
    fun onClickBefore(view: View?)
}

/** The bottom area switched to the keyboard, to a panel, or to nothing. */
interface OnPanelChangeListener {
    fun onKeyboard()
    fun onNone()
    fun onPanel(panel: IPanelView?)
    fun onPanelSizeChange(panel: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int)
}
