package com.eldalix.app.android.ui.findastore.map.filter;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts the map filter list. Started from find-a-store (ContextExt.getMapFilterIntent, no extras);
 * the fragment applies the chosen filters, broadcasts the change and finishes this screen.
 */
@AndroidEntryPoint(BaseActivity.class)
public class MapFilterActivity extends Hilt_MapFilterActivity {

    @Override
    protected Fragment createRootFragment() {
        return MapFilterFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.ActionBar_Filter));
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up leaves without applying: the filters are saved only by the fragment's apply button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
