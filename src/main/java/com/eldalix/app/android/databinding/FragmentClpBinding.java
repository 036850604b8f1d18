/*
 * Wraps fragment_clp in a view binding. It exposes three ComposeViews from under a
 * ConstraintLayout root: the native category landing page container, the nav header and the
 * warehouse selector container. inflate inflates without attaching, optionally adds the root to
 * parent, and hands it to bind. bind finds each ComposeView by id in a fixed order and throws on
 * the first one that is missing.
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

public final class FragmentClpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView nativeCategoryLandingPageContainer;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView warehouseSelectorContainer;

  private FragmentClpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView nativeCategoryLandingPageContainer, @NonNull ComposeView navHeader,
      @NonNull ComposeView warehouseSelectorContainer) {
    this.rootView = rootView;
    this.nativeCategoryLandingPageContainer = nativeCategoryLandingPageContainer;
    this.navHeader = navHeader;
    this.warehouseSelectorContainer = warehouseSelectorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters, while any attach is done by
    // addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClpBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported: if both nav_header and
    // warehouse_selector_container are absent, id stops at R.id.nav_header.
    missingId: {
      id = R.id.native_category_landing_page_container;
      ComposeView nativeCategoryLandingPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeCategoryLandingPageContainer == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentClpBinding((ConstraintLayout) rootView, nativeCategoryLandingPageContainer,
          navHeader, warehouseSelectorContainer);
    }
    // The id left by the break is turned into its resource name, so the message names exactly the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
