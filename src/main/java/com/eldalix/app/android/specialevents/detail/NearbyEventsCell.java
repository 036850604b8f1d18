/*
 * Card for the nearby-warehouse section of the event detail screen: it inflates its layout, finds
 * the inner NearbyEventsView, and loadEventInfo forwards the roadshow's other-warehouses list to
 * it.
 */
package com.eldalix.app.android.specialevents.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;

/**
 * Cell listing the same event at other warehouses.
 */

public class NearbyEventsCell extends LinearLayout {
  NearbyEventsView mNearbyEventsView;

  public NearbyEventsCell(Context context) {
    super(context);
    init();
  }

  public NearbyEventsCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public NearbyEventsCell(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setOrientation(VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.view_nearbyevents_cell, this);
    mNearbyEventsView = (NearbyEventsView) findViewById(R.id.view_nearby_events_list);
  }

  public void loadEventInfo(Roadshow roadshow){
    // Only the other-warehouses list is used; the detail fragment calls this only when that list
    // is non-empty.
    mNearbyEventsView.loadNearbyEvents(roadshow.getOtherWarehouses());
  }

}
