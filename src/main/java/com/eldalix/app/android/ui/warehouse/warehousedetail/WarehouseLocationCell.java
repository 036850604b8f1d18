/*
 * Button cell that shows a warehouse's postal address and, when tapped, launches navigation to it.
 * The overridden hooks supply a navigation icon button, load the comma delimiter, and wire the
 * text button's click and accessibility role. loadWarehouseInfo stores the warehouse and sets the
 * label to the address from getAddressString and getLocalityString. onClick uses the stored
 * warehouse and reports a directions event only when the launch succeeds.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.warehouse.WarehouseNavigationButton;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.IntentUtil;
import com.eldalix.app.android.util.StringExt;
import com.google.android.gms.maps.model.LatLng;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WarehouseLocationCell extends WarehouseButtonCell {
  /**
   * Loaded in initExtras and placed after the city in the locality line.
   */
  private String mDelimeterComma;
  /**
   * Set by loadWarehouseInfo, and clicks before that do nothing.
   */
  private Warehouse mCurrentWarehouse;
  private WarehouseNavigationButton mButton;

  public WarehouseLocationCell(Context context) {
    super(context);
  }

  public WarehouseLocationCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WarehouseLocationCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  /**
   * Appends a line only when it is non-empty and puts a newline before it only if text is already
   * present, so missing address parts leave no blank lines.
   */
  private void appendNonEmptyStringLine(String line, StringBuilder out) {
    if (!TextUtils.isEmpty(line)) {
      if (out.length() > 0) {
        out.append("\n");
      }
      out.append(line);
    }
  }

  private String getAddressString(Warehouse warehouseInfo) {
    StringBuilder out = new StringBuilder();
    appendNonEmptyStringLine(warehouseInfo.getAddress().getLine1(), out);
    appendNonEmptyStringLine(warehouseInfo.getAddress().getLine2(), out);
    appendNonEmptyStringLine(getLocalityString(warehouseInfo), out);
    return out.toString();
  }

  private AnalyticsManager getAnalyticsManager() {
    return getHiltEntryPoint().analyticsManager();
  }

  private HiltEntryPoint getHiltEntryPoint() {
    return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
  }

  private IntentUtil getIntentUtils() {
    return getHiltEntryPoint().intentUtils();
  }

  /**
   * Missing parts become empty strings. Territory and postal code are joined by a space only when
   * both exist, and the delimiter plus a space follows the city only when something comes after
   * it. With Springfield, IL and 62701, the result is Springfield, then mDelimeterComma, then " IL
   * 62701". Without a postal code it ends in " IL", and without a city it is just "IL 62701".
   */
  private String getLocalityString(Warehouse warehouseInfo) {
    String city = StringExt.isNullOrEmpty(warehouseInfo.getAddress().getCity()) ? "" : warehouseInfo.getAddress().getCity();
    String state = StringExt.isNullOrEmpty(warehouseInfo.getAddress().getTerritory()) ? "" : warehouseInfo.getAddress().getTerritory();
    String postalCode = StringExt.isNullOrEmpty(warehouseInfo.getAddress().getPostalCode()) ? "" : warehouseInfo.getAddress().getPostalCode();

    String stateAndPostalCode;
    if(!TextUtils.isEmpty(state) && !TextUtils.isEmpty(postalCode)) {
      stateAndPostalCode = String.format("%s %s", state, postalCode);
    } else {
      stateAndPostalCode = state + postalCode;
    }
    return  !TextUtils.isEmpty(city) && !TextUtils.isEmpty(stateAndPostalCode) ?
      String.format("%s%s %s", city, mDelimeterComma, stateAndPostalCode) : (city + stateAndPostalCode);
  }

  @Override
  protected View getIconButtonView(Context context) {
    mButton = new WarehouseNavigationButton(context);
    return mButton;
  }

  @Override
  protected void initExtras() {
    // Not loaded when isInEditMode is true, as in the layout editor.
    if (!isInEditMode()) {
      mDelimeterComma = getResources().getString(R.string.Delimeter_Comma);
    }
  }


  public void loadWarehouseInfo(Warehouse warehouseInfo, LatLng centerPoint) {
    mCurrentWarehouse = warehouseInfo;
    setContentLabel(getAddressString(warehouseInfo), false ,getResources().getString(R.string.ContentDescription_NavigationTag_standalone));
  }

  @Override
  public void onClick(View view) {
    if (mCurrentWarehouse != null) {
      // The warehouse id is reported to analytics only when safeLaunchNavigationToWarehouse
      // returns true.
      if (getIntentUtils().safeLaunchNavigationToWarehouse(getContext(), mCurrentWarehouse)) {
        getAnalyticsManager().reportGetDirection(mCurrentWarehouse.getWarehouseId());
      }
    }
  }

  @Override
  void setOnClickListener(TextView button) {
    button.setOnClickListener(this::onClick);
    // Reports the text view to accessibility services as a Button, so it is announced as one.
    button.setAccessibilityDelegate(new View.AccessibilityDelegate() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(Button.class.getName());
      }
    });
  }

  /**
   * Custom views are not field-injected, so the analytics and intent helpers are fetched from the
   * application's singleton component on each use.
   */
  @EntryPoint
  @InstallIn(SingletonComponent.class)
  interface HiltEntryPoint {
    AnalyticsManager analyticsManager();

    IntentUtil intentUtils();
  }
}
