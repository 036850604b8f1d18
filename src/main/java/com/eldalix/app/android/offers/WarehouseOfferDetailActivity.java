/*
 * Hosts the detail screen for a single warehouse offer. It copies the offer id, shopping list item
 * id and shopping list id from the launching intent into the root fragment. A back press first
 * tries to pop the fragment stack and falls back to the default behaviour only when nothing was
 * popped. The fragment's null-offer callback also pops the stack.
 */
package com.eldalix.app.android.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;

public class WarehouseOfferDetailActivity extends BaseActivity
        implements WarehouseOfferDetailFragment.WarehouseOfferDetailListener {

    public static final String EXTRA_OFFER_ID = "WarehouseOfferDetail:OfferID";
    public static final String EXTRA_SHOPPING_LIST_ITEM_ID = "WarehouseOfferDetail:ShoppingListItemId";
    public static final String EXTRA_SHOPPING_LIST_ID = "WarehouseOfferDetail:ShoppingListId";


    /**
     * Despite its name, this returns a launch Intent; the activity itself is created by the system
     * when the intent is started.
     */
    public static Intent newInstance(final Context context, final String offerId, final long shoppingListItemId, final long shoppingListId) {
        final Intent intent = new Intent(context, WarehouseOfferDetailActivity.class);
        intent.putExtra(EXTRA_OFFER_ID, offerId);
        intent.putExtra(EXTRA_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
        intent.putExtra(EXTRA_SHOPPING_LIST_ID, shoppingListId);
        return intent;
    }

    @Override
    protected Fragment createRootFragment() {
        final String offerId = getIntent().getStringExtra(EXTRA_OFFER_ID);
        // Both long ids fall back to -1 when the intent lacks the extra.
        final long shoppingListId = getIntent().getLongExtra(EXTRA_SHOPPING_LIST_ID, -1L);
        return WarehouseOfferDetailFragment.newInstance(offerId, getIntent().getLongExtra(EXTRA_SHOPPING_LIST_ITEM_ID, -1L), shoppingListId);
    }

    //region Base Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The default back handling, which normally finishes the activity, runs only when
        // popFragment returns false.
        if (!popFragment())
            super.onBackPressed();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected boolean shouldAddToolbarPadding() {
        // Returning false turns off the extra toolbar padding that BaseActivity would otherwise
        // add.
        return false;
    }
    //endregion

    //region OfferDetail interface
    @Override
    public void onOfferNull() {
        // Called by the fragment when it has no offer; this pops the fragment instead of calling
        // finish directly.
        popFragment();
    }
    //endregion
}
