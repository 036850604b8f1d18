/*
 * Hosts the event detail screen: getIntent turns a roadshow into JSON with Gson and stores it as
 * an extra, and createRootFragment reads that string back and hands it to
 * SpecialEventDetailFragment, which parses it again. onCreate sets the action bar title and up
 * navigation and logs a page load, while getIntentFromString builds a different intent aimed at
 * MainActivity and marked with the notification action.
 */
package com.eldalix.app.android.specialevents.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.google.gson.Gson;

public class SpecialEventDetailActivity extends BaseActivity {

  /**
   * Key shared by both intent builders and read back by getRoadshowString.
   */
  public static String EXTRA_ROADSHOW_STRING = "EventActivity:SerializedRoadshow";
  public static final String ACTION_EVENT_NOTIFICATION = "SpecialEvent_notification_action";

  @Override
  protected Fragment createRootFragment() {
    return SpecialEventDetailFragment.newInstance(getRoadshowString());
  }

  private String getRoadshowString() {
    Intent intent = getIntent();
    if (intent != null) {
      return intent.getStringExtra(EXTRA_ROADSHOW_STRING);
    }
    // A missing intent yields null, which the fragment's Gson parse turns into a null roadshow.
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

    AnalyticsManager.getInstance().trackPageLoad("warehouse special event");
  }

  public static Intent getIntent(Context context, Roadshow roadshow) {
    Intent intent = new Intent(context, SpecialEventDetailActivity.class);

    Gson gson = new Gson();
    String roadshowString = gson.toJson(roadshow);
    intent.putExtra(EXTRA_ROADSHOW_STRING, roadshowString);
    return intent;
  }

  @Override
  protected int getFragmentStackContainerID() {
    return R.id.container;
  }

  public static Intent getIntentFromString(Context context, String roadshowString) {
    // Targets MainActivity rather than this activity, carrying the JSON under the same key and
    // marked with the notification action.
    Intent intent = new Intent(context, MainActivity.class);
    intent.setAction(ACTION_EVENT_NOTIFICATION);
    intent.putExtra(EXTRA_ROADSHOW_STRING, roadshowString);
    return intent;
  }
}
