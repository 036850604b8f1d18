/*
 * Binds the customer service main screen, a ScrollView root holding three LinearLayout rows and
 * several FontTextView labels. inflate builds the tree from the layout and passes it to bind,
 * which looks up each required child by id in a fixed order inside a labeled block. The first
 * lookup that returns null breaks out of the block, and its id is turned into a resource name for
 * the thrown NullPointerException. Only when every lookup succeeds is the binding constructed.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class FragmentCustomerServiceMainBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot; bind sets it to the same object as
   * fragmentCustomerServiceView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout fragmentCustomerServiceContactUs;

  @NonNull
  public final FontTextView fragmentCustomerServiceContactUsText;

  @NonNull
  public final FontTextView fragmentCustomerServiceGeneralInfoText;

  @NonNull
  public final LinearLayout fragmentCustomerServiceMywarehouse;

  @NonNull
  public final FontTextView fragmentCustomerServiceMywarehouseText;

  /**
   * Not found by id: it is the root view itself, so it and rootView always refer to one object.
   */
  @NonNull
  public final ScrollView fragmentCustomerServiceView;

  @NonNull
  public final FontTextView fragmentCustomerServiceWarehouseName;

  @NonNull
  public final LinearLayout fragmentCustomerServiceWebsite;

  @NonNull
  public final FontTextView fragmentCustomerServiceWebsiteLabel;

  @NonNull
  public final FontTextView fragmentCustomerServiceWebsiteLabelText;

  private FragmentCustomerServiceMainBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout fragmentCustomerServiceContactUs,
      @NonNull FontTextView fragmentCustomerServiceContactUsText,
      @NonNull FontTextView fragmentCustomerServiceGeneralInfoText,
      @NonNull LinearLayout fragmentCustomerServiceMywarehouse,
      @NonNull FontTextView fragmentCustomerServiceMywarehouseText,
      @NonNull ScrollView fragmentCustomerServiceView,
      @NonNull FontTextView fragmentCustomerServiceWarehouseName,
      @NonNull LinearLayout fragmentCustomerServiceWebsite,
      @NonNull FontTextView fragmentCustomerServiceWebsiteLabel,
      @NonNull FontTextView fragmentCustomerServiceWebsiteLabelText) {
    this.rootView = rootView;
    this.fragmentCustomerServiceContactUs = fragmentCustomerServiceContactUs;
    this.fragmentCustomerServiceContactUsText = fragmentCustomerServiceContactUsText;
    this.fragmentCustomerServiceGeneralInfoText = fragmentCustomerServiceGeneralInfoText;
    this.fragmentCustomerServiceMywarehouse = fragmentCustomerServiceMywarehouse;
    this.fragmentCustomerServiceMywarehouseText = fragmentCustomerServiceMywarehouseText;
    this.fragmentCustomerServiceView = fragmentCustomerServiceView;
    this.fragmentCustomerServiceWarehouseName = fragmentCustomerServiceWarehouseName;
    this.fragmentCustomerServiceWebsite = fragmentCustomerServiceWebsite;
    this.fragmentCustomerServiceWebsiteLabel = fragmentCustomerServiceWebsiteLabel;
    this.fragmentCustomerServiceWebsiteLabelText = fragmentCustomerServiceWebsiteLabelText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params from the
    // parent while leaving the choice to attach to the caller.
    View root = inflater.inflate(R.layout.fragment_customer_service_main, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss, so when several views are absent only
    // the first is reported; with both contactUs_text and website missing, the exception names
    // contactUs_text.
    missingId: {
      id = R.id.fragment_customerService_contactUs;
      LinearLayout fragmentCustomerServiceContactUs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceContactUs == null) {
        break missingId;
      }

      id = R.id.fragment_customerService_contactUs_text;
      FontTextView fragmentCustomerServiceContactUsText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceContactUsText == null) {
        break missingId;
      }

      id = R.id.fragment_customerService_general_info_text;
      FontTextView fragmentCustomerServiceGeneralInfoText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceGeneralInfoText == null) {
        break missingId;
      }

      id = R.id.fragment_customerService_mywarehouse;
      LinearLayout fragmentCustomerServiceMywarehouse = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceMywarehouse == null) {
        break missingId;
      }

      id = R.id.fragment_customerService_mywarehouse_text;
      FontTextView fragmentCustomerServiceMywarehouseText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceMywarehouseText == null) {
        break missingId;
      }

      // The root needs no lookup, so this step never breaks out of the block; because the cast
      // sits between lookups, a root that is not a ScrollView fails with ClassCastException before
      // warehouseName or any later view is searched.
      ScrollView fragmentCustomerServiceView = (ScrollView) rootView;

      id = R.id.fragment_customerService_warehouseName;
      FontTextView fragmentCustomerServiceWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceWarehouseName == null) {
        break missingId;
      }

      id = R.id.fragment_customerService_website;
      LinearLayout fragmentCustomerServiceWebsite = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceWebsite == null) {
        break missingId;
      }

      id = R.id.fragment_customerService_website_label;
      FontTextView fragmentCustomerServiceWebsiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceWebsiteLabel == null) {
        break missingId;
      }

      id = R.id.fragment_customerService_website_label_text;
      FontTextView fragmentCustomerServiceWebsiteLabelText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomerServiceWebsiteLabelText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every field of the binding
      // is set.
      return new FragmentCustomerServiceMainBinding((ScrollView) rootView,
          fragmentCustomerServiceContactUs, fragmentCustomerServiceContactUsText,
          fragmentCustomerServiceGeneralInfoText, fragmentCustomerServiceMywarehouse,
          fragmentCustomerServiceMywarehouseText, fragmentCustomerServiceView,
          fragmentCustomerServiceWarehouseName, fragmentCustomerServiceWebsite,
          fragmentCustomerServiceWebsiteLabel, fragmentCustomerServiceWebsiteLabelText);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.eldalix.app.android:id/fragment_customerService_website.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
