/*
 * Holds typed references for the view_more_menu layout: a marketing image, a RecyclerView, a
 * section divider and a section title inside a LinearLayout root. Inflation and binding share one
 * path: each inflate overload produces the root view and calls bind. bind looks up all four
 * children by ID in field order and throws on the first one absent, so a returned binding has
 * every field non-null.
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

public final class ViewMoreMenuBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreMenuMarketingEspot;

  /**
   * The list view inside the layout; the binding only holds the reference and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView moreMenuRecyclerView;

  @NonNull
  public final View moreMenuSectionDivider;

  @NonNull
  public final TextView moreMenuSectionTitle;

  private ViewMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moreMenuMarketingEspot, @NonNull RecyclerView moreMenuRecyclerView,
      @NonNull View moreMenuSectionDivider, @NonNull TextView moreMenuSectionTitle) {
    this.rootView = rootView;
    this.moreMenuMarketingEspot = moreMenuMarketingEspot;
    this.moreMenuRecyclerView = moreMenuRecyclerView;
    this.moreMenuSectionDivider = moreMenuSectionDivider;
    this.moreMenuSectionTitle = moreMenuSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // parent still supplies layout parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.view_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup so that leaving the labelled block early leaves it on the failing ID;
    // with the recycler view and the title both absent, the message names more_menu_recycler_view
    // because it is checked first.
    int id;
    missingId: {
      id = R.id.more_menu_marketing_espot;
      ImageView moreMenuMarketingEspot = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuMarketingEspot == null) {
        break missingId;
      }

      id = R.id.more_menu_recycler_view;
      // The target type is inferred from the variable, so a view with this ID that is not a
      // RecyclerView throws ClassCastException instead of reaching the null check.
      RecyclerView moreMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.more_menu_section_divider;
      View moreMenuSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuSectionDivider == null) {
        break missingId;
      }

      id = R.id.more_menu_section_title;
      TextView moreMenuSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuSectionTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the LinearLayout cast of the root is the
      // final check.
      return new ViewMoreMenuBinding((LinearLayout) rootView, moreMenuMarketingEspot,
          moreMenuRecyclerView, moreMenuSectionDivider, moreMenuSectionTitle);
    }
    // The full resource name of the failing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
