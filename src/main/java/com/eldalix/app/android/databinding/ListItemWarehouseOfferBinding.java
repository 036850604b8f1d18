/*
 * Binds one warehouse-offer row whose FrameLayout root is also the row's outer container, holding
 * a clip-hint button and text, a clipped icon, a clipping-animation image, nested content
 * containers, a divider and a CouponListDataWebView. Both inflate overloads end in bind, which
 * fills nine fields in declared order and throws naming the first required child it cannot find.
 * Because the container is the root itself, getRoot and listItemWarehouseOfferContainer return the
 * same object.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.offers.CouponListDataWebView;
import com.raizlabs.widget.FontTextView;

public final class ListItemWarehouseOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView listItemWarehouseOfferClipHintButton;

  @NonNull
  public final FontTextView listItemWarehouseOfferClipHintText;

  @NonNull
  public final LinearLayout listItemWarehouseOfferClippedIcon;

  @NonNull
  public final ImageView listItemWarehouseOfferClippingAnimation;

  /**
   * Not looked up by id: it holds the root view, so layout params or visibility set on it act on
   * the whole row.
   */
  @NonNull
  public final FrameLayout listItemWarehouseOfferContainer;

  @NonNull
  public final FrameLayout listItemWarehouseOfferContainerVisibleContents;

  @NonNull
  public final LinearLayout listItemWarehouseOfferContentContainer;

  @NonNull
  public final View listItemWarehouseOfferDivider;

  /**
   * Typed as the app's own CouponListDataWebView, so the layout must declare that class under this
   * id for the cast in bind to succeed.
   */
  @NonNull
  public final CouponListDataWebView listItemWarehouseOfferSummaryWebView;

  private ListItemWarehouseOfferBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView listItemWarehouseOfferClipHintButton,
      @NonNull FontTextView listItemWarehouseOfferClipHintText,
      @NonNull LinearLayout listItemWarehouseOfferClippedIcon,
      @NonNull ImageView listItemWarehouseOfferClippingAnimation,
      @NonNull FrameLayout listItemWarehouseOfferContainer,
      @NonNull FrameLayout listItemWarehouseOfferContainerVisibleContents,
      @NonNull LinearLayout listItemWarehouseOfferContentContainer,
      @NonNull View listItemWarehouseOfferDivider,
      @NonNull CouponListDataWebView listItemWarehouseOfferSummaryWebView) {
    this.rootView = rootView;
    this.listItemWarehouseOfferClipHintButton = listItemWarehouseOfferClipHintButton;
    this.listItemWarehouseOfferClipHintText = listItemWarehouseOfferClipHintText;
    this.listItemWarehouseOfferClippedIcon = listItemWarehouseOfferClippedIcon;
    this.listItemWarehouseOfferClippingAnimation = listItemWarehouseOfferClippingAnimation;
    this.listItemWarehouseOfferContainer = listItemWarehouseOfferContainer;
    this.listItemWarehouseOfferContainerVisibleContents = listItemWarehouseOfferContainerVisibleContents;
    this.listItemWarehouseOfferContentContainer = listItemWarehouseOfferContentContainer;
    this.listItemWarehouseOfferDivider = listItemWarehouseOfferDivider;
    this.listItemWarehouseOfferSummaryWebView = listItemWarehouseOfferSummaryWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWarehouseOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the row gets no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWarehouseOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root that bind expects; a true
    // attachToParent is honoured by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_warehouse_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWarehouseOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every lookup sets id before searching so a break from this block carries the failing id; the
    // first null ends the search, so only the views checked before it are known to exist when the
    // exception fires.
    missingId: {
      id = R.id.list_item_warehouse_offer_clip_hint_button;
      // findChildViewById searches only below the root, which is why the container, being the
      // root, is taken directly further down rather than by its id.
      ImageView listItemWarehouseOfferClipHintButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferClipHintButton == null) {
        break missingId;
      }

      id = R.id.list_item_warehouse_offer_clip_hint_text;
      FontTextView listItemWarehouseOfferClipHintText = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferClipHintText == null) {
        break missingId;
      }

      id = R.id.list_item_warehouse_offer_clippedIcon;
      LinearLayout listItemWarehouseOfferClippedIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferClippedIcon == null) {
        break missingId;
      }

      id = R.id.list_item_warehouse_offer_clippingAnimation;
      ImageView listItemWarehouseOfferClippingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferClippingAnimation == null) {
        break missingId;
      }

      // The container is the root view itself.
      FrameLayout listItemWarehouseOfferContainer = (FrameLayout) rootView;

      // The root cast just above runs before these last four lookups, so a root that is not a
      // FrameLayout throws ClassCastException there even if later children are also missing.
      id = R.id.list_item_warehouse_offer_container_visibleContents;
      FrameLayout listItemWarehouseOfferContainerVisibleContents = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferContainerVisibleContents == null) {
        break missingId;
      }

      id = R.id.list_item_warehouse_offer_contentContainer;
      LinearLayout listItemWarehouseOfferContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferContentContainer == null) {
        break missingId;
      }

      id = R.id.list_item_warehouse_offer_divider;
      View listItemWarehouseOfferDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferDivider == null) {
        break missingId;
      }

      id = R.id.list_item_warehouse_offer_summaryWebView;
      CouponListDataWebView listItemWarehouseOfferSummaryWebView = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseOfferSummaryWebView == null) {
        break missingId;
      }

      // This root cast repeats the one made for the container; both yield the same FrameLayout
      // reference.
      return new ListItemWarehouseOfferBinding((FrameLayout) rootView,
          listItemWarehouseOfferClipHintButton, listItemWarehouseOfferClipHintText,
          listItemWarehouseOfferClippedIcon, listItemWarehouseOfferClippingAnimation,
          listItemWarehouseOfferContainer, listItemWarehouseOfferContainerVisibleContents,
          listItemWarehouseOfferContentContainer, listItemWarehouseOfferDivider,
          listItemWarehouseOfferSummaryWebView);
    }
    // Reached only after a break; getResourceName maps the stored id to its full resource name for
    // the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
