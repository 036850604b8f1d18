/*
 * Fills the landscape onboarding layout from one PrettyPlease model. The public constructor maps
 * the inflated views into numbered slots, hands them to the base constructor, and calls
 * invalidateAll to schedule a first pass. setVariable or setPrettyPlease stores the model, raises
 * a dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * instance lock, turns the model's resource ids into strings, and pushes text, image, visibility
 * and click listeners to the views. The dirty-flag word is the only state shared between the
 * setters and the binding pass.
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.onboarding.model.PrettyPlease;
import com.eldalix.app.android.data.onboarding.model.PrettyPleaseListener;
import com.eldalix.app.android.ui.onboarding.OnboardingBindingAdapter;

public class FragmentOnboardingBindingLandImpl extends FragmentOnboardingBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array, so
     * the guideline can still reach the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is the last of the eight slots passed to mapBindings below; slots 0 to 6 are
        // found through the layout's tagged views.
        sViewsWithIds.put(R.id.image_guideline, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnboardingBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of 8 views indexed by slot, which
        // the private constructor then casts into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view carries a layout tag that is used only to find its slot, and the tag is
        // cleared once the view sits in its field.
        this.allowButton.setTag(null);
        this.descriptionTextView.setTag(null);
        this.iconTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notAllowTextView.setTag(null);
        this.permissionImageView.setTag(null);
        this.titleTextView.setTag(null);
        // Links the root view to this binding so a later lookup from that view returns it.
        setRootTag(root);
        // Runs last so that every field is set before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; it takes the same path as a model change
                // because executeBindings tests both bits together with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 6; every other id is left alone and reported as not set.
        boolean variableSet = true;
        // 6 is the id of the prettyPlease variable
        if (6 == variableId) {
            // A non-null value of any other type fails this cast with a ClassCastException.
            setPrettyPlease((com.eldalix.app.android.data.onboarding.model.PrettyPlease) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrettyPlease(@Nullable com.eldalix.app.android.data.onboarding.model.PrettyPlease PrettyPlease) {
        // The field is written before the bit is set, so the pass that sees 0x1 also sees this
        // model.
        this.mPrettyPlease = PrettyPlease;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 6 that setVariable matches, so observers of this binding hear of the
        // change.
        notifyPropertyChanged(6);
        // The rebind is requested rather than run here, so several setter calls can fold into one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock; a setter that runs after this point sets
        // fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model even if a setter swaps it meanwhile.
        PrettyPlease prettyPlease = mPrettyPlease;
        // Ids default to 0 and the listener to null, and these defaults are what the views receive
        // when the model is null.
        int prettyPleaseTitle = 0;
        int prettyPleaseNextButtonText = 0;
        int prettyPleaseIconDescription = 0;
        int prettyPleaseDescription = 0;
        int prettyPleaseImageRes = 0;
        PrettyPleaseListener prettyPleasePrettyPleaseListener = null;
        boolean prettyPleaseTitleInt0 = false;
        boolean prettyPleaseNextButtonTextInt0 = false;
        boolean prettyPleaseIconDescriptionInt0 = false;
        boolean prettyPleaseDescriptionInt0 = false;
        java.lang.String prettyPleaseTitleString = null;
        java.lang.String prettyPleaseNextButtonTextString = null;
        java.lang.String prettyPleaseIconDescriptionString = null;
        java.lang.String prettyPleaseDescriptionString = null;
        java.lang.String prettyPleaseTitleText = null;
        java.lang.String prettyPleaseNextButtonTextText = null;
        java.lang.String prettyPleaseIconDescriptionText = null;
        java.lang.String prettyPleaseDescriptionText = null;

        // Bits 0x1 and 0x2 are the only triggers; with neither set, the pass changes no view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every id stays 0, so each "> 0" test below is false, all four
                // texts end up as "", and a null listener is passed on.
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


                // read prettyPlease.title > 0
                prettyPleaseTitleInt0 = (prettyPleaseTitle) > (0);
                // read prettyPlease.nextButtonText > 0
                prettyPleaseNextButtonTextInt0 = (prettyPleaseNextButtonText) > (0);
                // read prettyPlease.iconDescription > 0
                prettyPleaseIconDescriptionInt0 = (prettyPleaseIconDescription) > (0);
                // read prettyPlease.description > 0
                prettyPleaseDescriptionInt0 = (prettyPleaseDescription) > (0);
            // Each "> 0" result sets one bit of a pair: a title id of 0 sets 0x40, while a
            // positive title id sets 0x80. Only the "true" bit leads to a getString call below.
            if((dirtyFlags & 0x3L) != 0) {
                if(prettyPleaseTitleInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(prettyPleaseNextButtonTextInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(prettyPleaseIconDescriptionInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(prettyPleaseDescriptionInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // strings are only resolved for resource ids greater than 0
        if ((dirtyFlags & 0x20L) != 0) {
                // read getRoot().getContext().getString(prettyPlease.iconDescription)
                prettyPleaseIconDescriptionString = getRoot().getContext().getString(prettyPleaseIconDescription);
        }
        // getString needs a real string resource, so a positive id that is not one makes it throw
        // Resources.NotFoundException.
        if ((dirtyFlags & 0x8L) != 0) {
                // read getRoot().getContext().getString(prettyPlease.description)
                prettyPleaseDescriptionString = getRoot().getContext().getString(prettyPleaseDescription);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read getRoot().getContext().getString(prettyPlease.nextButtonText)
                prettyPleaseNextButtonTextString = getRoot().getContext().getString(prettyPleaseNextButtonText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // read getRoot().getContext().getString(prettyPlease.title)
                prettyPleaseTitleString = getRoot().getContext().getString(prettyPleaseTitle);
        }

        // Picks the resolved string or "", so an id of 0 clears the view's text rather than
        // leaving old text in place.
        if ((dirtyFlags & 0x3L) != 0) {

                // read prettyPlease.description > 0 ? getString(prettyPlease.description) : ""
                prettyPleaseDescriptionText = ((prettyPleaseDescriptionInt0) ? (prettyPleaseDescriptionString) : (""));
                // read prettyPlease.iconDescription > 0 ? getString(prettyPlease.iconDescription) : ""
                prettyPleaseIconDescriptionText = ((prettyPleaseIconDescriptionInt0) ? (prettyPleaseIconDescriptionString) : (""));
                // read prettyPlease.title > 0 ? getString(prettyPlease.title) : ""
                prettyPleaseTitleText = ((prettyPleaseTitleInt0) ? (prettyPleaseTitleString) : (""));
                // read prettyPlease.nextButtonText > 0 ? getString(prettyPlease.nextButtonText) : ""
                prettyPleaseNextButtonTextText = ((prettyPleaseNextButtonTextInt0) ? (prettyPleaseNextButtonTextString) : (""));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes to the allow view and the not-allow view, so one model
            // callback object serves both choices.
            TextViewBindingAdapter.setText(this.allowButton, prettyPleaseNextButtonTextText);
            OnboardingBindingAdapter.onAllowButtonClicked(this.allowButton, prettyPleasePrettyPleaseListener);
            TextViewBindingAdapter.setText(this.descriptionTextView, prettyPleaseDescriptionText);
            TextViewBindingAdapter.setText(this.iconTextView, prettyPleaseIconDescriptionText);
            // The adapter receives the raw id rather than the resolved text.
            OnboardingBindingAdapter.setIconTextVisibility(this.iconTextView, prettyPleaseIconDescription);
            // Receives the whole model, which may be null, instead of one resolved field.
            OnboardingBindingAdapter.setNotAllowButtonText(this.notAllowTextView, prettyPlease);
            OnboardingBindingAdapter.onNotAllowButtonClicked(this.notAllowTextView, prettyPleasePrettyPleaseListener);
            // The raw image id is passed on unchecked, so a null model or an id of 0 reaches
            // setImageResource as 0.
            this.permissionImageView.setImageResource(prettyPleaseImageRes);
            TextViewBindingAdapter.setText(this.titleTextView, prettyPleaseTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prettyPlease
        flag 1 (0x2L): null
        flag 2 (0x4L): prettyPlease.description > 0 is false
        flag 3 (0x8L): prettyPlease.description > 0 is true
        flag 4 (0x10L): prettyPlease.iconDescription > 0 is false
        flag 5 (0x20L): prettyPlease.iconDescription > 0 is true
        flag 6 (0x40L): prettyPlease.title > 0 is false
        flag 7 (0x80L): prettyPlease.title > 0 is true
        flag 8 (0x100L): prettyPlease.nextButtonText > 0 is false
        flag 9 (0x200L): prettyPlease.nextButtonText > 0 is true
    flag mapping end*/
}
