/*
 * Portrait version of the inbox card binding. It keeps the four text and card views in step with
 * one InboxMessageData, hiding the footer when the message has no expiry time. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits under the lock, then, if bit 0x1 or 0x2 was set, reads the data once and writes it to
 * the views. The views come from a 9-slot array that mapBindings fills in the constructor; this
 * layout has no guideline slot.
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public class ViewInboxMessagePortraitBindingImpl extends ViewInboxMessagePortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The views listed here, which have no binding expression, get slots 4 to 8. Slots 0 to 3
        // hold the card root, title, body and footer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_content, 4);
        sViewsWithIds.put(R.id.badge_image_ll, 5);
        sViewsWithIds.put(R.id.inbox_message_item_image, 6);
        sViewsWithIds.put(R.id.read_badge, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
    }

    public ViewInboxMessagePortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for exactly 9 slots, one more than the highest index used, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewInboxMessagePortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-type mapping matches the landscape binding except that slot 9 is missing; a
        // view of the wrong type at any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.cardView.setTag(null);
        this.messageBody.setTag(null);
        this.messageFooter.setTag(null);
        this.messageTitle.setTag(null);
        setRootTag(root);
        // Runs after the views are mapped, so that the first bind, caused by bit 0x2, has views to
        // write to even if data is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x2. This is enough to force a full refresh, because
                // executeBindings tests against the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still owed; executeBindings sets the flags back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 5 is handled. The cast throws ClassCastException for a value that is not
        // InboxMessageData; other IDs return false and change nothing.
        if (5 == variableId) {
            setInboxMessageData((com.eldalix.app.android.data.inbox.model.InboxMessageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInboxMessageData(@Nullable com.eldalix.app.android.data.inbox.model.InboxMessageData InboxMessageData) {
        // Storing before setting the bit means a bind that sees 0x1 reads this value. Listeners
        // are then told that property 5 changed, and a rebind is requested.
        this.mInboxMessageData = InboxMessageData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen together under the lock, so a setter that runs during
            // binding sets its bit again and is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With null data these stay as they are: null texts and visibility 0, which is
        // View.VISIBLE.
        int inboxMessageDataIsNoExpiryTimeViewVISIBLEViewGONE = 0;
        java.lang.String inboxMessageDataFooterMessage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataIsNoExpiryTime = false;
        java.lang.String inboxMessageDataTitle = null;
        java.lang.String inboxMessageDataBody = null;
        com.eldalix.app.android.data.inbox.model.InboxMessageData inboxMessageData = mInboxMessageData;

        // Bit 0x1 means the data was set and 0x2 means invalidateAll ran; each getter is called
        // once per bind.
        if ((dirtyFlags & 0x3L) != 0) {



                if (inboxMessageData != null) {
                    // read inboxMessageData.footerMessage
                    inboxMessageDataFooterMessage = inboxMessageData.getFooterMessage();
                    // read inboxMessageData.isNoExpiryTime()
                    androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataIsNoExpiryTime = inboxMessageData.isNoExpiryTime();
                    // read inboxMessageData.title
                    inboxMessageDataTitle = inboxMessageData.getTitle();
                    // read inboxMessageData.body
                    inboxMessageDataBody = inboxMessageData.getBody();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataIsNoExpiryTime) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // inboxMessageData.isNoExpiryTime() ? View.GONE : View.VISIBLE
                inboxMessageDataIsNoExpiryTimeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataIsNoExpiryTime) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a message whose isNoExpiryTime() returns false gets its footer text and a
        // visible footer. When it returns true, the footer is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, inboxMessageDataBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageFooter, inboxMessageDataFooterMessage);
            this.messageFooter.setVisibility(inboxMessageDataIsNoExpiryTimeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, inboxMessageDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inboxMessageData
        flag 1 (0x2L): null
        flag 2 (0x4L): inboxMessageData.isNoExpiryTime() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): inboxMessageData.isNoExpiryTime() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
