/*
 * Hosts the offer detail screen by turning three intent extras into the root
 * WarehouseOfferDetailFragment. The fragment is built from the offer ID, shopping-list item ID and
 * list ID, and the two IDs default to -1 when missing. Back presses pop the fragment stack first,
 * and the fragment's report of a missing offer pops it too.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseActivity.class)
public class WarehouseOfferDetailActivity extends Hilt_WarehouseOfferDetailActivity implements WarehouseOfferDetailFragment.WarehouseOfferDetailListener {
	@Override
	protected Fragment createRootFragment() {
		// These extra keys differ from the fragment's argument keys; newInstance copies the values
		// across, so a caller must use these keys.
		String offerID = getIntent().getStringExtra("WarehouseOfferDetail:OfferID");
		long shoppingListItemId = getIntent().getLongExtra("WarehouseOfferDetail:ShoppingListItemId", -1);
		long shoppingListId = getIntent().getLongExtra("WarehouseOfferDetail:ShoppingListId", -1);
		return WarehouseOfferDetailFragment.newInstance(offerID, shoppingListItemId, shoppingListId);
	}

	@Override
	protected int getFragmentStackContainerID() {
		return R.id.container;
	}

	@Override
	protected boolean shouldAddToolbarPadding() {
		return false;
	}

	@Override
	public void onBackPressed() {
		// Falls back to the default back handling only when popFragment returns false.
		if (!popFragment())
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShowBack();
	}

	@Override
	public void onOfferNull() {
		popFragment();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
