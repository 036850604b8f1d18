/*
 * Wraps the product detail landing layout, a ConstraintLayout root holding three ComposeView
 * hosts, so callers reach those views through typed fields. Both inflate overloads end in bind,
 * which can also be called on a view inflated elsewhere. bind looks up each required child in a
 * fixed order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentProductDetailLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView nativeProductDetailLandingPageContainer;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView warehouseSelectorContainer;

  /**
   * Private so that every instance comes from bind, which has already checked each view for null.
   */
  private FragmentProductDetailLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView nativeProductDetailLandingPageContainer, @NonNull ComposeView navHeader,
      @NonNull ComposeView warehouseSelectorContainer) {
    this.rootView = rootView;
    this.nativeProductDetailLandingPageContainer = nativeProductDetailLandingPageContainer;
    this.navHeader = navHeader;
    this.warehouseSelectorContainer = warehouseSelectorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters, but inflation never attaches, because an attached
    // inflation returns the parent instead of the new root that bind must receive; the root is
    // added by hand afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_product_detail_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailLandingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup leaves this block on its first miss, so id still holds the failing id; if
    // nav_header is absent, the message names nav_header even though the first container was
    // found.
    missingId: {
      id = R.id.native_product_detail_landing_page_container;
      ComposeView nativeProductDetailLandingPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeProductDetailLandingPageContainer == null) {
        break missingId;
      }

      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.warehouse_selector_container;
      ComposeView warehouseSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSelectorContainer == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type raises ClassCastException
      // here.
      return new FragmentProductDetailLandingBinding((ConstraintLayout) rootView,
          nativeProductDetailLandingPageContainer, navHeader, warehouseSelectorContainer);
    }
    // The numeric id of the failed lookup becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
