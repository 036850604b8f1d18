/*
 * Gives typed access to the twelve views in the fragment_warehouse_offer_details layout, and to
 * its LinearLayout root. Both inflate overloads build the view tree and pass its root to bind, and
 * bind is the only caller of the private constructor. bind looks up the views by id in a fixed
 * order and stops at the first one it cannot find, reporting that id by name in a
 * NullPointerException. As a result, a binding that exists always has every field set, and each
 * field is final.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListNavigationPanel;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

public final class FragmentWarehouseOfferDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to LinearLayout, so a root of any other type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentOfferDetailsAppRequiredImageView;

  /**
   * One of two WebViews in this layout; the header WebView below is a separate view with its own
   * id.
   */
  @NonNull
  public final WebView fragmentOfferDetailsBodyWebview;

  @NonNull
  public final FontButton fragmentOfferDetailsClipButton;

  @NonNull
  public final ScrollView fragmentOfferDetailsContentView;

  @NonNull
  public final FontTextView fragmentOfferDetailsExpirationLabel;

  @NonNull
  public final LinearLayout fragmentOfferDetailsExpirationLayout;

  @NonNull
  public final WebView fragmentOfferDetailsHeaderWebview;

  @NonNull
  public final LinearLayout fragmentOfferDetailsMarkerLayout;

  @NonNull
  public final FontButton fragmentOfferDetailsOnlineButton;

  @NonNull
  public final ImageView fragmentOfferDetailsProductImageView;

  @NonNull
  public final ImageView fragmentOfferDetailsStopwatch;

  /**
   * The same id, shopping_list_nav_panel, is also looked up by FragmentWarehouseOffersBinding, so
   * each binding resolves it inside its own root.
   */
  @NonNull
  public final ShoppingListNavigationPanel shoppingListNavPanel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentWarehouseOfferDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentOfferDetailsAppRequiredImageView,
      @NonNull WebView fragmentOfferDetailsBodyWebview,
      @NonNull FontButton fragmentOfferDetailsClipButton,
      @NonNull ScrollView fragmentOfferDetailsContentView,
      @NonNull FontTextView fragmentOfferDetailsExpirationLabel,
      @NonNull LinearLayout fragmentOfferDetailsExpirationLayout,
      @NonNull WebView fragmentOfferDetailsHeaderWebview,
      @NonNull LinearLayout fragmentOfferDetailsMarkerLayout,
      @NonNull FontButton fragmentOfferDetailsOnlineButton,
      @NonNull ImageView fragmentOfferDetailsProductImageView,
      @NonNull ImageView fragmentOfferDetailsStopwatch,
      @NonNull ShoppingListNavigationPanel shoppingListNavPanel) {
    this.rootView = rootView;
    this.fragmentOfferDetailsAppRequiredImageView = fragmentOfferDetailsAppRequiredImageView;
    this.fragmentOfferDetailsBodyWebview = fragmentOfferDetailsBodyWebview;
    this.fragmentOfferDetailsClipButton = fragmentOfferDetailsClipButton;
    this.fragmentOfferDetailsContentView = fragmentOfferDetailsContentView;
    this.fragmentOfferDetailsExpirationLabel = fragmentOfferDetailsExpirationLabel;
    this.fragmentOfferDetailsExpirationLayout = fragmentOfferDetailsExpirationLayout;
    this.fragmentOfferDetailsHeaderWebview = fragmentOfferDetailsHeaderWebview;
    this.fragmentOfferDetailsMarkerLayout = fragmentOfferDetailsMarkerLayout;
    this.fragmentOfferDetailsOnlineButton = fragmentOfferDetailsOnlineButton;
    this.fragmentOfferDetailsProductImageView = fragmentOfferDetailsProductImageView;
    this.fragmentOfferDetailsStopwatch = fragmentOfferDetailsStopwatch;
    this.shoppingListNavPanel = shoppingListNavPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, so callers can attach it or return it as the
    // fragment's content.
    return rootView;
  }

  @NonNull
  public static FragmentWarehouseOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarehouseOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: when attached, LayoutInflater.inflate returns the parent
    // rather than the new root, and bind needs the layout's own root. The parent is still passed
    // so the root gets its layout params.
    View root = inflater.inflate(R.layout.fragment_warehouse_offer_details, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the layout lacks any of the twelve ids; the root has already been added to the
    // parent by then.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its descendants carry every id looked up
   * below.
   */
  @NonNull
  public static FragmentWarehouseOfferDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the error path with id still set to the view that was not found.
    missingId: {
      // The lookup order decides which id is reported. For example, if both clipButton and
      // stopwatch are missing, the error names clipButton, because it is checked earlier.
      id = R.id.fragment_offerDetails_appRequiredImageView;
      ImageView fragmentOfferDetailsAppRequiredImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsAppRequiredImageView == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_bodyWebview;
      WebView fragmentOfferDetailsBodyWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsBodyWebview == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_clipButton;
      FontButton fragmentOfferDetailsClipButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsClipButton == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_contentView;
      ScrollView fragmentOfferDetailsContentView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsContentView == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_expirationLabel;
      FontTextView fragmentOfferDetailsExpirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsExpirationLabel == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_expirationLayout;
      LinearLayout fragmentOfferDetailsExpirationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsExpirationLayout == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_headerWebview;
      WebView fragmentOfferDetailsHeaderWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsHeaderWebview == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_markerLayout;
      LinearLayout fragmentOfferDetailsMarkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsMarkerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_onlineButton;
      FontButton fragmentOfferDetailsOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsOnlineButton == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_productImageView;
      ImageView fragmentOfferDetailsProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsProductImageView == null) {
        break missingId;
      }

      id = R.id.fragment_offerDetails_stopwatch;
      ImageView fragmentOfferDetailsStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetailsStopwatch == null) {
        break missingId;
      }

      id = R.id.shopping_list_nav_panel;
      ShoppingListNavigationPanel shoppingListNavPanel = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListNavPanel == null) {
        break missingId;
      }

      // All twelve lookups succeeded at this point; the root cast is not checked beforehand.
      return new FragmentWarehouseOfferDetailsBinding((LinearLayout) rootView,
          fragmentOfferDetailsAppRequiredImageView, fragmentOfferDetailsBodyWebview,
          fragmentOfferDetailsClipButton, fragmentOfferDetailsContentView,
          fragmentOfferDetailsExpirationLabel, fragmentOfferDetailsExpirationLayout,
          fragmentOfferDetailsHeaderWebview, fragmentOfferDetailsMarkerLayout,
          fragmentOfferDetailsOnlineButton, fragmentOfferDetailsProductImageView,
          fragmentOfferDetailsStopwatch, shoppingListNavPanel);
    }
    // Turns the id into its full resource name, for example
    // "com.eldalix.app.android:id/fragment_offerDetails_stopwatch". An id unknown to these
    // resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind for every missing view; the exception message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
