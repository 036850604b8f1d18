package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Shows one roadshow. The roadshow comes as Gson JSON under EXTRA_ROADSHOW_STRING, put there by
 * ContextExt.getSpecialEventDetailIntent or by MainActivity for the event notification.
 */
@AndroidEntryPoint(BaseActivity.class)
public class SpecialEventDetailActivity extends Hilt_SpecialEventDetailActivity {

    public static final String EXTRA_ROADSHOW_STRING = "EventActivity:SerializedRoadshow";

    @Inject
    AnalyticsManager analyticsManager;

    @Override
    protected Fragment createRootFragment() {
        // The fragment receives the JSON text unparsed and decodes it itself.
        return SpecialEventDetailFragment.newInstance(getRoadshowString());
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    private String getRoadshowString() {
        Intent intent = getIntent();
        return intent != null ? intent.getStringExtra(EXTRA_ROADSHOW_STRING) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.SpecialEvents_ActionBarTitle));
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        analyticsManager.reportSpecialEventDetailPageLoad();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
