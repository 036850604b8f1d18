/*
 * A panel that holds one WarehouseDetailsHeaderView as its child and shows a warehouse in it.
 * loadWarehouse either swaps the content at once or slides the old content out to the left and the
 * new one in from the right. The click listener and the activity are passed on to the header as
 * the caller supplies them.
 */
package com.eldalix.app.android.ui.findastore.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.google.android.gms.maps.model.LatLng;

public class WarehouseDetailsPanel extends FrameLayout {
    /**
     * Length in milliseconds of each half of the swap animation, so a full animated swap takes
     * about 400 ms.
     */
    private static final int SLIDE_DURATION = 200;
    WarehouseDetailsHeaderView mWarehouseHeader;

    private FragmentActivity mActivity;
    private WarehouseDetailsHeaderView.WarehouseDetailsClickListener warehouseDetailsClickListener;

    public WarehouseDetailsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseDetailsPanel(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructors, before any setter, so mActivity and
     * warehouseDetailsClickListener are still null here. The header starts with neither, and
     * setWarehouseDetailsClickListener must be called later to wire clicks.
     */
    private void init() {
        this.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        mWarehouseHeader = new WarehouseDetailsHeaderView(getContext(), mActivity);
        mWarehouseHeader.setWarehouseDetailsClickListener(warehouseDetailsClickListener);

        addView(mWarehouseHeader);

        // In the layout editor's preview a fixed translucent white is used instead of the color
        // resource lookup.
        if (!isInEditMode()) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Panel_White_Transparent));
        } else {
            setBackgroundColor(Color.argb(200, 255, 255, 255));
        }
    }

    /**
     * Besides reading the header's warehouse, this remembers the given activity.
     */
    public Warehouse getCurrentWarehouse(FragmentActivity activity) {
        mActivity = activity;
        return mWarehouseHeader.getCurrentWarehouse();
    }

    public void loadWarehouse(final FragmentActivity activity, final Warehouse warehouse,
                              final LatLng fromLocation, boolean animate, final int isPharmacyLocator) {
        mActivity = activity;
        // Example with a header 300 pixels wide: x goes from 0 to -300 while alpha drops from 1 to
        // 0, the new warehouse is loaded, then x goes from 300 to 0 while alpha returns to 1. If
        // the header has not been laid out yet, its width is 0 and only the fade is visible.
        if (animate) {
            int width = mWarehouseHeader.getWidth();
            AnimatorSet outAnim = new AnimatorSet();
            outAnim.play(ObjectAnimator.ofFloat(mWarehouseHeader, "x", 0, -width))
                            .with(ObjectAnimator.ofFloat(mWarehouseHeader, "alpha", 1, 0));
            outAnim.setDuration(SLIDE_DURATION);

            final AnimatorSet inAnim = new AnimatorSet();
            inAnim.play(ObjectAnimator.ofFloat(mWarehouseHeader, "x", width, 0))
                    .with(ObjectAnimator.ofFloat(mWarehouseHeader, "alpha", 0, 1));
            inAnim.setDuration(SLIDE_DURATION);

            // The new warehouse is loaded only after the out animation ends, while the header is
            // fully transparent, so the old data never appears sliding in.
            outAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mWarehouseHeader.load(activity, warehouse, fromLocation, isPharmacyLocator);
                    inAnim.start();
                }
            });
            outAnim.start();
        } else {
            mWarehouseHeader.load(activity, warehouse, fromLocation, isPharmacyLocator);
        }
    }

    /**
     * Sets the panel's own alpha; the swap animation changes only the header's alpha, not this
     * one.
     */
    public void resetAlpha() {
        setAlpha(1);
    }

    public void setWarehouseDetailsClickListener(WarehouseDetailsHeaderView.WarehouseDetailsClickListener listener) {
        this.warehouseDetailsClickListener = listener;
        this.mWarehouseHeader.setWarehouseDetailsClickListener(listener);
    }

    /**
     * Moves the panel up by its own height, so its bottom edge sits at the top of its parent.
     */
    public void translateOutOfView() {
        setY(-getHeight());
    }
}
