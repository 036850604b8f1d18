/*
 * Shows one InboxMessageData in the landscape inbox message card: it sets the title, body and
 * footer text, and hides the footer when the message has no expiry time. Setting the data or
 * calling invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes a copy of those bits and clears them under the object lock. If bit 0x1 or 0x2 was set, it
 * reads the data once and writes it into the four tagged views. The views are found once in the
 * constructor: mapBindings fills an array indexed by slot, and the superclass constructor stores
 * each slot as a typed field.
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public class ViewInboxMessageLandscapeBindingImpl extends ViewInboxMessageLandscapeBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the views that carry no binding expression fixed slots 4 to 9 of the bindings
        // array. The card root and the three message text views take slots 0 to 3 and have no
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_content, 4);
        sViewsWithIds.put(R.id.badge_image_ll, 5);
        sViewsWithIds.put(R.id.inbox_message_item_image, 6);
        sViewsWithIds.put(R.id.read_badge, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.guideline5, 9);
    }

    /**
     * mapBindings walks the view tree under root and returns an array of 10 views. The private
     * constructor then casts each slot to its view type.
     */
    public ViewInboxMessageLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewInboxMessageLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows its slot: 0 is the card root, 1 the title, 2 the body, 3 the footer
        // and 9 the guideline. If a layout put a different view type at a slot, this constructor
        // would throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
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
        // setRootTag attaches this binding to the root view after the tags on the bound views have
        // been cleared.
        setRootTag(root);
        // Schedules the first full bind. invalidateAll sets bit 0x2, and the 0x3 mask in
        // executeBindings accepts that bit even when no data has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, so any 0x1 bit is dropped, but 0x2 alone
                // still passes the 0x3 check and every view is refreshed. The constructor calls
                // this method, so the all-ones start value of the field is replaced right away.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, that is, after a setter or invalidateAll and before
        // the next executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 5 is the only ID this binding accepts; it is cast to InboxMessageData, so a
        // value of another type throws ClassCastException. Any other ID changes nothing and
        // returns false.
        if (5 == variableId) {
            setInboxMessageData((com.eldalix.app.android.data.inbox.model.InboxMessageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInboxMessageData(@Nullable com.eldalix.app.android.data.inbox.model.InboxMessageData InboxMessageData) {
        // The field is stored before bit 0x1 is set, so a rebind that sees the bit also sees the
        // new value. Null is accepted, and the next bind then empties the three text views.
        this.mInboxMessageData = InboxMessageData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because this binding watches no observable fields; it passed a
        // local field count of 0 to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under one lock means a setter that runs during this bind
        // sets its bit again after the clear, so the next rebind picks up its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when inboxMessageData is null: all three texts become null and the
        // footer visibility stays 0, which is View.VISIBLE.
        int inboxMessageDataIsNoExpiryTimeViewVISIBLEViewGONE = 0;
        java.lang.String inboxMessageDataFooterMessage = null;
        com.eldalix.app.android.data.inbox.model.InboxMessageData inboxMessageData = mInboxMessageData;
        boolean androidxDatabindingViewDataBindingSafeUnboxInboxMessageDataIsNoExpiryTime = false;
        java.lang.String inboxMessageDataTitle = null;
        java.lang.String inboxMessageDataBody = null;

        // Bit 0x1 marks new data and bit 0x2 marks invalidateAll; with neither bit set, nothing is
        // read and no view is touched.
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
        // Example: for data where isNoExpiryTime() is true, the texts are written and the footer
        // is set to GONE. If it is false, or the data is null, the footer is set to VISIBLE.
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
