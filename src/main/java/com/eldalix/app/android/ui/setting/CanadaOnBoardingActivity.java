package com.eldalix.app.android.ui.setting;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * First-launch province prompt for Canada, started by MainActivity. Picking a province finishes it
 * (CanadaOnBoardingFragment).
 */
@AndroidEntryPoint(BaseActivity.class)
public class CanadaOnBoardingActivity extends Hilt_CanadaOnBoardingActivity {

    @Override
    protected Fragment createRootFragment() {
        return CanadaOnBoardingFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The province must be chosen here, so the screen shows no action bar to leave through.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
