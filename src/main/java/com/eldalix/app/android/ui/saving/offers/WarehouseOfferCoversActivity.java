/*
 * Hosts WarehouseOfferCoversFragment as the root fragment in the container view. After the base
 * setup, onCreate always turns on the back button, colors the header dark blue and sets the
 * coupon-books title, with no feature-flag or action-bar check.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseActivity.class)
public class WarehouseOfferCoversActivity extends Hilt_WarehouseOfferCoversActivity {

    @Override
    protected Fragment createRootFragment() {
        return WarehouseOfferCoversFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBack();
        setActivityHeaderColorResource(R.color.Blue_Darker);
        setTitle(R.string.ActionBar_CouponBooks);
    }
}
