/*
 * Binds ChatVM.inputMsg both ways to chatInput: the LiveData value is written into the text view,
 * and user edits are written back into the LiveData. Changes are tracked as bits in mDirtyFlags.
 * setChatVM, LiveData notifications and invalidateAll each set a bit and request a rebind.
 * executeBindings later consumes the bits and does only the work they select. The constructor maps
 * the layout's views into a 15-slot array, hands them to the base class and invalidates
 * everything, so the first pass sets both the text and the text watcher.
 */
package com.quamedex.dealplanet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamedex.dealplanet.BR;
import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.vm.ChatVM;

public class LayoutInputCoteBindingImpl extends LayoutInputCoteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is
        // chatInput, which has no entry here, so 15 slots cover indices 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_normal, 2);
        sViewsWithIds.put(R.id.voice, 3);
        sViewsWithIds.put(R.id.inputLy, 4);
        sViewsWithIds.put(R.id.notice, 5);
        sViewsWithIds.put(R.id.replyLy, 6);
        sViewsWithIds.put(R.id.replyContent, 7);
        sViewsWithIds.put(R.id.cancelReply, 8);
        sViewsWithIds.put(R.id.touchSay, 9);
        sViewsWithIds.put(R.id.emoji, 10);
        sViewsWithIds.put(R.id.chatMore, 11);
        sViewsWithIds.put(R.id.chatSend, 12);
        sViewsWithIds.put(R.id.ll_group_delete, 13);
        sViewsWithIds.put(R.id.fragment_container, 14);
    }

    public LayoutInputCoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 15-element array indexed by the slot numbers
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutInputCoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0 holds the chatVM.inputMsg LiveData
        // registration used by executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (io.openim.android.ouiconversation.widget.TailInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[3]
            );
        // Clears chatInput's tag, and tags the root with the layout name, before the first binding
        // pass.
        this.chatInput.setTag(null);
        this.root.setTag("layout/layout_input_cote_0");
        setRootTag(root);
        // Runs after all fields are assigned, so the first executeBindings sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the 0x4 bit alone already selects every step in
                // executeBindings, since 0x4 lies within the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is chatVM
        if (BR.ChatVM == variableId) {
            // A value of any other type here throws ClassCastException.
            setChatVM((ChatVM) variable);
        }
        else {
            // Unknown ids are reported as false, so the caller knows this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatVM(@Nullable ChatVM ChatVM) {
        this.mChatVM = ChatVM;
        synchronized(this) {
            // Bit 0x2 marks that the view model changed, so the next pass rereads inputMsg and
            // re-registers its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ChatVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, and it is registered in executeBindings.
                return onChangeChatVMInputMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatVMInputMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ChatVMInputMsg, int fieldId) {
        // field id 0 stands for any change
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatVMInputMsgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> chatVMInputMsg = null;
        io.openim.android.ouiconversation.vm.ChatVM chatVM = mChatVM;

        // Example: after setChatVM, dirtyFlags is 0x2. 0x2 & 0x7 is nonzero, so the text is
        // refreshed; 0x2 & 0x4 is zero, so the watcher block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                if (chatVM != null) {
                    // read chatVM.inputMsg
                    chatVMInputMsg = chatVM.inputMsg;
                }
                // Moves the slot-0 observer to the current LiveData. With a null chatVM or
                // inputMsg the slot is cleared, and the text set below becomes null.
                updateLiveDataRegistration(0, chatVMInputMsg);

                if (chatVMInputMsg != null) {
                    // read chatVM.inputMsg.getValue()
                    chatVMInputMsgGetValue = chatVMInputMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter leaves the view unchanged when the text already matches, which keeps the
            // round trip with the inverse listener below from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatInput, chatVMInputMsgGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is installed only when bit 0x4 is set, which happens after
            // invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.chatInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, chatInputandroidTextAttrChanged);
        }
    }
    /**
     * Called when the user edits chatInput; it copies the current text into chatVM.inputMsg.
     */
    private androidx.databinding.InverseBindingListener chatInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of chatVM.inputMsg.getValue()
            //         is chatVM.inputMsg.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(chatInput);
            // localize variables for thread safety
            io.openim.android.ouiconversation.vm.ChatVM chatVM = mChatVM;
            androidx.lifecycle.MutableLiveData<java.lang.String> chatVMInputMsg = null;
            boolean chatVMJavaLangObjectNull = false;

            // When chatVM or its inputMsg is null, the edit is not stored anywhere.
            chatVMJavaLangObjectNull = (chatVM) != (null);
            if (chatVMJavaLangObjectNull) {
                chatVMInputMsg = chatVM.inputMsg;
                if (chatVMInputMsg != null) {
                    // LiveData.setValue must run on the main thread. It notifies observers, which
                    // sets bit 0x1 and rebinds the same text.
                    chatVMInputMsg.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 means inputMsg changed, 0x2 means chatVM was set, 0x4 means a full rebind. The
     * all-ones start value is replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
