package com.eldalix.app.android.ui.findastore.relocation;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The live app's copy of the older tree's findastore/relocation/RelocationActivity (its lines moved here onto
 * the Hilt base; the older class stays for the older tree's callers). Started by WarehouseManagerImpl through
 * ContextExt.getRelocationIntent, with no extras.
 */
@AndroidEntryPoint(BaseActivity.class)
public class RelocationActivity extends Hilt_RelocationActivity {

    /**
     * Creates the fragment to show inside of the current Activity.
     * @return A new Fragment to show as the root.
     */
    @Override
    protected Fragment createRootFragment() {
        return RelocationFragment.newInstance();
    }

    /**
     * Override this to provide a custom layout id to expose the fragment stack on.
     * @return The fragment stack layout ID.
     */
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
