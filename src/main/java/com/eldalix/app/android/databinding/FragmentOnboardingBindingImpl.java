/*
 * Implements the onboarding binding. The constructor maps the layout's views into eight slots,
 * hands seven of them to the parent's fields, clears their tags and calls invalidateAll.
 * setPrettyPlease and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads the PrettyPlease, resolves its string
 * ids, and pushes text, visibility, image and click handlers into the views. With a null
 * PrettyPlease every id reads as 0, so the texts become empty and the handlers receive null.
 */
package com.eldalix.app.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.onboarding.model.PrettyPlease;
import com.eldalix.app.android.data.onboarding.model.PrettyPleaseListener;
import com.eldalix.app.android.ui.onboarding.OnboardingBindingAdapter;
import com.google.android.material.button.MaterialButton;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only image_guideline is listed here, so it is found by its id and stored in slot 7. The
        // guideline has no values bound in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_guideline, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight slots are used as follows: 0 is the ConstraintLayout root, 1 to 6 are the
        // image, text views and button passed to the parent, and 7 is the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (Guideline) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Tags are cleared once mapping has placed the views, and setRootTag ties the root to this
        // binding. invalidateAll comes last, so the first executeBindings writes every view.
        this.allowButton.setTag(null);
        this.descriptionTextView.setTag(null);
        this.iconTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notAllowTextView.setTag(null);
        this.permissionImageView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. Together with 0x1 from setPrettyPlease it forms the
                // 0x3 mask that executeBindings tests, so either bit causes every view to be
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setPrettyPlease or invalidateAll until executeBindings copies
            // and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id this binding answers to, the same id passed to
        // notifyPropertyChanged. Any other id returns false, which tells callers the layout has no
        // such variable.
        if (6 == variableId) {
            setPrettyPlease((PrettyPlease) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrettyPlease(@Nullable PrettyPlease PrettyPlease) {
        // The value is read again only when executeBindings runs, so setting it twice before a
        // rebind binds only the second value.
        this.mPrettyPlease = PrettyPlease;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so no field change ever asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and zeroed under the lock, a setPrettyPlease that arrives
        // during a pass sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewAndroidTextIconDescription = null;
        PrettyPlease prettyPlease = mPrettyPlease;
        int prettyPleaseIconDescription = 0;
        int prettyPleaseNextButtonText = 0;
        int prettyPleaseTitle = 0;
        int prettyPleaseDescription = 0;
        PrettyPleaseListener prettyPleasePrettyPleaseListener = null;
        int prettyPleaseImageRes = 0;
        java.lang.String textViewAndroidTextNextButtonText = null;
        boolean descriptionBoolean = false;
        boolean iconDescriptionBoolean = false;
        boolean nextButtonTextBoolean = false;
        boolean titleBoolean = false;
        java.lang.String textViewAndroidTextDescription = null;
        java.lang.String textViewAndroidTextTitle = null;
        java.lang.String allowButtonText = null;
        java.lang.String descriptionText = null;
        java.lang.String iconText = null;
        java.lang.String titleText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (prettyPlease != null) {
                    // read prettyPlease.title
                    prettyPleaseTitle = prettyPlease.getTitle();
                    // read prettyPlease.nextButtonText
                    prettyPleaseNextButtonText = prettyPlease.getNextButtonText();
                    // read prettyPlease.iconDescription
                    prettyPleaseIconDescription = prettyPlease.getIconDescription();
                    // read prettyPlease.description
                    prettyPleaseDescription = prettyPlease.getDescription();
                    // read prettyPlease.imageRes
                    prettyPleaseImageRes = prettyPlease.getImageRes();
                    // read prettyPlease.prettyPleaseListener
                    prettyPleasePrettyPleaseListener = prettyPlease.getPrettyPleaseListener();
                }

                // A resource id counts as present only when it is positive. Zero, which is also
                // what remains when prettyPlease is null, selects the empty-string branch.
                titleBoolean = prettyPleaseTitle > 0;
                nextButtonTextBoolean = prettyPleaseNextButtonText > 0;
                iconDescriptionBoolean = prettyPleaseIconDescription > 0;
                descriptionBoolean = prettyPleaseDescription > 0;
                // Each condition sets one bit of a pair in the local copy: 0x80/0x40 for title,
                // 0x200/0x100 for button text, 0x20/0x10 for icon text and 0x8/0x4 for
                // description. Only the true-side bits decide whether getString runs. For example,
                // a title id of 0 sets 0x40, so no lookup happens and titleText becomes empty.
                if((dirtyFlags & 0x3L) != 0) {
                    if(titleBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(nextButtonTextBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(iconDescriptionBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(descriptionBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        // Resource strings are only looked up when their id is positive.
        if ((dirtyFlags & 0x20L) != 0) {
            textViewAndroidTextIconDescription = getRoot().getContext().getString(prettyPleaseIconDescription);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            textViewAndroidTextDescription = getRoot().getContext().getString(prettyPleaseDescription);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            textViewAndroidTextNextButtonText = getRoot().getContext().getString(prettyPleaseNextButtonText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            textViewAndroidTextTitle = getRoot().getContext().getString(prettyPleaseTitle);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Absent ids map to the empty string, so each text view is cleared instead of
                // keeping text from an earlier PrettyPlease.
                descriptionText = descriptionBoolean ? textViewAndroidTextDescription : "";
                iconText = iconDescriptionBoolean ? textViewAndroidTextIconDescription : "";
                titleText = titleBoolean ? textViewAndroidTextTitle : "";
                allowButtonText = nextButtonTextBoolean ? textViewAndroidTextNextButtonText : "";
        }

        // Every view is written on any rebind. iconTextView gets its text and then its visibility
        // from the raw icon id, and notAllowTextView receives the whole PrettyPlease rather than a
        // single field.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.allowButton, allowButtonText);
            OnboardingBindingAdapter.onAllowButtonClicked(this.allowButton, prettyPleasePrettyPleaseListener);
            TextViewBindingAdapter.setText(this.descriptionTextView, descriptionText);
            TextViewBindingAdapter.setText(this.iconTextView, iconText);
            OnboardingBindingAdapter.setIconTextVisibility(this.iconTextView, prettyPleaseIconDescription);
            OnboardingBindingAdapter.setNotAllowButtonText(this.notAllowTextView, prettyPlease);
            OnboardingBindingAdapter.onNotAllowButtonClicked(this.notAllowTextView, prettyPleasePrettyPleaseListener);
            // When prettyPlease is null, this passes resource id 0.
            this.permissionImageView.setImageResource(prettyPleaseImageRes);
            TextViewBindingAdapter.setText(this.titleTextView, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
