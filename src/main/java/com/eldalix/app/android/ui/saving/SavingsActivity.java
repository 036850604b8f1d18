/*
 * Shows the savings screen: the base activity puts the cover-card fragment returned by
 * createRootFragment into the container named by getFragmentStackContainerID, and onCreate titles
 * the toolbar and turns its home icon into an up button.
 */
package com.eldalix.app.android.ui.saving;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseActivity;

/**
 * Activity that displays savings.
 */
public class SavingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All toolbar setup, including the title, runs only when the theme supplies an action bar;
        // without one, nothing here is applied.
        if (getSupportActionBar() != null) {
            setTitle(getString(R.string.Savings_SavingsToolbarText));
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    protected Fragment createRootFragment() {
        return SavingsCoverCardFragment.newInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

}
