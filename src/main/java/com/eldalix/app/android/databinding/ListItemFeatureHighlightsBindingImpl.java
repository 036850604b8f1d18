/*
 * Implements the feature highlight row binding with dirty flags: each setter stores its value,
 * marks a flag bit under the object lock and requests a rebind. executeBindings later reads and
 * clears those bits and updates only the affected views. Bit 0x1 marks the bullet, 0x2 the default
 * image and 0x4 a full refresh set by invalidateAll. The image view gets the bullet's image, or
 * the default image when that is null, through FeatureHighlightsBindingAdapter.loadImage, and the
 * text view gets the bullet's text.
 */
package com.eldalix.app.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsBullet;
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsBindingAdapter;

public class ListItemFeatureHighlightsBindingImpl extends ListItemFeatureHighlightsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemFeatureHighlightsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 is the ConstraintLayout root, 1 the image
        // view and 2 the text view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemFeatureHighlightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.iconImageView.setTag(null);
        this.iconTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so both views are filled even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value; 0x4 lies
                // inside both the 0x7 image mask and the 0x5 text mask, so the next pass refreshes
                // both views.
                mDirtyFlags = 0x4L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids checked here are the same ones each setter passes to notifyPropertyChanged: 2
        // for the bullet and 1 for the default image.
        if (2 == variableId) {
            setFeatureHighlightBullet((FeatureHighlightsBullet) variable);
        }
        else if (1 == variableId) {
            setDefaultBulletImage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeatureHighlightBullet(@Nullable FeatureHighlightsBullet FeatureHighlightBullet) {
        this.mFeatureHighlightBullet = FeatureHighlightBullet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDefaultBulletImage(@Nullable String DefaultBulletImage) {
        this.mDefaultBulletImage = DefaultBulletImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass marks new work for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bulletImageNotNull = false;
        FeatureHighlightsBullet featureHighlightBullet = mFeatureHighlightBullet;
        String defaultBulletImageValue = null;
        String bulletTextValue = null;
        String defaultBulletImage = mDefaultBulletImage;
        String bulletImage = null;

        // Example: only setDefaultBulletImage was called, giving flags 0x2; 0x2 & 0x7 is nonzero,
        // so the image is reloaded, while 0x2 & 0x5 is zero, so the text is left alone.
        if ((dirtyFlags & 0x7L) != 0) {

                if (featureHighlightBullet != null) {
                    // read FeatureHighlightBullet.bulletImage
                    bulletImage = featureHighlightBullet.getBulletImage();
                }


                // read FeatureHighlightBullet.bulletImage != null
                bulletImageNotNull = (bulletImage) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(bulletImageNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read FeatureHighlightBullet.bulletImage != null ? FeatureHighlightBullet.bulletImage : defaultBulletImage
                defaultBulletImageValue = ((bulletImageNotNull) ? (bulletImage) : (defaultBulletImage));
        }
        // The text depends only on the bullet, so this mask leaves out the default-image bit 0x2.
        if ((dirtyFlags & 0x5L) != 0) {

                if (featureHighlightBullet != null) {
                    // read FeatureHighlightBullet.text
                    bulletTextValue = featureHighlightBullet.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            FeatureHighlightsBindingAdapter.loadImage(this.iconImageView, defaultBulletImageValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.iconTextView, bulletTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): featureHighlightBullet
        flag 1 (0x2L): defaultBulletImage
        flag 2 (0x4L): null
        flag 3 (0x8L): bulletImage != null ? FeatureHighlightBullet.bulletImage : defaultBulletImage (false)
        flag 4 (0x10L): bulletImage != null ? FeatureHighlightBullet.bulletImage : defaultBulletImage (true)
    flag mapping end*/
}
