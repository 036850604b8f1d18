/*
 * Hosts LandingListFragment as the root of the fragment stack in R.id.container, with a back
 * button, a fixed title and no toolbar padding. Fragments ask it to show or hide the action bar
 * through ActionBarDelegate, and it passes these requests to the base class helpers that run on
 * the UI thread.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;
import com.raizlabs.fragments.ActionBarDelegate;

public class LandingListActivity extends BaseActivity implements ActionBarDelegate
{
    /**
     * Explicit intent with no extras; the screen needs no arguments to start.
     */
    public static Intent getLaunchIntent(Context context)
    {
        return new Intent(context, LandingListActivity.class);
    }

    @Override protected Fragment createRootFragment()
    {
        return LandingListFragment.newInstance();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setShowBack();
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.ActionBar_LandingList));
        }
    }

    @Override protected void onPause()
    {
        super.onPause();
    }

    @Override public void showActionBar()
    {
        showActionBarOnUIThread();
    }

    @Override public void hideActionBar()
    {
        hideActionBarOnUIThread();
    }

    @Override protected int getFragmentStackContainerID()
    {
        return R.id.container;
    }

    @Override protected boolean shouldAddToolbarPadding()
    {
        return false;
    }
}
