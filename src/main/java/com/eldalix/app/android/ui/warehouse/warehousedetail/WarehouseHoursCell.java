/*
 * Shows a warehouse's opening hours in two titled HourSetView sections and makes each day row read
 * as one item for screen readers. init inflates the layout, looks up both titles and both hour
 * views, tries to apply the design-token font and starts with all four visible. loadWarehouseInfo
 * and loadGasServiceHours both pass a list and time zone to loadHoursInternal, which splits the
 * hours by title and fills the sections. A posted task then walks each visible hour view and
 * merges every two-TextView horizontal row into one focusable, described row.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.hours.HourSet;
import com.eldalix.app.android.ui.warehouse.hours.HourSetView;
import com.eldalix.app.android.ui.warehouse.model.Hour;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class WarehouseHoursCell extends LinearLayout {
  /**
   * The four views are looked up by id in init, and every later use checks them for null, so the
   * cell tolerates a layout that lacks any of them.
   */
  private HourSetView executiveHoursView;
  private TextView executiveTitleView;
  private HourSetView goldBusinessHoursView;
  private TextView goldStarTitleView;

  public WarehouseHoursCell(Context context) {
    super(context);
    init(context);
  }

  public WarehouseHoursCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WarehouseHoursCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Only visible hour views are walked, so a section that loadHoursInternal hid is left alone.
   */
  private void fixHourAccessibility(HourSetView hoursView) {
    if (hoursView != null && hoursView.getVisibility() == View.VISIBLE) {
      // Traverse the view hierarchy to find and fix hour rows
      traverseAndFixAccessibility(hoursView);
    }
  }

  /**
   * The first TextView child is taken as the day and the second as the hours, and other child
   * types are skipped. Given Mon and 9-5, the row is described as "Mon 9-5" and both labels leave
   * the accessibility tree, so the row is announced once.
   */
  private void fixHourRowAccessibility(ViewGroup row) {
    // Find day and hours TextViews
    TextView dayTextView = null;
    TextView hoursTextView = null;

    for (int i = 0; i < row.getChildCount(); i++) {
      View child = row.getChildAt(i);
      if (child instanceof TextView) {
        if (dayTextView == null) {
          dayTextView = (TextView) child;
        } else {
          hoursTextView = (TextView) child;
          break;
        }
      }
    }

    // If we found both TextViews, fix their accessibility
    if (dayTextView != null && hoursTextView != null) {
      // Set combined content description on the container row
      row.setContentDescription(dayTextView.getText() + " " + hoursTextView.getText());
      row.setFocusable(true);

      // The row itself is announced as a single item
      row.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

      // Hide the child TextViews from accessibility services
      dayTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      hoursTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

      // Explicitly set focusable to false and clickable to false
      dayTextView.setFocusable(false);
      hoursTextView.setFocusable(false);
      dayTextView.setClickable(false);
      hoursTextView.setClickable(false);

      // Remove the accessibility delegate from the row
      row.setAccessibilityDelegate(null);
    }
  }

  /**
   * Custom views are not field-injected, so the token is fetched through the application-level
   * entry point on each call.
   */
  private DesignToken getDesignToken(@NonNull Context context) {
    return getHiltEntryPoint(context).designToken();
  }

  private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
    return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
  }

  private void init(Context context) {
    this.setOrientation(VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.view_warehousehours_cell, this);

    executiveHoursView = findViewById(R.id.view_executive_hours);
    executiveTitleView = findViewById(R.id.tv_executive_title);
    goldBusinessHoursView = findViewById(R.id.view_goldstar_hours);
    goldStarTitleView = findViewById(R.id.tv_goldstar_title);

    // A failure to look up or apply the font is only logged, so the cell still builds with the
    // layout's own typefaces.
    try {
      Typeface typeface = getDesignToken(context).getTypographySet().getFontTypeface();
      FeatureFlagFonts fonts = new FeatureFlagFonts();
      fonts.defaultFonts(typeface, getRootView());
    } catch (Exception e) {
      Log.e(WarehouseHoursCell.class.getSimpleName(), "Failed to set custom font", e);
    }
    // All four views start visible, and loadHoursInternal later hides some of them when there are
    // no business hours.
    if (executiveHoursView != null) {
      executiveHoursView.setVisibility(VISIBLE);
    }
    if (goldBusinessHoursView != null) {
      goldBusinessHoursView.setVisibility(VISIBLE);
    }
    if (executiveTitleView != null) {
      executiveTitleView.setVisibility(VISIBLE);
    }
    if (goldStarTitleView != null) {
      goldStarTitleView.setVisibility(VISIBLE);
    }
  }

  /**
   * Matches only a horizontal LinearLayout with exactly two direct TextView children. A row with
   * one or three TextViews does not match, and the traversal descends into it instead.
   */
  private boolean isHourRowContainer(ViewGroup viewGroup) {
    if (viewGroup instanceof LinearLayout) {
      LinearLayout linearLayout = (LinearLayout)viewGroup;
      if (linearLayout.getOrientation() == LinearLayout.HORIZONTAL) {
        // Check how many TextViews it contains
        int textViewCount = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
          if (linearLayout.getChildAt(i) instanceof TextView) {
            textViewCount++;
          }
        }
        // If it contains 2 TextViews, it is likely a day-time row
        return textViewCount == 2;
      }
    }
    return false;
  }

  /**
   * A null or empty list returns without changing visibility, so the cell keeps what it showed
   * before. Each Hour whose lower-cased title contains "business" goes to the first group and
   * every other Hour goes to the second.
   */
  private void loadHoursInternal(List<Hour> fullList, TimeZone timeZone) {
    if (fullList == null || fullList.isEmpty()) {
      return;
    }

    List<Hour> businessHours = new ArrayList<>();
    List<Hour> otherHours = new ArrayList<>();

    for (Hour h : fullList) {
      String title = h.getTitle().toLowerCase();

      if (title.contains("business")) {
        businessHours.add(h);
      } else {
        otherHours.add(h);
      }
    }

    // With no business entries, both titles and the first hour view are hidden, and the full list
    // is shown untitled in the second hour view.
    if (businessHours.isEmpty()) {
      if (executiveTitleView != null) {
        executiveTitleView.setVisibility(GONE);
      }
      if (executiveHoursView != null) {
        executiveHoursView.setVisibility(GONE);
      }

      if (goldStarTitleView != null) {
        goldStarTitleView.setVisibility(GONE);
      }
      if (goldBusinessHoursView != null) {
        goldBusinessHoursView.setVisibility(VISIBLE);
      }
      if (goldBusinessHoursView != null) {
        goldBusinessHoursView.loadHours(new HourSet(fullList), null, timeZone);
      }
    } else {
      // With at least one business entry, both titled sections show: business entries first, the
      // rest second. The second section gets an empty HourSet when every entry is business.
      if (executiveTitleView != null) {
        executiveTitleView.setVisibility(VISIBLE);
      }
      if (executiveHoursView != null) {
        executiveHoursView.setVisibility(VISIBLE);
      }
      if (executiveHoursView != null) {
        executiveHoursView.loadHours(new HourSet(businessHours), null, timeZone);
      }

      if (goldStarTitleView != null) {
        goldStarTitleView.setVisibility(VISIBLE);
      }
      if (goldBusinessHoursView != null) {
        goldBusinessHoursView.setVisibility(VISIBLE);
      }
      if (goldBusinessHoursView != null) {
        goldBusinessHoursView.loadHours(new HourSet(otherHours), null, timeZone);
      }
    }

    // After the content update, add an accessibility fix for each HourSetView
    post(() -> {
      // Posting defers the walk to a later pass of the main thread queue, after the loadHours
      // calls above have returned.
      fixHourAccessibility(executiveHoursView);
      fixHourAccessibility(goldBusinessHoursView);
    });
  }

  /**
   * Depth-first walk that stops at a matching row, so a row's children are never checked as rows
   * themselves. Views that are not ViewGroups are ignored.
   */
  private void traverseAndFixAccessibility(View view) {
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;

      // Try to identify if this ViewGroup is an hour row container
      if (isHourRowContainer(viewGroup)) {
        fixHourRowAccessibility(viewGroup);
      } else {
        // Recursively traverse child views
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
          traverseAndFixAccessibility(viewGroup.getChildAt(i));
        }
      }
    }
  }

  /**
   * Falls back to the warehouse's own hours when the service has none. The warehouse time zone is
   * used in both cases.
   */
  public void loadGasServiceHours(@NonNull Service service, @NonNull Warehouse warehouseInfo) {
    if (service.getHours() == null || service.getHours().isEmpty()) {
      loadWarehouseInfo(warehouseInfo);
      return;
    }

    // Get the list of hours from the service object
    loadHoursInternal(service.getHours(), warehouseInfo.getTimeZone());
  }

  public void loadWarehouseInfo(Warehouse warehouseInfo) {
    if (warehouseInfo == null || warehouseInfo.getHours() == null) {
      return;
    }

    // Get the list of hours from the warehouse object
    loadHoursInternal(warehouseInfo.getHours(), warehouseInfo.getTimeZone());
  }

  @InstallIn(SingletonComponent.class)
  @EntryPoint
  interface HiltEntryPoint {
    DesignToken designToken();
  }
}
