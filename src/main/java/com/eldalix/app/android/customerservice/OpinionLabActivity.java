package com.eldalix.app.android.customerservice;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.main.MainActivity;

/**
 * Written from its callers (the older offers' NoConnectionFragment retries its
 * feedback action by starting this screen) and OpinionLabFragment, whose host must take its selections:
 * it shows the Opinion Lab feedback links and opens the chosen one in the browser.
 */
public class OpinionLabActivity extends com.eldalix.app.android.base.BaseActivity
        implements OpinionLabFragment.OnItemSelectedListener {

    @Override
    protected Fragment createRootFragment() {
        return OpinionLabFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void OnItemSelected(String uri) {
        startActivity(MainActivity.getBrowseIntent(this, uri));
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }
}
