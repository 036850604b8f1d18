/*
 * Binds the same feature-highlights views and three variables in the same way as
 * FragmentFeatureHighlightsBindingImpl: a last-item flag, a content object with button labels, and
 * an item with title, detail, image, skip visibility and a click listener. Setters record a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and updates
 * only the views those bits cover. The next button and skip text report clicks through mCallback2
 * and mCallback1 into _internalCallbackOnClick, which calls the item's FeatureHighlightsListener.
 * Setters, invalidateAll, hasPendingBindings and executeBindings guard mDirtyFlags with
 * synchronized(this).
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;

public class FragmentFeatureHighlightsBindingLandImpl extends FragmentFeatureHighlightsBinding implements com.eldalix.app.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The guideline and recycler view are found by these ids and land in slots 6 and 7 of the
     * array from mapBindings, the indices the private constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_guideline, 6);
        sViewsWithIds.put(R.id.icon_recycler_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 (source id 2) serves the next button and mCallback1 (source id 1) the skip text;
     * both are created once and attached during the invalidate-all pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFeatureHighlightsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFeatureHighlightsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means the base class tracks no observable fields, so onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the views that bindings write to, plus the layout in slot 0;
        // the guideline and recycler view keep theirs.
        this.descriptionTextView.setTag(null);
        this.featureHighlightsImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.skipTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.eldalix.app.android.generated.callback.OnClickListener(this, 2);
        // The second argument comes back as sourceId in _internalCallbackOnClick: 2 for the next
        // button's listener, 1 for the skip text's.
        mCallback1 = new com.eldalix.app.android.generated.callback.OnClickListener(this, 1);
        // Must follow the listener setup, since the first binding pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-everything bit: it appears in each mask that guards a view
                // write (0x8, 0xa, 0xb, 0xc), so it refreshes every view and attaches the
                // listeners. 0x1, 0x2 and 0x4 track isLastItem, content and item.
                mDirtyFlags = 0x8L;
        }
        // Queues an executeBindings pass instead of running it now, so repeated calls before then
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5 goes to the last-item flag, 3 to the content and 4 to the item, and any other id
     * returns false. A null for id 5 throws a NullPointerException on unboxing, and a wrong type
     * for 3 or 4 throws a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setIsLastItem((boolean) variable);
        }
        else if (3 == variableId) {
            setFeatureHighlightsContent((com.eldalix.app.android.ui.featurehighlights.model.UiFeatureHighlightsContent) variable);
        }
        else if (4 == variableId) {
            setFeatureHighlightsItem((com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, then ORs in bit 0x1, notifies property 5 and requests a rebind. Setting the
     * content too before the pass runs leaves 0x3 and one pass.
     */
    public void setIsLastItem(boolean IsLastItem) {
        this.mIsLastItem = IsLastItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setFeatureHighlightsContent(@Nullable com.eldalix.app.android.ui.featurehighlights.model.UiFeatureHighlightsContent FeatureHighlightsContent) {
        this.mFeatureHighlightsContent = FeatureHighlightsContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * With a null item the next pass sets null title, detail and image and hides the skip text as
     * INVISIBLE.
     */
    public void setFeatureHighlightsItem(@Nullable com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem FeatureHighlightsItem) {
        this.mFeatureHighlightsItem = FeatureHighlightsItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Returns false for every call: nothing observable is registered, so edits inside the content
     * or item objects show up only after a setter is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags together under the lock means a setter racing with this
        // pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isLastItem = mIsLastItem;
        java.lang.String stringValueOfFeatureHighlightsContentButtonSkip = null;
        com.eldalix.app.android.ui.featurehighlights.model.UiFeatureHighlightsContent featureHighlightsContent = mFeatureHighlightsContent;
        java.lang.Boolean featureHighlightsItemButtonSkipVisible = null;
        com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem featureHighlightsItem = mFeatureHighlightsItem;
        java.lang.String featureHighlightsItemImage = null;
        java.lang.String featureHighlightsContentButtonNext = null;
        java.lang.String featureHighlightsItemDetail = null;
        java.lang.String featureHighlightsItemTitle = null;
        java.lang.String stringValueOfFeatureHighlightsContentButtonFinish = null;
        java.lang.String stringValueOfIsLastItem = null;
        int featureHighlightsItemButtonSkipVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean safeUnboxFeatureHighlightsItemButtonSkipVisible = false;

        // Adds 0x80 or 0x40 so only the needed label is fetched. Example:
        // setFeatureHighlightsContent alone leaves 0x2; 0x2 & 0xb is nonzero, so with isLastItem
        // false 0x40 is added and buttonNext is read while buttonFinish is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
            if((dirtyFlags & 0xbL) != 0) {
                if(isLastItem) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Reached only when isLastItem is false; with null content the label stays null.
        if ((dirtyFlags & 0x40L) != 0) {

                if (featureHighlightsContent != null) {
                    // read featureHighlightsContent.buttonNext
                    featureHighlightsContentButtonNext = featureHighlightsContent.getButtonNext();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                if (featureHighlightsContent != null) {
                    // read featureHighlightsContent.buttonSkip
                    stringValueOfFeatureHighlightsContentButtonSkip = featureHighlightsContent.getButtonSkip();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (featureHighlightsContent != null) {
                    // read featureHighlightsContent.buttonFinish
                    stringValueOfFeatureHighlightsContentButtonFinish = featureHighlightsContent.getButtonFinish();
                }
        }

        // Mask 0xc covers an item change or a full rebind. If the item is null the four values
        // stay null, safeUnbox gives false for the null Boolean, and the skip text becomes
        // INVISIBLE rather than GONE.
        if ((dirtyFlags & 0xcL) != 0) {


                if (featureHighlightsItem != null) {
                    // read featureHighlightsItem.buttonSkipVisible
                    featureHighlightsItemButtonSkipVisible = featureHighlightsItem.getButtonSkipVisible();
                    // read featureHighlightsItem.image
                    featureHighlightsItemImage = featureHighlightsItem.getImage();
                    // read featureHighlightsItem.detail
                    featureHighlightsItemDetail = featureHighlightsItem.getDetail();
                    // read featureHighlightsItem.title
                    featureHighlightsItemTitle = featureHighlightsItem.getTitle();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(featureHighlightsItem.buttonSkipVisible)
                safeUnboxFeatureHighlightsItemButtonSkipVisible = androidx.databinding.ViewDataBinding.safeUnbox(featureHighlightsItemButtonSkipVisible);
            if((dirtyFlags & 0xcL) != 0) {
                if(safeUnboxFeatureHighlightsItemButtonSkipVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(featureHighlightsItem.buttonSkipVisible) ? View.VISIBLE : View.INVISIBLE
                featureHighlightsItemButtonSkipVisibleViewVISIBLEViewINVISIBLE = ((safeUnboxFeatureHighlightsItemButtonSkipVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Chooses between the two labels; with isLastItem true and content set, 0x80 was added, so
        // buttonFinish is shown.
        if ((dirtyFlags & 0xbL) != 0) {

                // read isLastItem ? (featureHighlightsContent.buttonFinish) : (featureHighlightsContent.buttonNext)
                stringValueOfIsLastItem = isLastItem ? stringValueOfFeatureHighlightsContentButtonFinish : featureHighlightsContentButtonNext;
        }

        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipTextView, stringValueOfFeatureHighlightsContentButtonSkip);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTextView, featureHighlightsItemDetail);
            com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsBindingAdapter.loadImage(this.featureHighlightsImageView, featureHighlightsItemImage);
            this.skipTextView.setVisibility(featureHighlightsItemButtonSkipVisibleViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, featureHighlightsItemTitle);
        }
        // Runs only on the invalidate-all pass. The callbacks look up mIsLastItem and
        // mFeatureHighlightsItem when clicked, so later variable changes need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.nextButton.setOnClickListener(mCallback2);
            this.skipTextView.setOnClickListener(mCallback1);
        }
        // The label depends on the flag and the content, so mask 0xb relabels the button when
        // either one changes.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, stringValueOfIsLastItem);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Next button. The flag comes from the field when clicked, so the latest setIsLastItem
            // value is passed even if a rebind is still pending.
            case 2: {
                // localize variables for thread safety
                // isLastItem
                boolean isLastItem = mIsLastItem;
                // featureHighlightsItem != null
                boolean featureHighlightsItemJavaLangObjectNull = false;
                // featureHighlightsItem
                com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem featureHighlightsItem = mFeatureHighlightsItem;
                // featureHighlightsItem.getFeatureHighlightsListener()
                com.eldalix.app.android.data.featurehighlights.FeatureHighlightsListener featureHighlightsItemFeatureHighlightsListener = null;



                featureHighlightsItemJavaLangObjectNull = (featureHighlightsItem) != (null);
                // Without an item, or with an item whose listener is null, the click is ignored.
                if (featureHighlightsItemJavaLangObjectNull) {


                    featureHighlightsItemFeatureHighlightsListener = featureHighlightsItem.getFeatureHighlightsListener();


                    if (featureHighlightsItemFeatureHighlightsListener != null) {
                        featureHighlightsItemFeatureHighlightsListener.onNextButtonClicked(isLastItem);
                    }
                }
                break;
            }
            // Skip text: the same null checks as the next button, and onSkipButtonClicked takes no
            // flag.
            case 1: {
                // localize variables for thread safety
                // featureHighlightsItem != null
                boolean featureHighlightsItemJavaLangObjectNull = false;
                // featureHighlightsItem
                com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem featureHighlightsItem = mFeatureHighlightsItem;
                // featureHighlightsItem.getFeatureHighlightsListener()
                com.eldalix.app.android.data.featurehighlights.FeatureHighlightsListener featureHighlightsItemFeatureHighlightsListener = null;



                featureHighlightsItemJavaLangObjectNull = (featureHighlightsItem) != (null);
                if (featureHighlightsItemJavaLangObjectNull) {


                    featureHighlightsItemFeatureHighlightsListener = featureHighlightsItem.getFeatureHighlightsListener();


                    if (featureHighlightsItemFeatureHighlightsListener != null) {
                        featureHighlightsItemFeatureHighlightsListener.onSkipButtonClicked();
                    }
                }
                break;
            }
        }
    }
}
