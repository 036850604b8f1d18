/*
 * Horizontal row for one other warehouse holding an event: it inflates its layout into itself,
 * keeps the name and date text views, and setContents fills both, as NearbyEventsView's adapter
 * does on bind.
 */
package com.eldalix.app.android.specialevents.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;

/**
 * A single nearby event line showing the warehouse and the date range.
 */

public class NearbyEventItemView extends LinearLayout {
  /**
   * Package-private, unlike the fields of the event row view; both are set only after init has
   * inflated the layout.
   */
  TextView mWarehouse;
  TextView mDates;


  public NearbyEventItemView(Context context) {
    super(context);
    init();
  }

  public NearbyEventItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public NearbyEventItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setOrientation(HORIZONTAL);
    LayoutInflater.from(getContext()).inflate(R.layout.view_nearbyevent_listitem, this);
    mWarehouse = (TextView) findViewById(R.id.view_nearbyevent_warehouse);
    mDates = (TextView) findViewById(R.id.view_nearbyevent_dates);

  }

  public void setContents(String warehouse, String dates){

    mWarehouse.setText(warehouse);
    mDates.setText(dates);
  }
}
