package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The live app's copy of the older tree's specialevents/detail/SpecialEventDetailActivity (its lines moved here
 * onto the Hilt base; the older class stays for the older tree's callers). Started by
 * ContextExt.getSpecialEventDetailIntent and by MainActivity for the event notification.
 */
@AndroidEntryPoint(BaseActivity.class)
public class SpecialEventDetailActivity extends Hilt_SpecialEventDetailActivity {

  /**
   * Key for the roadshow's JSON text; ContextExt and MainActivity put it under the same string.
   */
  public static String EXTRA_ROADSHOW_STRING = "EventActivity:SerializedRoadshow";

  @Inject
  AnalyticsManager analyticsManager;

  @Override
  protected Fragment createRootFragment() {
    // The fragment receives the JSON text unparsed and decodes it itself.
    return SpecialEventDetailFragment.newInstance(getRoadshowString());
  }

  private String getRoadshowString() {
    Intent intent = getIntent();
    if (intent != null) {
      return intent.getStringExtra(EXTRA_ROADSHOW_STRING);
    }
    // Without an intent the fragment gets a null string.
    return null;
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
  protected int getFragmentStackContainerID() {
    return R.id.container;
  }
}
