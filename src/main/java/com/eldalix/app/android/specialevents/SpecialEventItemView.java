/*
 * Row view for one special event: it inflates a fixed layout into itself, keeps the title and date
 * text views, and setContents fills both in one call, as the event list adapter does when it binds
 * a row.
 */
package com.eldalix.app.android.specialevents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;

/**
 * A single event line showing the title and the date range.
 */

public class SpecialEventItemView extends LinearLayout {
  private TextView mTitle;
  private TextView mDates;

  public SpecialEventItemView(Context context) {
    super(context);
    init();
  }

  public SpecialEventItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SpecialEventItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Every constructor ends here, so the text views are found before setContents can run.
   */
  private void init() {
    setOrientation(VERTICAL);

    LayoutInflater.from(getContext()).inflate(R.layout.view_events_cell_line, this);

    mTitle = (TextView) findViewById(R.id.view_eventCell_title);
    mDates = (TextView) findViewById(R.id.view_eventCell_dates);
  }


  public void setContents(String title, String dates){
    mTitle.setText(title);
    mDates.setText(dates);
  }

}
