package com.eldalix.app.android.ui.setting.regionselect;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts the Canadian province list (started from the region list and, for a result, from
 * MainActivity). The fragment saves the choice in the activity-scoped RegionSelectionViewModel
 * and finishes this screen.
 */
@AndroidEntryPoint(BaseActivity.class)
public class ProvinceSelectActivity extends Hilt_ProvinceSelectActivity {

    @Override
    protected Fragment createRootFragment() {
        return ProvinceSelectFragment.newInstance();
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
        setShowBack();
        // MainActivity's request code 111 marks the region selection completed on this screen's
        // result, and it drops results without an Intent.
        setResult(RESULT_OK, new Intent());
    }
}
