/*
 * Shows a vertical list of roadshows: loadEvents passes the list to a private adapter whose rows
 * are SpecialEventItemView instances, each bound with a title and a date-range caption. The
 * adapter is attached to this layout through the universal adapter converter, and a click on a row
 * serializes that roadshow into an intent for SpecialEventDetailActivity.
 */
package com.eldalix.app.android.specialevents;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.specialevents.detail.SpecialEventDetailActivity;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.utils.DateUtils;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import java.util.List;

/**
 * List of special events; a click opens the event detail screen.
 */

public class SpecialEventsView extends LinearLayout {

  private EventCellAdapter mEventCellAdapter;

  public SpecialEventsView(Context context) {
    super(context);
    init();
  }

  public SpecialEventsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SpecialEventsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setOrientation(VERTICAL);
    mEventCellAdapter = new EventCellAdapter();
    // Row clicks open the detail screen, built from the clicked roadshow, in the view's own
    // context.
    mEventCellAdapter.setItemClickedListener(new ItemClickedListener<Roadshow, ViewHolder>() {
      @Override
      public void onItemClicked(UniversalAdapter<Roadshow, ViewHolder> universalAdapter, Roadshow roadshow, ViewHolder viewHolder, int i) {
        Intent intent = SpecialEventDetailActivity.getIntent(getContext(), roadshow);
        getContext().startActivity(intent);
      }
    });

    // Binds the adapter to this layout so that each loaded item is shown as a child row.
    UniversalConverterFactory.create(mEventCellAdapter, this);
  }

  public void loadEvents(List<Roadshow> roadshowList){
    mEventCellAdapter.loadItemList(roadshowList);
  }

  /**
   * Static, so it keeps no reference to the enclosing view; each row is a new SpecialEventItemView
   * built from the parent's context.
   */
  private static class EventCellAdapter extends ListBasedAdapter<Roadshow, ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return new ViewHolder(new SpecialEventItemView(viewGroup.getContext()));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, Roadshow roadshow, int position) {
      // The caption comes from DateUtils with only the start and end dates, unlike the nearby
      // list, which passes the device locale to DateUtil.
      String title = get(position).getTitle();
      ((SpecialEventItemView) viewHolder.itemView).setContents(title, DateUtils.eventDateRangeCaption(roadshow.getStartDate(), roadshow.getEndDate()));
    }
  }

}
