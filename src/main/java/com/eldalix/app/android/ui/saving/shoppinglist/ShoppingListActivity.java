/*
 * Shows a single shopping list given by the id, name and add-item extras in its launch Intent. The
 * root fragment is built from those extras and the action bar is titled with the list name. On
 * creation it builds the preference singleton, logs a page load when the screen is opened from a
 * near-warehouse notification, and counts opens made while a home warehouse is set. Each pause
 * clears expired offers through the shopping list manager.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.GeneralPreferences;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.raizlabs.fragments.ActionBarDelegate;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class ShoppingListActivity extends BaseActivity implements ActionBarDelegate {

	/**
	 * The shopping-list singletons of the application's Hilt graph (this activity is no Hilt entry
	 * point).
	 */
	@EntryPoint
	@InstallIn(SingletonComponent.class)
	interface ShoppingListActivityEntryPoint {
		ShoppingListManager shoppingListManager();

		ShoppingListPreferenceManager shoppingListPreferenceManager();
	}

	/**
	 * Resolved on every call rather than cached; Hilt returns the same singletons each time.
	 */
	private ShoppingListActivityEntryPoint entryPoint() {
		return EntryPointAccessors.fromApplication(getApplicationContext(), ShoppingListActivityEntryPoint.class);
	}

	/**
	 * The extra keys written here must match the ones read in createRootFragment and onCreate, or
	 * the fragment gets the defaults.
	 */
	public static Intent getLaunchIntent(final Context context, final long listID, final String listName, boolean addItem) {
		Intent intent = new Intent(context, ShoppingListActivity.class);
		intent.putExtra("listIdKey", listID);
		intent.putExtra("listNameKey", listName);
		intent.putExtra("addItem", addItem);
		return intent;
	}

	@Override
	protected Fragment createRootFragment() {
		// Without the id extra the fragment receives -1, and without addItem it receives false.
		return ShoppingListFragment.newInstance(getIntent().getLongExtra("listIdKey", -1), getIntent().getStringExtra("listNameKey"), getIntent().getBooleanExtra("addItem", false));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShowBack();
		if (getSupportActionBar() != null) {
			// If the name extra is missing, the title is null.
			getSupportActionBar().setTitle(getIntent().getStringExtra("listNameKey"));
		}

		// Hilt's one instance runs init(context) with the application context when it is built.
		entryPoint().shoppingListPreferenceManager();

		// getLaunchIntent never sets this extra, so it is false unless the launching Intent adds
		// it.
		boolean warehouseNotification = getIntent().getBooleanExtra("near warehouse", false);
		if (warehouseNotification) {
			AnalyticsManager.getInstance()
					.trackPageLoad("shopping list", AnalyticsManager.getInstance().param("notificationtype", "near warehouse"));
		}
		homeWarehousePrettyPlease();
	}

	private void homeWarehousePrettyPlease() {
		// The open counter grows only while a home warehouse is set.
		if (WarehouseManager.getSharedInstance().getHomeWarehouse() != null) {
			GeneralPreferences.getInstance().updateCountForShoppingListOpenWithHomeWarehouse();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs each time the screen leaves the foreground, so expired offers are cleared before
		// the user returns.
		entryPoint().shoppingListManager().clearExpiredOffers();
	}

	@Override
	public void showActionBar() {
		showActionBarOnUIThread();
	}

	@Override
	public void hideActionBar() {
		hideActionBarOnUIThread();
	}

	@Override
	protected int getFragmentStackContainerID() {
		return R.id.container;
	}

	@Override
	protected boolean shouldAddToolbarPadding() {
		return false;
	}
}
