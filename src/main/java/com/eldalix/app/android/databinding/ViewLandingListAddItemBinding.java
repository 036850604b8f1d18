/*
 * Binds the view_landing_list_add_item layout: a LinearLayout root holding a top container, a
 * BackEnabledEditText input, a dismiss area and its image. Either inflate overload creates the
 * root, optionally attaches it, and passes it to bind. bind resolves all four children by id in a
 * fixed order. Binding fails with a NullPointerException naming the first id not found, or with a
 * ClassCastException if the root is not a LinearLayout. The fields are final, so one binding stays
 * tied to one inflated view.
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
import com.eldalix.app.android.ui.saving.shoppinglist.BackEnabledEditText;

public final class ViewLandingListAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismissViewImage;

  @NonNull
  public final LinearLayout newOrEditDismissView;

  @NonNull
  public final BackEnabledEditText newOrEditInput;

  @NonNull
  public final LinearLayout topContainer;

  private ViewLandingListAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dismissViewImage, @NonNull LinearLayout newOrEditDismissView,
      @NonNull BackEnabledEditText newOrEditInput, @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.dismissViewImage = dismissViewImage;
    this.newOrEditDismissView = newOrEditDismissView;
    this.newOrEditInput = newOrEditInput;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandingListAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandingListAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root rather than parent. The addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_landing_list_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandingListAddItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run dismiss image, dismiss view, input, then top container. id holds the last one
    // tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.dismiss_view_image;
      ImageView dismissViewImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissViewImage == null) {
        break missingId;
      }

      id = R.id.new_or_edit_dismiss_view;
      LinearLayout newOrEditDismissView = ViewBindings.findChildViewById(rootView, id);
      if (newOrEditDismissView == null) {
        break missingId;
      }

      id = R.id.new_or_edit_input;
      BackEnabledEditText newOrEditInput = ViewBindings.findChildViewById(rootView, id);
      if (newOrEditInput == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ViewLandingListAddItemBinding((LinearLayout) rootView, dismissViewImage,
          newOrEditDismissView, newOrEditInput, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
