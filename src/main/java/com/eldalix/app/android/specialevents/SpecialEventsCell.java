/*
 * Tile that wraps an event list, a subtitle, a progress/content flipper and an optional "view all"
 * footer. The owner passes roadshows to loadEvents, which hands them to the inner
 * SpecialEventsView, toggles the progress indicator while loading, and calls
 * openViewAllEventsForUS to reveal the footer only when the shared company reference has a see-all
 * entry.
 */
package com.eldalix.app.android.specialevents;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.StringExt;

import java.util.List;

/**
 * Special Events Tile.
 */

public class SpecialEventsCell extends LinearLayout {
  private TextView eventsSubheader;
  private SpecialEventsView eventsView;
  private ViewFlipper viewFlipper;
  private View viewAllEvents;

  public SpecialEventsCell(Context context) {
    super(context);
    init();
  }

  public SpecialEventsCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SpecialEventsCell(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setOrientation(VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.view_events_cell, this);
    eventsSubheader = (TextView) findViewById(R.id.view_events_cell_subheader);
    eventsView = (SpecialEventsView) findViewById(R.id.view_events_cell_eventlist);
    viewFlipper = (ViewFlipper) findViewById(R.id.view_event_viewflipper);
    viewAllEvents = findViewById(R.id.view_event_viewAll_divider_container);
  }

  public void loadEvents(List<Roadshow> roadshows){

    eventsView.loadEvents(roadshows);
  }

  public void displayProgressIndicator(boolean displayProgress){
    // Picks the flipper child by layout order: 1 while progress is requested, 0 for the content.
    viewFlipper.setDisplayedChild(displayProgress ? 1 : 0);
  }

  public void setSubtitleText(String subtitle) {
        eventsSubheader.setText(subtitle);
    }

  public void setSubTitleInvisible(){
    // GONE rather than INVISIBLE, so the subheader stops taking space.
    eventsSubheader.setVisibility(GONE);
  }

  public void openViewAllEventsForUS(){

    // Without a see-all entry the footer keeps whatever visibility the layout gave it and gets no
    // click handler.
    if(CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getSeeAllEvents() == null){
      return;
    }
    viewAllEvents.setVisibility(VISIBLE);

    viewAllEvents.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getContext() != null) {

          // The URL is read again at click time, so it reflects the company reference as it is
          // then; a null or empty URL makes the click do nothing.
          String seeAllEvents = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getSeeAllEvents().getUrl();
          if(StringExt.isNullOrEmpty(seeAllEvents)){
            return;
          }

          Intent intent = MainActivity.getBrowseIntent(getContext(), seeAllEvents);
          getContext().startActivity(intent);
        }
      }
    });
  }
}
