/*
 * Hosts a single details header view on a translucent white background and animates the swap from
 * one warehouse to the next. loadWarehouse() either fills the header at once or, when animating,
 * slides the old content out to the left while fading it. At the end of that slide it loads the
 * new warehouse into the header, then slides the header back in from the right. The host activity
 * is stored on each load and on each getCurrentWarehouse call.
 */
package com.eldalix.app.android.findastore.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.warehouses.Warehouse;
import com.google.android.gms.maps.model.LatLng;

/**
 * Special class with added functionality for animating the warehouse details header.
 */
public class WarehouseDetailsPanel extends FrameLayout {
    /**
     * Duration of each half of the swap, so an animated load takes 400 ms in total.
     */
    private static final int SLIDE_DURATION = 200;

    WarehouseDetailsHeaderView mWarehouseHeader;
    private FragmentActivity mActivity;

    public WarehouseDetailsPanel(Context context) {
        super(context);
        init();
    }

    public WarehouseDetailsPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Created once per panel and reused for every warehouse.
        mWarehouseHeader = new WarehouseDetailsHeaderView(getContext(), mActivity);
        addView(mWarehouseHeader);

        if (!isInEditMode()) {
            setBackgroundColor(getResources().getColor(R.color.Panel_White_Transparent));
        } else {
            // In the layout editor, a literal white at alpha 200 of 255 replaces the resource
            // color.
            setBackgroundColor(Color.argb(200, 255, 255, 255));
        }
    }

    public void translateOutOfView() {
        // Moves the panel's top one panel height above its parent's top, out of view.
        setY(-getHeight());
    }

    public void resetAlpha() {
        setAlpha(1);
    }

    public Warehouse getCurrentWarehouse(FragmentActivity fragmentActivity) {
        this.mActivity = fragmentActivity;
        return mWarehouseHeader.getCurrentWarehouse();
    }

    public void loadWarehouse(final FragmentActivity activity, final Warehouse warehouse, final LatLng myLocation, boolean shouldAnimate, int isPharmacyLocator) {
        this.mActivity = activity;

        if (shouldAnimate) {
            // The width is read when the swap starts; for example, at 360 px the header slides out
            // from x 0 to -360, then back in from 360 to 0.
            final int width = mWarehouseHeader.getWidth();
            AnimatorSet outAnim = new AnimatorSet();
            outAnim.play(ObjectAnimator.ofFloat(mWarehouseHeader, "x", 0, -width))
                    .with(ObjectAnimator.ofFloat(mWarehouseHeader, "alpha", 1, 0));
            outAnim.setDuration(SLIDE_DURATION);

            final AnimatorSet inAnim = new AnimatorSet();
            inAnim.play(ObjectAnimator.ofFloat(mWarehouseHeader, "x", width, 0))
                    .with(ObjectAnimator.ofFloat(mWarehouseHeader, "alpha", 0, 1));
            inAnim.setDuration(SLIDE_DURATION);

            outAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The header is reloaded only once it is off screen and transparent, so the
                    // content swap is not seen.
                    super.onAnimationEnd(animation);
                    mWarehouseHeader.load(activity, warehouse, myLocation, isPharmacyLocator);
                    inAnim.start();
                }
            });

            outAnim.start();
        } else {
            mWarehouseHeader.load(activity, warehouse, myLocation, isPharmacyLocator);
        }
    }
}
