// Stand-in for PanelSwitchHelper's IPanelView (com.effective.android:panelSwitchHelper): the type of a panel the helper shows.
package com.effective.android.panel.view.panel;

public interface IPanelView {}
