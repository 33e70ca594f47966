package io.openim.android.ouicore.vm;

import androidx.lifecycle.ViewModel;

/** The group a member-picking screen works on. */
public class GroupVM extends ViewModel {
    public String groupId;
}
