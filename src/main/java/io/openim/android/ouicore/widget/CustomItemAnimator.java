package io.openim.android.ouicore.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The chat list's item animator. */
public class CustomItemAnimator extends DefaultItemAnimator {
}
