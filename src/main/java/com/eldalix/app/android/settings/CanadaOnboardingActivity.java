package com.eldalix.app.android.settings;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;

/**
 * Written from its callers: the older top-level MainActivity starts it on a
 * Canadian user's first launch (or while no province is set), and CanadaOnboardingFragment's rows store
 * the chosen province and finish their host. It shows that fragment without an action bar, like the
 * other first-launch screen here (PrettyPleaseActivity).
 */
public class CanadaOnboardingActivity extends BaseActivity {

    @Override
    protected Fragment createRootFragment() {
        return CanadaOnboardingFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected boolean shouldAddToolbarPadding() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBarOnUIThread();
    }
}
