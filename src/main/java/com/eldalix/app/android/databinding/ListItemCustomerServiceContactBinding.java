/*
 * Binds a customer service contact row: a LinearLayout root holding an icon, an info text and a
 * title text, the two texts being FontTextView widgets. inflate creates the row detached or added
 * to a parent and hands it to bind, which resolves the three children by id in the order icon,
 * info, title. The first child that cannot be found stops binding and is reported by its resource
 * name in a NullPointerException.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ListItemCustomerServiceContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final ImageView viewCustomerServiceContactIcon;

  @NonNull
  public final FontTextView viewCustomerServiceContactInfo;

  @NonNull
  public final FontTextView viewCustomerServiceContactTitle;

  private ListItemCustomerServiceContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearMain, @NonNull ImageView viewCustomerServiceContactIcon,
      @NonNull FontTextView viewCustomerServiceContactInfo,
      @NonNull FontTextView viewCustomerServiceContactTitle) {
    this.rootView = rootView;
    this.linearMain = linearMain;
    this.viewCustomerServiceContactIcon = viewCustomerServiceContactIcon;
    this.viewCustomerServiceContactInfo = viewCustomerServiceContactInfo;
    this.viewCustomerServiceContactTitle = viewCustomerServiceContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerServiceContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerServiceContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.list_item_customer_service_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerServiceContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout linearMain = (LinearLayout) rootView;

      id = R.id.view_customerService_contactIcon;
      ImageView viewCustomerServiceContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerServiceContactIcon == null) {
        break missingId;
      }

      id = R.id.view_customerService_contactInfo;
      FontTextView viewCustomerServiceContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerServiceContactInfo == null) {
        break missingId;
      }

      id = R.id.view_customerService_contactTitle;
      FontTextView viewCustomerServiceContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerServiceContactTitle == null) {
        break missingId;
      }

      // All three children were found, so the binding is built with the root passed both as the
      // root and as linearMain.
      return new ListItemCustomerServiceContactBinding((LinearLayout) rootView, linearMain,
          viewCustomerServiceContactIcon, viewCustomerServiceContactInfo,
          viewCustomerServiceContactTitle);
    }
    // id holds whichever lookup failed, for example view_customerService_contactInfo when the icon
    // was found but the info text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
