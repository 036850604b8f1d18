/*
 * Holds typed references to the views of the fragment_shop layout so callers avoid repeated id
 * lookups. The inflate overloads create the layout and hand its root to bind, which finds each
 * required child by id and fails fast when one is absent. The root view must be a ConstraintLayout
 * and is exposed twice, as getRoot() and as shopParentContainer, so both name the same object.
 */
package com.eldalix.app.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.shop.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView clpContent;

  @NonNull
  public final ComposeView clpHeader;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout nativeCategoryLandingPageContainer;

  @NonNull
  public final FragmentContainerView shopFragmentContainerView;

  @NonNull
  public final ConstraintLayout shopParentContainer;

  /**
   * Private, so instances only come from bind, which sets every field to a non-null view.
   */
  private FragmentShopBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView clpContent,
      @NonNull ComposeView clpHeader, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout nativeCategoryLandingPageContainer,
      @NonNull FragmentContainerView shopFragmentContainerView,
      @NonNull ConstraintLayout shopParentContainer) {
    this.rootView = rootView;
    this.clpContent = clpContent;
    this.clpHeader = clpHeader;
    this.composeView = composeView;
    this.nativeCategoryLandingPageContainer = nativeCategoryLandingPageContainer;
    this.shopFragmentContainerView = shopFragmentContainerView;
    this.shopParentContainer = shopParentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater returns the parent rather than the
    // inflated view when attaching, and bind needs the layout's own root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set, for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent the error names the
      // first one, clp_content before clp_header and so on.
      id = R.id.clp_content;
      ComposeView clpContent = ViewBindings.findChildViewById(rootView, id);
      if (clpContent == null) {
        break missingId;
      }

      id = R.id.clp_header;
      ComposeView clpHeader = ViewBindings.findChildViewById(rootView, id);
      if (clpHeader == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.native_category_landing_page_container;
      ConstraintLayout nativeCategoryLandingPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeCategoryLandingPageContainer == null) {
        break missingId;
      }

      id = R.id.shop_fragment_container_view;
      FragmentContainerView shopFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (shopFragmentContainerView == null) {
        break missingId;
      }

      // No lookup is needed here because this is the root itself; the cast throws
      // ClassCastException if the layout's root is another view type.
      ConstraintLayout shopParentContainer = (ConstraintLayout) rootView;

      return new FragmentShopBinding((ConstraintLayout) rootView, clpContent, clpHeader, composeView,
          nativeCategoryLandingPageContainer, shopFragmentContainerView, shopParentContainer);
    }
    // getResourceName gives the package:type/entry form of the id, which reads better in the
    // exception than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
