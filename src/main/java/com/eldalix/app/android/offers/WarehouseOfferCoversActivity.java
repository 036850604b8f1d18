/*
 * Hosts the coupon-book covers screen: it sets back navigation, a dark blue header and the title,
 * then supplies WarehouseOfferCoversFragment as the root fragment placed in R.id.container.
 */
package com.eldalix.app.android.offers;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;

public class WarehouseOfferCoversActivity extends BaseActivity {
    //region Activity
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBack();
        setActivityHeaderColorResource(R.color.Blue_Darker);
        setTitle(R.string.ActionBar_CouponBooks);
    }

    @Override protected Fragment createRootFragment() {
        return WarehouseOfferCoversFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }
}
