package com.eldalix.app.android.ui.setting.regionselect;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts the region list. Started from settings, savings, the account menu and LaunchUtil; the
 * "OriginTab" extra (the tab that opened it, may be absent) is handed to the fragment, which
 * passes it on to the province screen.
 */
@AndroidEntryPoint(BaseActivity.class)
public class RegionSelectActivity extends Hilt_RegionSelectActivity {

    public static final String EXTRA_ORIGIN_TAB = "OriginTab";

    @Override
    protected Fragment createRootFragment() {
        Intent intent = getIntent();
        return RegionSelectFragment.newInstance(intent != null ? intent.getStringExtra(EXTRA_ORIGIN_TAB) : null);
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.Settings_Region));
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // The up arrow is handled as Back by BaseActivity.onOptionsItemSelected.
        setShowBack();
    }
}
