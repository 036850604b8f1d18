/*
 * Binds a region row whose LinearLayout root holds a radio button and two TextViews, and exposes
 * all three as fields. Both inflate overloads inflate list_item_region and pass the root to bind.
 * bind looks up the children in order and builds the binding only when all three exist; otherwise
 * it throws for the first one that is missing.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ListItemRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton listItemRegionCheck;

  @NonNull
  public final TextView listItemRegionText;

  @NonNull
  public final TextView regionSelectCaProvince;

  private ListItemRegionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton listItemRegionCheck, @NonNull TextView listItemRegionText,
      @NonNull TextView regionSelectCaProvince) {
    this.rootView = rootView;
    this.listItemRegionCheck = listItemRegionCheck;
    this.listItemRegionText = listItemRegionText;
    this.regionSelectCaProvince = regionSelectCaProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The view is attached explicitly and
    // only when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      // The lookup order sets the reported id. If list_item_region_check and
      // region_select_ca_province were both missing, only list_item_region_check would be named.
      id = R.id.list_item_region_check;
      AppCompatRadioButton listItemRegionCheck = ViewBindings.findChildViewById(rootView, id);
      if (listItemRegionCheck == null) {
        break missingId;
      }

      id = R.id.list_item_region_text;
      TextView listItemRegionText = ViewBindings.findChildViewById(rootView, id);
      if (listItemRegionText == null) {
        break missingId;
      }

      id = R.id.region_select_ca_province;
      TextView regionSelectCaProvince = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectCaProvince == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemRegionBinding((LinearLayout) rootView, listItemRegionCheck,
          listItemRegionText, regionSelectCaProvince);
    }
    // getResourceName turns the remembered id into its resource name, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
