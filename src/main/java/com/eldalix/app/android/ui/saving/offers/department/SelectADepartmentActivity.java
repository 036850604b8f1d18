/*
 * Hosts SelectADepartmentFragment as the root of its fragment stack. The coupon book id, shopping
 * list item id and keyword are read from the launching intent and handed on to the fragment. On
 * creation it sets a back button, a header color and a title.
 */
package com.eldalix.app.android.ui.saving.offers.department;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseActivity.class)
public class SelectADepartmentActivity extends Hilt_SelectADepartmentActivity {

    /**
     * Request code for starting this activity for a result; nothing inside this class reads it.
     */
    public static final int REQUEST_CODE_DEPARTMENT = 161;

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected Fragment createRootFragment() {
        return SelectADepartmentFragment.newInstance(getCouponBookId(), getShoppingListItemId(), getKeyword());
    }

    private String getCouponBookId() {
        return getIntent().getStringExtra("SelectADepartmentActivity:couponBookId");
    }

    private String getKeyword() {
        return getIntent().getStringExtra("SelectADepartmentActivity:keyword");
    }

    private long getShoppingListItemId() {
        // Falls back to -1 when the extra is absent, which is the same default the fragment uses
        // for its own argument.
        return getIntent().getLongExtra("SelectADepartmentActivity:shoppingListItemId", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBack();
        setActivityHeaderColorResource(R.color.Blue_Fab);
        setTitle(R.string.ActionBar_OfferCategories);
    }

}
