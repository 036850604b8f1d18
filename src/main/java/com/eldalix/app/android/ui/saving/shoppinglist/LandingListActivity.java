/*
 * Hosts the landing list fragment under a back arrow and a title taken from a string resource.
 * Fragments go into R.id.container without toolbar padding, and the delegate's show/hide calls are
 * passed on to the base class's UI-thread helpers.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.raizlabs.fragments.ActionBarDelegate;

public class LandingListActivity extends BaseActivity implements ActionBarDelegate {

	public static Intent getLaunchIntent(Context context) {
		return new Intent(context, LandingListActivity.class);
	}

	@Override
	protected Fragment createRootFragment() {
		// The same string resource titles both the fragment and the action bar in onCreate.
		return LandingListFragment.newInstance(getString(R.string.ActionBar_LandingList), null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShowBack();
		if (getSupportActionBar() != null) {
			// The title is set only when the theme provides a support action bar.
			getSupportActionBar().setTitle(getString(R.string.ActionBar_LandingList));
		}
	}

	@Override
	protected void onPause() {
		// Only the base behaviour runs; the screen keeps no state of its own to release.
		super.onPause();

	}

	@Override
	public void showActionBar() {
		// These ActionBarDelegate callbacks let the hosted fragments toggle the bar.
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
