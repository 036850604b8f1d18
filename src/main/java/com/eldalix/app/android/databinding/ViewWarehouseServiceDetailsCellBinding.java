/*
 * Wraps the card layout view_warehouse_service_details_cell in an object whose fields hold its
 * child views, such as the gas price, hour set, phone cell, message and status tag widgets, so
 * callers reach them without their own lookups. Both inflate overloads end in bind, and bind can
 * also be called on a view that was inflated elsewhere. bind looks up each required child in a
 * fixed order and throws on the first one that is missing, so a returned binding has every field
 * set. The layout's root must be a CardView, and it is stored twice: as the private root and as
 * fragmentWarehouseDetailServiceCell.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.ui.warehouse.hours.HourSetView;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehousePhoneCell;
import com.raizlabs.widget.FontTextView;

public final class ViewWarehouseServiceDetailsCellBinding implements ViewBinding {
  /**
   * The layout's top-level card, returned by getRoot; it is the same object as
   * fragmentWarehouseDetailServiceCell, since bind passes the root for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so changes made through it apply
   * to the whole cell.
   */
  @NonNull
  public final CardView fragmentWarehouseDetailServiceCell;

  @NonNull
  public final LinearLayout viewGasFindDiesel;

  @NonNull
  public final GasPriceView viewGasPriceDetail;

  @NonNull
  public final FontTextView viewWarehouseGasPrices;

  @NonNull
  public final FontTextView viewWarehouseGasPricesForCa;

  @NonNull
  public final FontTextView viewWarehouseGasPricesMessage;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailCellContactContainer;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailCellContainer;

  @NonNull
  public final HourSetView viewWarehouseServiceDetailCellHourSet;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailCellHoursContainer;

  @NonNull
  public final ImageView viewWarehouseServiceDetailCellIcon;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailCellMessageContainer;

  @NonNull
  public final WarehousePhoneCell viewWarehouseServiceDetailCellPhoneCell;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailCellTitle;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailMessage;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailSearchDiesel;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailStatusTag;

  @NonNull
  public final TextView viewWarehouseServiceDetailStatusTagText;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailSubText;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailSubtitleContactContainer;

  /**
   * Private so that bind is the only way to build an instance, which keeps the rule that no field
   * is null.
   */
  private ViewWarehouseServiceDetailsCellBinding(@NonNull CardView rootView,
      @NonNull CardView fragmentWarehouseDetailServiceCell,
      @NonNull LinearLayout viewGasFindDiesel, @NonNull GasPriceView viewGasPriceDetail,
      @NonNull FontTextView viewWarehouseGasPrices,
      @NonNull FontTextView viewWarehouseGasPricesForCa,
      @NonNull FontTextView viewWarehouseGasPricesMessage,
      @NonNull LinearLayout viewWarehouseServiceDetailCellContactContainer,
      @NonNull LinearLayout viewWarehouseServiceDetailCellContainer,
      @NonNull HourSetView viewWarehouseServiceDetailCellHourSet,
      @NonNull LinearLayout viewWarehouseServiceDetailCellHoursContainer,
      @NonNull ImageView viewWarehouseServiceDetailCellIcon,
      @NonNull LinearLayout viewWarehouseServiceDetailCellMessageContainer,
      @NonNull WarehousePhoneCell viewWarehouseServiceDetailCellPhoneCell,
      @NonNull FontTextView viewWarehouseServiceDetailCellTitle,
      @NonNull FontTextView viewWarehouseServiceDetailMessage,
      @NonNull FontTextView viewWarehouseServiceDetailSearchDiesel,
      @NonNull LinearLayout viewWarehouseServiceDetailStatusTag,
      @NonNull TextView viewWarehouseServiceDetailStatusTagText,
      @NonNull FontTextView viewWarehouseServiceDetailSubText,
      @NonNull LinearLayout viewWarehouseServiceDetailSubtitleContactContainer) {
    this.rootView = rootView;
    this.fragmentWarehouseDetailServiceCell = fragmentWarehouseDetailServiceCell;
    this.viewGasFindDiesel = viewGasFindDiesel;
    this.viewGasPriceDetail = viewGasPriceDetail;
    this.viewWarehouseGasPrices = viewWarehouseGasPrices;
    this.viewWarehouseGasPricesForCa = viewWarehouseGasPricesForCa;
    this.viewWarehouseGasPricesMessage = viewWarehouseGasPricesMessage;
    this.viewWarehouseServiceDetailCellContactContainer = viewWarehouseServiceDetailCellContactContainer;
    this.viewWarehouseServiceDetailCellContainer = viewWarehouseServiceDetailCellContainer;
    this.viewWarehouseServiceDetailCellHourSet = viewWarehouseServiceDetailCellHourSet;
    this.viewWarehouseServiceDetailCellHoursContainer = viewWarehouseServiceDetailCellHoursContainer;
    this.viewWarehouseServiceDetailCellIcon = viewWarehouseServiceDetailCellIcon;
    this.viewWarehouseServiceDetailCellMessageContainer = viewWarehouseServiceDetailCellMessageContainer;
    this.viewWarehouseServiceDetailCellPhoneCell = viewWarehouseServiceDetailCellPhoneCell;
    this.viewWarehouseServiceDetailCellTitle = viewWarehouseServiceDetailCellTitle;
    this.viewWarehouseServiceDetailMessage = viewWarehouseServiceDetailMessage;
    this.viewWarehouseServiceDetailSearchDiesel = viewWarehouseServiceDetailSearchDiesel;
    this.viewWarehouseServiceDetailStatusTag = viewWarehouseServiceDetailStatusTag;
    this.viewWarehouseServiceDetailStatusTagText = viewWarehouseServiceDetailStatusTagText;
    this.viewWarehouseServiceDetailSubText = viewWarehouseServiceDetailSubText;
    this.viewWarehouseServiceDetailSubtitleContactContainer = viewWarehouseServiceDetailSubtitleContactContainer;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use card methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from its XML get no parent to build
   * layout params from; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ViewWarehouseServiceDetailsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterwards, because inflating with
   * attaching would return the parent instead of the new card, and bind needs the card as its
   * root. A given parent still lets the inflater turn the root's layout attributes into params
   * that fit it. attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ViewWarehouseServiceDetailsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_warehouse_service_details_cell, parent, false);
    // Adding here, after inflating, appends the card as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The card returned by the inflater, not parent, is what bind searches and keeps as root.
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout and looks up its children; rootView must be a
   * CardView, otherwise the cast below throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ViewWarehouseServiceDetailsCellBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below with id still holding the ID that was not found; later lookups are not tried, so only
    // the first missing view is reported.
    missingId: {
      CardView fragmentWarehouseDetailServiceCell = (CardView) rootView;
      // The order of these lookups only decides which missing view gets named when several are
      // absent; once all are found, the result is the same in any order.
      id = R.id.view_gas_find_diesel;
      // The lookup searches beneath rootView and returns null when no view carries the ID; its
      // result is assigned to the declared type, so a view of another type under this ID fails
      // here with ClassCastException.
      LinearLayout viewGasFindDiesel = ViewBindings.findChildViewById(rootView, id);
      // Null means no view under rootView has this ID, for example when bind is given a view
      // inflated from a different layout.
      if (viewGasFindDiesel == null) {
        break missingId;
      }

      id = R.id.view_gas_price_detail;
      GasPriceView viewGasPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewGasPriceDetail == null) {
        break missingId;
      }

      id = R.id.view_warehouse_gas_prices;
      FontTextView viewWarehouseGasPrices = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseGasPrices == null) {
        break missingId;
      }

      id = R.id.view_warehouse_gas_prices_for_ca;
      FontTextView viewWarehouseGasPricesForCa = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseGasPricesForCa == null) {
        break missingId;
      }

      id = R.id.view_warehouse_gas_prices_message;
      FontTextView viewWarehouseGasPricesMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseGasPricesMessage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_contactContainer;
      LinearLayout viewWarehouseServiceDetailCellContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellContactContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_container;
      LinearLayout viewWarehouseServiceDetailCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_hourSet;
      HourSetView viewWarehouseServiceDetailCellHourSet = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellHourSet == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_hoursContainer;
      LinearLayout viewWarehouseServiceDetailCellHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellHoursContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_icon;
      ImageView viewWarehouseServiceDetailCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellIcon == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_messageContainer;
      LinearLayout viewWarehouseServiceDetailCellMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellMessageContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_phoneCell;
      WarehousePhoneCell viewWarehouseServiceDetailCellPhoneCell = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellPhoneCell == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_title;
      FontTextView viewWarehouseServiceDetailCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellTitle == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_message;
      FontTextView viewWarehouseServiceDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailMessage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_search_diesel;
      FontTextView viewWarehouseServiceDetailSearchDiesel = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailSearchDiesel == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_status_tag;
      LinearLayout viewWarehouseServiceDetailStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailStatusTag == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_status_tag_text;
      TextView viewWarehouseServiceDetailStatusTagText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailStatusTagText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_subText;
      FontTextView viewWarehouseServiceDetailSubText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailSubText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_subtitle_contactContainer;
      LinearLayout viewWarehouseServiceDetailSubtitleContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailSubtitleContactContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found their view; rootView is passed twice, as the
      // private root and as the card field, so both refer to one object.
      return new ViewWarehouseServiceDetailsCellBinding((CardView) rootView,
          fragmentWarehouseDetailServiceCell, viewGasFindDiesel, viewGasPriceDetail,
          viewWarehouseGasPrices, viewWarehouseGasPricesForCa, viewWarehouseGasPricesMessage,
          viewWarehouseServiceDetailCellContactContainer, viewWarehouseServiceDetailCellContainer,
          viewWarehouseServiceDetailCellHourSet, viewWarehouseServiceDetailCellHoursContainer,
          viewWarehouseServiceDetailCellIcon, viewWarehouseServiceDetailCellMessageContainer,
          viewWarehouseServiceDetailCellPhoneCell, viewWarehouseServiceDetailCellTitle,
          viewWarehouseServiceDetailMessage, viewWarehouseServiceDetailSearchDiesel,
          viewWarehouseServiceDetailStatusTag, viewWarehouseServiceDetailStatusTagText,
          viewWarehouseServiceDetailSubText, viewWarehouseServiceDetailSubtitleContactContainer);
    }
    // getResourceName turns the int ID into its full name in package:type/entry form, for example
    // ending in id/view_gas_price_detail when that lookup failed, so the message points to the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning a binding with a null field, so callers
    // never have to check the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
