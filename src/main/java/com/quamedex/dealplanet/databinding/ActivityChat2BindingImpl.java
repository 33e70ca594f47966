/*
 * Concrete binding for activity_chat2. The public constructor has mapBindings walk the view tree
 * into a 15-slot array, using sViewsWithIds for views found by id and sIncludes for the included
 * title. The private constructor then casts each slot into the base-class fields. The layout has
 * no expressions of its own, so its dirty flags only track invalidation and title changes, and
 * executeBindings just runs the title binding.
 */
package com.quamedex.dealplanet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamedex.dealplanet.BR;

public class ActivityChat2BindingImpl extends ActivityChat2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_chat_title at slot 4, and that slot holds the title's
        // binding object rather than a bare view.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_chat_title"},
            new int[] {4},
            new int[] {com.quamedex.dealplanet.R.layout.layout_chat_title});
        // Slots 2, 3 and 5 to 14 are found by view id; slot 1 is not listed, so bottomAction is
        // located through its tag, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.ly_burn, 2);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.ly_bottom, 3);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.panel_switch_layout, 5);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.content_view, 6);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.recycler_view, 7);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.bl_at_notice, 8);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.ll_msg_count, 9);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.bl_msg_count, 10);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.panel_container, 11);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.pv_more, 12);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.pv_emoji, 13);
        sViewsWithIds.put(com.quamedex.dealplanet.R.id.pv_voice, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChat2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityChat2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed object, lyTitle, at local field id 0. The
        // ly_burn and ly_bottom slots hold plain views, wrapped in their own bindings only when
        // non-null.
        super(bindingComponent, root, 1
            , (com.noober.background.view.BLTextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.effective.android.panel.view.content.RelativeContentContainer) bindings[6]
            , (com.noober.background.view.BLLinearLayout) bindings[9]
            , bindings[3] != null ? LayoutChatInputBinding.bind((android.view.View) bindings[3]) : null
            , bindings[2] != null ? WidgetChatBurnBinding.bind((android.view.View) bindings[2]) : null
            , (com.quamedex.dealplanet.databinding.LayoutChatTitleBinding) bindings[4]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[11]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[5]
            , (com.effective.android.panel.view.panel.PanelView) bindings[13]
            , (com.effective.android.panel.view.panel.PanelView) bindings[12]
            , (com.effective.android.panel.view.panel.PanelView) bindings[14]
            , (com.quamedex.dealplanet.widget.AutoHidePanelRecyclerView) bindings[7]
            );
        this.bottomAction.setTag(null);
        // Marks lyTitle as contained here, so its bindings are driven from this binding's
        // executeBindings.
        setContainedBinding(this.lyTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag links the view back to this binding; invalidateAll then replaces the
        // all-ones starting flags with 0x2 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the plain invalidate bit; lyTitle keeps its own flags, so it must be
                // invalidated separately.
                mDirtyFlags = 0x2L;
        }
        lyTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title shares this binding's lifecycle owner.
        lyTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyTitle((com.quamedex.dealplanet.databinding.LayoutChatTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyTitle(LayoutChatTitleBinding LyTitle, int fieldId) {
        switch (fieldId) {
            // Only the catch-all BR._all id sets bit 0x1 and returns true to ask for a rebind; any
            // other field id is ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during the run
            // sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
