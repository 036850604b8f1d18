/*
 * Hosts a WarehouseOffersFragment that lists the offers of one coupon book, whose id and sale date
 * come from intent extras. createRootFragment first hands OfferManager the shopping list's clipped
 * offers and then builds that fragment. onCreate styles the action bar and updates an
 * offers-opened count in GeneralPreferences. As the fragment's listener, the activity shows the
 * terms dialog for the same book and finishes when the list is dismissed.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseActivity.class)
public class WarehouseAllOffersActivity extends Hilt_WarehouseAllOffersActivity implements WarehouseOffersFragment.WarehouseOffersListener {
    private static final String TAG = "WarehouseAllOffersActivity";

    private static final String OFFER_TERMS_DIALOG_FRAGMENT_TAG = "OfferTermsDialogFragment";

    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    ShoppingListManager shoppingListManager;

    @Inject
    OfferManager offerManager;

    @Inject
    FeatureFlag featureFlag;

    /**
     * Returns null when the launching intent carries no book id extra. The same id feeds both the
     * root fragment and the terms dialog.
     */
    private String getCouponBookId() {
        return getIntent().getStringExtra("WarehouseAllOffersActivity:BookId");
    }

    private String getCouponSaleDate() {
        return getIntent().getStringExtra("WarehouseAllOffersActivity:SaleDate");
    }

    @Override
    protected Fragment createRootFragment() {
        // Needs offerManager and shoppingListManager to be injected already. The clipped offers
        // reach OfferManager before the fragment exists.
        offerManager.updateCoupons(shoppingListManager.getClippedOffers(), true);

        return WarehouseOffersFragment.newInstance(getCouponBookId(), null, getCouponSaleDate());
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header styling is skipped only when both the bottom navigation flag and the nav header
        // flag are on. It also needs an action bar to exist.
        if (!featureFlag.isNewBottomNavigationFlagOn() || !featureFlag.isIANavHeaderFeatureFlagOn()) {

            if (getSupportActionBar() != null) {
                setShowBack();
                setActivityHeaderColorResource(R.color.Blue_Darker);
                setTitle(getResources().getString(R.string.ActionBar_WarehouseOffers));
            }
        }
        // Runs on every creation, including recreation with a saved state.
        generalPreferences.updateCountForOffersOpenWithHomeWarehouse();
    }

    @Override
    public void showTermsDialog() {
        OfferTermsDialogFragment dialogFragment = OfferTermsDialogFragment.newInstance(getCouponBookId());
        // The tag lets the fragment manager find this dialog by name.
        dialogFragment.show(getSupportFragmentManager(), OFFER_TERMS_DIALOG_FRAGMENT_TAG);
    }

    @Override
    public void dismissOffersList() {
        // Dismissing the list closes the whole activity.
        finish();
    }
}
