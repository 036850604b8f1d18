/*
 * Implements the message details binding by mapping the inflated views into an array and filling
 * them from the view model's inboxMessage LiveData. Pending changes are kept as bits in
 * mDirtyFlags. Setting the view model, or an emission from the LiveData, sets a bit and asks for a
 * rebind. executeBindings then reads and clears the bits under the same lock and rewrites the
 * title, body, button text, expiry visibility and image description together. The LiveData is
 * observed as local field 0, and each rebind registers whatever LiveData the current view model
 * returns.
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public class FragmentMessageDetailsBindingImpl extends FragmentMessageDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get the slots after the bound views: 6
        // for the toolbar include and 7 for the scroll view, the indexes the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg_details_toolbar, 6);
        sViewsWithIds.put(R.id.msg_scrollView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMessageDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: index 0 is the root, 1 to 5 are the bound views, and 6 and 7
        // are the entries from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMessageDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, which is the inboxMessage LiveData. The
        // toolbar slot becomes its own binding only when that view was found.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (bindings[6] != null) ? com.eldalix.app.android.databinding.ViewMessageDetailsToolbarBinding.bind((android.view.View) bindings[6]) : null
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags left on the mapped views; setRootTag then stores this binding on the
        // root view.
        this.buttonText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgBody.setTag(null);
        this.msgExpire.setTag(null);
        this.msgImage.setTag(null);
        this.msgTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. 0x4 is the full-refresh bit, and any bit inside the 0x7
            // mask makes executeBindings refresh every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, set by invalidateAll, setViewModel or a LiveData change, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the generated id of the viewModel variable
        if (8 == variableId) {
            setViewModel((com.eldalix.app.android.ui.inbox.InboxMessageDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        // Returns false for any other id, so the caller can tell that the variable is not part of
        // this layout.
        return variableSet;
    }

    public void setViewModel(@Nullable com.eldalix.app.android.ui.inbox.InboxMessageDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records that the view model changed, and notifyPropertyChanged then tells
            // listeners of property 8.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists here: the inboxMessage LiveData registered in
                // executeBindings.
                return onChangeViewModelInboxMessage((androidx.lifecycle.LiveData<com.eldalix.app.android.data.inbox.model.InboxMessageData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInboxMessage(androidx.lifecycle.LiveData<com.eldalix.app.android.data.inbox.model.InboxMessageData> ViewModelInboxMessage, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData's value changed as a whole. Returning true tells the
            // base class to schedule a rebind.
            case 0: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change that arrives during the update sets
            // new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInboxMessageGetTitle = null;
        com.eldalix.app.android.ui.inbox.InboxMessageDetailsViewModel viewModel = mViewModel;
        int viewModelInboxMessageIsNoExpiryTimeGoneViewGONEViewVISIBLE = 0;
        java.lang.String viewModelInboxMessageGetBody = null;
        com.eldalix.app.android.data.inbox.model.InboxMessageData viewModelInboxMessageGetValue = null;
        androidx.lifecycle.LiveData<com.eldalix.app.android.data.inbox.model.InboxMessageData> viewModelInboxMessage = null;
        java.lang.String viewModelInboxMessageGetImageContentDescription = null;
        java.lang.String viewModelInboxMessageGetButtonText = null;
        boolean viewModelInboxMessageIsNoExpiryTime = false;

        // 0x7 covers the LiveData, view model and full-refresh bits, so any of these states
        // recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getInboxMessage()
                viewModelInboxMessage = viewModel.getInboxMessage();
            }
            // Registers even when the LiveData is null, which drops the observer from the previous
            // view model's LiveData.
            updateLiveDataRegistration(0, viewModelInboxMessage);

            if (viewModelInboxMessage != null) {
                // read viewModel.getInboxMessage().getValue()
                viewModelInboxMessageGetValue = viewModelInboxMessage.getValue();
            }

            // With no view model, no LiveData or no value yet, the strings stay null and the
            // expiry flag stays false. The texts are then cleared and msgExpire is shown.
            if (viewModelInboxMessageGetValue != null) {
                viewModelInboxMessageGetTitle = viewModelInboxMessageGetValue.getTitle();
                viewModelInboxMessageIsNoExpiryTime = viewModelInboxMessageGetValue.isNoExpiryTime();
                viewModelInboxMessageGetBody = viewModelInboxMessageGetValue.getBody();
                viewModelInboxMessageGetImageContentDescription = viewModelInboxMessageGetValue.getImageContentDescription();
                viewModelInboxMessageGetButtonText = viewModelInboxMessageGetValue.getButtonText();
            }
            // 0x10 and 0x8 record which branch the visibility choice took.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelInboxMessageIsNoExpiryTime) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.getInboxMessage().getValue().isNoExpiryTime() ? View.GONE : View.VISIBLE
            viewModelInboxMessageIsNoExpiryTimeGoneViewGONEViewVISIBLE = ((viewModelInboxMessageIsNoExpiryTime) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, viewModelInboxMessageGetButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgBody, viewModelInboxMessageGetBody);
            // Example: isNoExpiryTime true sets GONE, so the expiry text takes no space. false, or
            // no message, sets VISIBLE.
            this.msgExpire.setVisibility(viewModelInboxMessageIsNoExpiryTimeGoneViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgTitle, viewModelInboxMessageGetTitle);
            if (getBuildSdkInt() >= 4) {
                this.msgImage.setContentDescription(viewModelInboxMessageGetImageContentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.inboxMessage
        0x2L: viewModel
        0x4L: null
        0x8L: viewModel.getInboxMessage().getValue().isNoExpiryTime() ? View.GONE : View.VISIBLE (false)
        0x10L: viewModel.getInboxMessage().getValue().isNoExpiryTime() ? View.GONE : View.VISIBLE (true)
    flag mapping end*/
}
