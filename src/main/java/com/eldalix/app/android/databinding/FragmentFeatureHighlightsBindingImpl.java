/*
 * Binds the views of a feature-highlights layout to three variables: a last-item flag, a content
 * object that supplies button labels, and an item that supplies the title, detail, image, skip
 * visibility and a click listener. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and writes into the views
 * only the values those bits cover. Clicks on the next button and the skip text come back through
 * two OnClickListener objects into _internalCallbackOnClick, which forwards them to the item's
 * FeatureHighlightsListener. Setters, invalidateAll, hasPendingBindings and executeBindings touch
 * mDirtyFlags only inside synchronized(this).
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;

public class FragmentFeatureHighlightsBindingImpl extends FragmentFeatureHighlightsBinding implements com.eldalix.app.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id: the guideline fills slot 6 and the recycler view fills slot 7 of the
     * array that mapBindings returns, the same indices the private constructor casts.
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
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Click listeners for the next button (mCallback4, source id 2) and the skip text (mCallback3,
     * source id 1), built once in the constructor and attached on the invalidate-all pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFeatureHighlightsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFeatureHighlightsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the views that executeBindings writes to and on the layout in slot 0;
        // the guideline and recycler view, which no binding touches, are left alone.
        this.descriptionTextView.setTag(null);
        this.featureHighlightsImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.skipTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.eldalix.app.android.generated.callback.OnClickListener(this, 2);
        // The second argument is the sourceId handed back to _internalCallbackOnClick: 2 for the
        // next-button listener above, 1 for this skip-text listener.
        mCallback3 = new com.eldalix.app.android.generated.callback.OnClickListener(this, 1);
        // Comes after both listeners exist, because the first binding pass attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means rebind everything: each mask that guards a view write (0x8, 0xa,
                // 0xb, 0xc) includes it, so this one bit refreshes all views and attaches the
                // listeners. Bits 0x1, 0x2 and 0x4 belong to isLastItem, content and item.
                mDirtyFlags = 0x8L;
        }
        // Schedules a later executeBindings pass, so several calls made before it runs merge into
        // one pass.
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
     * Routes a variable id to its setter: 5 is the last-item flag, 3 the content, 4 the item, and
     * any other id returns false. A null for id 5 fails the unboxing cast with a
     * NullPointerException, and a wrong type for 3 or 4 fails with a ClassCastException.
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
     * Stores the flag, marks bit 0x1, notifies property 5 and requests a rebind. Bits are ORed in,
     * so calling this and then setFeatureHighlightsItem before the pass runs leaves 0x5 and a
     * single pass.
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
     * A null item sends null title, detail and image to their views and makes the skip text
     * invisible on the next pass.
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
     * Always false: nothing observable is registered, so changes made inside the content or item
     * objects trigger no rebind until a setter is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped here.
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

        // Marks which label the next button needs, so only that one is read. Example:
        // setIsLastItem(true) alone leaves 0x1; 0x1 & 0xb is nonzero and the flag is true, so 0x80
        // is added, buttonFinish is read and buttonNext is not.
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

        // Bit 0x40 is set only when isLastItem is false; a null content leaves this label null.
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

        // Mask 0xc means the item changed or everything is invalid. With a null item all four
        // values stay null, and safeUnbox turns the null Boolean into false, so the skip text
        // turns INVISIBLE and keeps its layout space.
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

        // Picks one of the two labels read above. With isLastItem false and content set, 0x40 was
        // added, so the label is buttonNext.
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
        // Attached only on the invalidate-all pass. Later setter calls need not reattach them,
        // because the callbacks read mIsLastItem and mFeatureHighlightsItem at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.nextButton.setOnClickListener(mCallback4);
            this.skipTextView.setOnClickListener(mCallback3);
        }
        // Mask 0xb: the label depends on both the flag and the content, so a change to either one
        // relabels the button.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, stringValueOfIsLastItem);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Next button. The flag is read from the field at click time, so it reflects the
            // latest setIsLastItem call even before the views are rebound.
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
                // A null item or a null listener makes the click do nothing.
                if (featureHighlightsItemJavaLangObjectNull) {


                    featureHighlightsItemFeatureHighlightsListener = featureHighlightsItem.getFeatureHighlightsListener();


                    if (featureHighlightsItemFeatureHighlightsListener != null) {
                        featureHighlightsItemFeatureHighlightsListener.onNextButtonClicked(isLastItem);
                    }
                }
                break;
            }
            // Skip text: the same null checks as case 2, but no flag is passed on.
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
