package com.eldalix.app.android.ui.findastore.relocation;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Tells the user that the home warehouse was relocated (started by WarehouseManagerImpl through
 * ContextExt.getRelocationIntent, no extras). The fragment's buttons open find-a-store or close it.
 */
@AndroidEntryPoint(BaseActivity.class)
public class RelocationActivity extends Hilt_RelocationActivity {

    @Override
    protected Fragment createRootFragment() {
        return RelocationFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar can be null when the theme has none, so it is hidden only when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
