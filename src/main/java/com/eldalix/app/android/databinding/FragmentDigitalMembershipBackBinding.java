/*
 * Binds the membership back screen: a LinearLayout root holding a toolbar, a RecyclerView of
 * licenses, license notes text, and a warehouse row with a locator icon and link. inflate builds
 * the tree and passes it to bind, which finds each of the six children by id in a fixed order and
 * returns the binding only if all are present. A missing child stops the lookup at that id, whose
 * resource name goes into a thrown NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public final class FragmentDigitalMembershipBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessLicenseNotes;

  /**
   * Only the view is held here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listOfLicenses;

  @NonNull
  public final ImageView locatorIcon;

  @NonNull
  public final CostcoToolbar membershipBackToolbar;

  @NonNull
  public final LinearLayout navigateToWarehouse;

  @NonNull
  public final TextView warehouseLink;

  private FragmentDigitalMembershipBackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessLicenseNotes, @NonNull RecyclerView listOfLicenses,
      @NonNull ImageView locatorIcon, @NonNull CostcoToolbar membershipBackToolbar,
      @NonNull LinearLayout navigateToWarehouse, @NonNull TextView warehouseLink) {
    this.rootView = rootView;
    this.businessLicenseNotes = businessLicenseNotes;
    this.listOfLicenses = listOfLicenses;
    this.locatorIcon = locatorIcon;
    this.membershipBackToolbar = membershipBackToolbar;
    this.navigateToWarehouse = navigateToWarehouse;
    this.warehouseLink = warehouseLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalMembershipBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalMembershipBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent; attaching, if
    // asked, happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_digital_membership_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalMembershipBackBinding bind(@NonNull View rootView) {
    int id;
    // A break exits this block with id still holding the failed lookup; if locator_icon is
    // missing, id is R.id.locator_icon and the three views after it are never searched.
    missingId: {
      id = R.id.business_license_notes;
      TextView businessLicenseNotes = ViewBindings.findChildViewById(rootView, id);
      if (businessLicenseNotes == null) {
        break missingId;
      }

      id = R.id.list_of_licenses;
      RecyclerView listOfLicenses = ViewBindings.findChildViewById(rootView, id);
      if (listOfLicenses == null) {
        break missingId;
      }

      id = R.id.locator_icon;
      ImageView locatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (locatorIcon == null) {
        break missingId;
      }

      id = R.id.membership_back_toolbar;
      // The lookup is generic, so the found view is assigned straight to the toolbar type; a view
      // with this id of another type fails here with ClassCastException.
      CostcoToolbar membershipBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (membershipBackToolbar == null) {
        break missingId;
      }

      id = R.id.navigate_to_warehouse;
      LinearLayout navigateToWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (navigateToWarehouse == null) {
        break missingId;
      }

      id = R.id.warehouse_link;
      TextView warehouseLink = ViewBindings.findChildViewById(rootView, id);
      if (warehouseLink == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; getRoot returns this same object.
      return new FragmentDigitalMembershipBackBinding((LinearLayout) rootView, businessLicenseNotes,
          listOfLicenses, locatorIcon, membershipBackToolbar, navigateToWarehouse, warehouseLink);
    }
    // The message carries the full resource name, for example
    // com.eldalix.app.android:id/warehouse_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
