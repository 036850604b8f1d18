/*
 * Hosts ShoppingListFragment for a single list, built from intent extras. getLaunchIntent packs
 * the list id, name and addItem flag. createRootFragment reads the id (default -1 when missing)
 * and the flag (default false). onCreate sets the title from the name, initialises the list
 * preferences, and records analytics and a home-warehouse counter. Expired offers are cleared each
 * time the activity pauses.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.util.GeneralPreferences;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.raizlabs.fragments.ActionBarDelegate;

public class ShoppingListActivity extends BaseActivity implements ActionBarDelegate {


    /**
     * The keys written here must match the ones read in createRootFragment and onCreate.
     */
    public static Intent getLaunchIntent(Context context, long shoppingListPrimaryKey, String shoppingListName, boolean addItem) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("listIdKey", shoppingListPrimaryKey);
        intent.putExtra("listNameKey", shoppingListName);
        intent.putExtra("addItem", addItem);
        return intent;
    }

    @Override
    protected Fragment createRootFragment() {
        long shoppingListId = getIntent().getLongExtra("listIdKey", -1L);
        boolean addItemOnStart = getIntent().getBooleanExtra("addItem", false);
        return ShoppingListFragment.newInstance(shoppingListId, addItemOnStart);
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setShowBack();

        if (getSupportActionBar() != null) {
            // The title is null if the launching intent has no name extra.
            String shoppingListName = getIntent().getStringExtra("listNameKey");
            getSupportActionBar().setTitle(shoppingListName);
        }

        ShoppingListPreferenceManager.getInstance().init(this);

        // getLaunchIntent never sets this extra, so the page load is tracked only for intents
        // built elsewhere that set it to true.
        if (getIntent().getBooleanExtra("near warehouse", false)) {
            AnalyticsManager.getInstance().trackPageLoad(
                "shopping list",
                AnalyticsManager.getInstance().param("notificationtype",
                    "near warehouse"));
        }

        homeWarehousePrettyPlease();
    }

    private void homeWarehousePrettyPlease() {
        // The counter is increased only when a home warehouse is set, once per onCreate, which
        // includes recreation after a configuration change.
        if (WarehouseManager.getSharedInstance().getHomeWarehouse() != null) {
            GeneralPreferences.getInstance().updateCountForShoppingListOpenWithHomeWarehouse();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when the activity finishes.
        ShoppingListManager.getInstance().clearExpiredOffers();
    }

    @Override
    protected boolean shouldAddToolbarPadding() {
        return false;
    }

    @Override
    public void showActionBar() {
        showActionBarOnUIThread();
    }

    @Override
    public void hideActionBar() {
        hideActionBarOnUIThread();
    }
}
