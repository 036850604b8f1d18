/*
 * Holds typed references to the eight views of the view_warehouse_offers_cover_image layout, whose
 * root is a RelativeLayout. Both inflate overloads inflate that layout and then hand the root to
 * bind, and callers with an already inflated view can call bind directly. bind looks up each child
 * by id in a fixed order and builds a holder only when every lookup succeeds. The first id that is
 * not found is turned into its resource name and thrown in a NullPointerException, so no partly
 * filled holder is ever returned.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

public final class ViewWarehouseOffersCoverImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of another class
   * fails with ClassCastException before this field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is non-null by construction, because the constructor is
   * private and only bind calls it, after all lookups succeeded.
   */
  @NonNull
  public final ImageView viewWarehouseOffersCoverImageBackgroundImage;

  @NonNull
  public final FontButton viewWarehouseOffersCoverImageBrowseCouponBook;

  @NonNull
  public final LinearLayout viewWarehouseOffersCoverImageContentContainer;

  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageDaysRemaining;

  @NonNull
  public final View viewWarehouseOffersCoverImageDivider;

  @NonNull
  public final ImageView viewWarehouseOffersCoverImageForegroundImage;

  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageOffersValidText;

  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageTitle;

  private ViewWarehouseOffersCoverImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewWarehouseOffersCoverImageBackgroundImage,
      @NonNull FontButton viewWarehouseOffersCoverImageBrowseCouponBook,
      @NonNull LinearLayout viewWarehouseOffersCoverImageContentContainer,
      @NonNull FontTextView viewWarehouseOffersCoverImageDaysRemaining,
      @NonNull View viewWarehouseOffersCoverImageDivider,
      @NonNull ImageView viewWarehouseOffersCoverImageForegroundImage,
      @NonNull FontTextView viewWarehouseOffersCoverImageOffersValidText,
      @NonNull FontTextView viewWarehouseOffersCoverImageTitle) {
    this.rootView = rootView;
    this.viewWarehouseOffersCoverImageBackgroundImage = viewWarehouseOffersCoverImageBackgroundImage;
    this.viewWarehouseOffersCoverImageBrowseCouponBook = viewWarehouseOffersCoverImageBrowseCouponBook;
    this.viewWarehouseOffersCoverImageContentContainer = viewWarehouseOffersCoverImageContentContainer;
    this.viewWarehouseOffersCoverImageDaysRemaining = viewWarehouseOffersCoverImageDaysRemaining;
    this.viewWarehouseOffersCoverImageDivider = viewWarehouseOffersCoverImageDivider;
    this.viewWarehouseOffersCoverImageForegroundImage = viewWarehouseOffersCoverImageForegroundImage;
    this.viewWarehouseOffersCoverImageOffersValidText = viewWarehouseOffersCoverImageOffersValidText;
    this.viewWarehouseOffersCoverImageTitle = viewWarehouseOffersCoverImageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarehouseOffersCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWarehouseOffersCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted, so the inflater returns the
    // inflated root rather than the parent; the parent still supplies layout params, and the view
    // is added explicitly below.
    View root = inflater.inflate(R.layout.view_warehouse_offers_cover_image, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWarehouseOffersCoverImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, which skips the return and reaches the throw after the block.
    missingId: {
      id = R.id.view_warehouse_offers_cover_image_backgroundImage;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // type, so a view of another class carrying this id fails with ClassCastException.
      ImageView viewWarehouseOffersCoverImageBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageBackgroundImage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_browseCouponBook;
      FontButton viewWarehouseOffersCoverImageBrowseCouponBook = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageBrowseCouponBook == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_contentContainer;
      LinearLayout viewWarehouseOffersCoverImageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageContentContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_daysRemaining;
      FontTextView viewWarehouseOffersCoverImageDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageDaysRemaining == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_divider;
      View viewWarehouseOffersCoverImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageDivider == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_foregroundImage;
      ImageView viewWarehouseOffersCoverImageForegroundImage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageForegroundImage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_offersValidText;
      FontTextView viewWarehouseOffersCoverImageOffersValidText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageOffersValidText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_title;
      FontTextView viewWarehouseOffersCoverImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageTitle == null) {
        break missingId;
      }

      // The root passed to bind is cast to RelativeLayout here, the root type of this layout.
      return new ViewWarehouseOffersCoverImageBinding((RelativeLayout) rootView,
          viewWarehouseOffersCoverImageBackgroundImage, viewWarehouseOffersCoverImageBrowseCouponBook,
          viewWarehouseOffersCoverImageContentContainer, viewWarehouseOffersCoverImageDaysRemaining,
          viewWarehouseOffersCoverImageDivider, viewWarehouseOffersCoverImageForegroundImage,
          viewWarehouseOffersCoverImageOffersValidText, viewWarehouseOffersCoverImageTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
