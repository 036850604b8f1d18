/*
 * Wraps the shopping-context screen layout in a typed holder. Both inflate overloads build the
 * view tree from R.layout.fragment_shopping_context and then call bind. bind looks up every
 * required child by its resource ID and passes all of them to the private constructor, so any
 * instance it returns has every public field filled. The no-internet section is exposed through
 * its own FragmentNoConnectionBinding instead of as a raw view. If any ID is missing, bind throws
 * a NullPointerException that names the resource, so a partly filled binding is never returned.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoAncillaryToolbar;
import com.eldalix.app.android.ui.shoppingcontext.ShoppingContextBottomNavigationView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentShoppingContextBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the passed view to FrameLayout, so a layout
   * whose root is another type fails with ClassCastException, but only after every child lookup
   * has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CostcoAncillaryToolbar ancillaryServiceHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final ComposeView navHeader;

  /**
   * Nested binding for the included no-connection layout. bind finds its root by ID and wraps it
   * with FragmentNoConnectionBinding.bind, so this binding's own child lookups run as part of this
   * one's bind.
   */
  @NonNull
  public final FragmentNoConnectionBinding noInternetConnection;

  @NonNull
  public final ScrollView noInternetContainer;

  @NonNull
  public final ConstraintLayout oldHeader;

  @NonNull
  public final ImageView shoppingContextBackButton;

  @NonNull
  public final ImageView shoppingContextCloseButton;

  @NonNull
  public final ConstraintLayout shoppingContextLayout;

  @NonNull
  public final ShoppingContextBottomNavigationView shoppingContextNavigationBottomBar;

  @NonNull
  public final ProgressBar shoppingContextProgressBar;

  @NonNull
  public final TextView shoppingContextTitle;

  @NonNull
  public final MaterialToolbar shoppingContextToolbar;

  @NonNull
  public final WebView shoppingContextWebView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  /**
   * Private so that bind is the only way to create an instance, which keeps the all-present
   * guarantee on the public fields.
   */
  private FragmentShoppingContextBinding(@NonNull FrameLayout rootView,
      @NonNull CostcoAncillaryToolbar ancillaryServiceHeader, @NonNull View divider,
      @NonNull LinearLayout mainLinearLayout, @NonNull ComposeView navHeader,
      @NonNull FragmentNoConnectionBinding noInternetConnection,
      @NonNull ScrollView noInternetContainer, @NonNull ConstraintLayout oldHeader,
      @NonNull ImageView shoppingContextBackButton, @NonNull ImageView shoppingContextCloseButton,
      @NonNull ConstraintLayout shoppingContextLayout,
      @NonNull ShoppingContextBottomNavigationView shoppingContextNavigationBottomBar,
      @NonNull ProgressBar shoppingContextProgressBar, @NonNull TextView shoppingContextTitle,
      @NonNull MaterialToolbar shoppingContextToolbar, @NonNull WebView shoppingContextWebView,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout) {
    this.rootView = rootView;
    this.ancillaryServiceHeader = ancillaryServiceHeader;
    this.divider = divider;
    this.mainLinearLayout = mainLinearLayout;
    this.navHeader = navHeader;
    this.noInternetConnection = noInternetConnection;
    this.noInternetContainer = noInternetContainer;
    this.oldHeader = oldHeader;
    this.shoppingContextBackButton = shoppingContextBackButton;
    this.shoppingContextCloseButton = shoppingContextCloseButton;
    this.shoppingContextLayout = shoppingContextLayout;
    this.shoppingContextNavigationBottomBar = shoppingContextNavigationBottomBar;
    this.shoppingContextProgressBar = shoppingContextProgressBar;
    this.shoppingContextTitle = shoppingContextTitle;
    this.shoppingContextToolbar = shoppingContextToolbar;
    this.shoppingContextWebView = shoppingContextWebView;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingContextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that the root is returned rather than the parent. The
    // parent still supplies the root's layout params, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_shopping_context, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingContextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this labelled
    // block with id still holding that ID, which skips the return and reaches the throw. When
    // several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.ancillary_service_header;
      // findChildViewById searches the descendants of rootView for the given ID and returns null
      // when none match, which is what triggers the break.
      CostcoAncillaryToolbar ancillaryServiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (ancillaryServiceHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.no_internet_connection;
      // Looked up as a plain View because only its nested binding is kept.
      View noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }
      // This nested bind can throw on its own if the included layout lacks one of its required
      // children, even though this outer lookup succeeded.
      FragmentNoConnectionBinding binding_noInternetConnection = FragmentNoConnectionBinding.bind(noInternetConnection);

      id = R.id.no_internet_container;
      ScrollView noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      id = R.id.old_header;
      ConstraintLayout oldHeader = ViewBindings.findChildViewById(rootView, id);
      if (oldHeader == null) {
        break missingId;
      }

      id = R.id.shopping_context_back_button;
      ImageView shoppingContextBackButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextBackButton == null) {
        break missingId;
      }

      id = R.id.shopping_context_close_button;
      ImageView shoppingContextCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextCloseButton == null) {
        break missingId;
      }

      id = R.id.shopping_context_layout;
      ConstraintLayout shoppingContextLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextLayout == null) {
        break missingId;
      }

      id = R.id.shopping_context_navigation_bottom_bar;
      ShoppingContextBottomNavigationView shoppingContextNavigationBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextNavigationBottomBar == null) {
        break missingId;
      }

      id = R.id.shopping_context_progress_bar;
      ProgressBar shoppingContextProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextProgressBar == null) {
        break missingId;
      }

      id = R.id.shopping_context_title;
      TextView shoppingContextTitle = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextTitle == null) {
        break missingId;
      }

      id = R.id.shopping_context_toolbar;
      MaterialToolbar shoppingContextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextToolbar == null) {
        break missingId;
      }

      id = R.id.shopping_context_web_view;
      WebView shoppingContextWebView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContextWebView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen child lookups have succeeded. The root cast happens here,
      // after those lookups.
      return new FragmentShoppingContextBinding((FrameLayout) rootView, ancillaryServiceHeader,
          divider, mainLinearLayout, navHeader, binding_noInternetConnection, noInternetContainer,
          oldHeader, shoppingContextBackButton, shoppingContextCloseButton, shoppingContextLayout,
          shoppingContextNavigationBottomBar, shoppingContextProgressBar, shoppingContextTitle,
          shoppingContextToolbar, shoppingContextWebView, swipeToRefreshLayout);
    }
    // getResourceName gives the full resource name in package:type/entry form. For example, a
    // missing divider yields "Missing required view with ID: " followed by the package name and
    // ":id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
