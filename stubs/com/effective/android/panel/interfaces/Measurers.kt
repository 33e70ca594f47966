// Stand-in for PanelSwitchHelper's measurer interfaces (com.effective.android:panelSwitchHelper).
package com.effective.android.panel.interfaces

/** How far the view with getScrollViewId() moves up when a panel of height defaultDistance opens. */
interface ContentScrollMeasurer {
    fun getScrollDistance(defaultDistance: Int): Int
    fun getScrollViewId(): Int
}

/** Height of the panel opened by the view with id getPanelTriggerId(). */
interface PanelHeightMeasurer {
    fun getTargetPanelDefaultHeight(): Int
    fun getPanelTriggerId(): Int
    fun synchronizeKeyboardHeight(): Boolean
}
