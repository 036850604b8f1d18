/*
 * Vertical list of other warehouses for one event: loadNearbyEvents gives the list to a private
 * adapter, which creates a NearbyEventItemView per entry and fills it with the warehouse name and
 * a date-range caption formatted for the device locale. The adapter is bound to this layout
 * through the universal adapter converter, and rows have no click handling.
 */
package com.eldalix.app.android.specialevents.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.ui.warehouse.specialevents.model.OtherWarehouses;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.Date;
import java.util.List;

/**
 * List of nearby warehouses holding the event.
 */

public class NearbyEventsView extends LinearLayout {

  private NearbyEventAdapter mNearbyEventAdapter;

  public NearbyEventsView(Context context) {
    super(context);
    init();
  }

  public NearbyEventsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public NearbyEventsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setOrientation(VERTICAL);
    mNearbyEventAdapter = new NearbyEventAdapter();

    // Attaches the adapter so each loaded warehouse becomes a child row of this layout.
    UniversalConverterFactory.create(mNearbyEventAdapter, this);
  }

  public void loadNearbyEvents(List<OtherWarehouses> warehouses){
    mNearbyEventAdapter.loadItemList(warehouses);
  }

  private static class NearbyEventAdapter extends ListBasedAdapter<OtherWarehouses, ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return new ViewHolder(new NearbyEventItemView(viewGroup.getContext()));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, OtherWarehouses otherWarehouses, int i) {
      // Fields come from get(i), the adapter's item at the bound position, and the caption uses
      // the device locale as it is at bind time.
      String warehouseName = get(i).getName();
      Date startDate = get(i).getStartDate();
      Date endDate = get(i).getEndDate();

      ((NearbyEventItemView) viewHolder.itemView).setContents(warehouseName, DateUtil.eventDateRangeCaption(startDate, endDate, LocaleManager.get().getDeviceLocale()));

    }
  }
}
