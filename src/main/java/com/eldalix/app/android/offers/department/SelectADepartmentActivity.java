/*
 * Hosts the department picker. A caller builds the launch intent with a coupon book id, a shopping
 * list item id and an optional keyword. The activity reads those extras back and passes them to
 * the root fragment. That fragment writes the chosen department into the activity result and
 * finishes the activity. The activity hands the fragment and its container id to the base activity
 * through the two overrides.
 */
package com.eldalix.app.android.offers.department;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;

public class SelectADepartmentActivity extends BaseActivity {

    public static final int REQUEST_CODE_DEPARTMENT = 0xa1;

    public static final String INTENT_KEY_SHOPPING_LIST_ITEM_ID = "SelectADepartmentActivity:shoppingListItemId";
    public static final String INTENT_KEY_COUPONBOOK_ID = "SelectADepartmentActivity:couponBookId";
    public static final String INTENT_KEY_KEYWORD = "SelectADepartmentActivity:keyword";

    /**
     * Use this to build the launch intent so the extra keys match the getters below. A null
     * keyword is stored as a null extra, so getKeyword later returns null.
     */
    public static Intent getLaunchIntent(Context context, String couponBookId, long shoppingListItemId, @Nullable String keyword) {
        Intent intent = new Intent(context, SelectADepartmentActivity.class);
        intent.putExtra(INTENT_KEY_COUPONBOOK_ID, couponBookId);
        intent.putExtra(INTENT_KEY_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
        intent.putExtra(INTENT_KEY_KEYWORD, keyword);
        return intent;
    }

    private long getShoppingListItemId() {
        // Falls back to -1 when the extra is absent, for example when the activity was started
        // without getLaunchIntent.
        return getIntent().getLongExtra(INTENT_KEY_SHOPPING_LIST_ITEM_ID, -1);
    }

    private String getCouponBookId() {
        return getIntent().getStringExtra(INTENT_KEY_COUPONBOOK_ID);
    }

    private String getKeyword() {
        return getIntent().getStringExtra(INTENT_KEY_KEYWORD);
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header setup runs after super.onCreate, so the base activity's views already exist when
        // the back arrow, color and title are applied.
        setShowBack();
        setActivityHeaderColorResource(R.color.Blue_Fab);
        setTitle(R.string.ActionBar_OfferCategories);
    }

    @Override
    protected Fragment createRootFragment() {
        // Reads the extras lazily from the current intent, so the fragment gets whatever the
        // launch intent carried.
        return SelectADepartmentFragment.newInstance(getCouponBookId(), getShoppingListItemId(), getKeyword());
    }
}
