/*
 * Holds typed references to the twelve views of the view_warehouse_offers_cover_image_fragment
 * layout, whose root is a FrameLayout. Both inflate overloads inflate that layout and pass its
 * root to bind, which can also be called on a view that was inflated elsewhere. bind finds each
 * child by id in a fixed order and builds the holder only after all twelve are found. The first
 * missing id becomes a NullPointerException that names the resource, so callers never get a holder
 * with a null field. The fields are final and are set once, in the private constructor.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ViewWarehouseOffersCoverImageFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so binding a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The badge, the button and the FrameLayout container that share this prefix are each looked up
   * from the root, not from the container, so moving one of them elsewhere in the layout still
   * binds as long as the id is unique.
   */
  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageBrowseByBookBadge;

  @NonNull
  public final FontButton viewWarehouseOffersCoverImageBrowseByBookButton;

  @NonNull
  public final FrameLayout viewWarehouseOffersCoverImageBrowseByBookContainer;

  /**
   * Several ids here, such as daysRemaining, foregroundImage, offersValidText and title, are the
   * same ids the cover image layout binds; each holder searches only its own root, so the two do
   * not clash.
   */
  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageDaysRemaining;

  @NonNull
  public final ImageView viewWarehouseOffersCoverImageForegroundImage;

  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageInfoButton;

  @NonNull
  public final ImageView viewWarehouseOffersCoverImageMainImage;

  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageOffersValidText;

  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageSavingsInsideText;

  /**
   * The RelativeLayout and LinearLayout text containers are bound like any other view, so code can
   * change their visibility or layout without a separate lookup.
   */
  @NonNull
  public final RelativeLayout viewWarehouseOffersCoverImageTextContainer;

  @NonNull
  public final LinearLayout viewWarehouseOffersCoverImageTextLayout;

  @NonNull
  public final FontTextView viewWarehouseOffersCoverImageTitle;

  /**
   * Arguments must follow the field order exactly; many share the type FontTextView, so swapping
   * two of them still compiles but binds the wrong view.
   */
  private ViewWarehouseOffersCoverImageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView viewWarehouseOffersCoverImageBrowseByBookBadge,
      @NonNull FontButton viewWarehouseOffersCoverImageBrowseByBookButton,
      @NonNull FrameLayout viewWarehouseOffersCoverImageBrowseByBookContainer,
      @NonNull FontTextView viewWarehouseOffersCoverImageDaysRemaining,
      @NonNull ImageView viewWarehouseOffersCoverImageForegroundImage,
      @NonNull FontTextView viewWarehouseOffersCoverImageInfoButton,
      @NonNull ImageView viewWarehouseOffersCoverImageMainImage,
      @NonNull FontTextView viewWarehouseOffersCoverImageOffersValidText,
      @NonNull FontTextView viewWarehouseOffersCoverImageSavingsInsideText,
      @NonNull RelativeLayout viewWarehouseOffersCoverImageTextContainer,
      @NonNull LinearLayout viewWarehouseOffersCoverImageTextLayout,
      @NonNull FontTextView viewWarehouseOffersCoverImageTitle) {
    this.rootView = rootView;
    this.viewWarehouseOffersCoverImageBrowseByBookBadge = viewWarehouseOffersCoverImageBrowseByBookBadge;
    this.viewWarehouseOffersCoverImageBrowseByBookButton = viewWarehouseOffersCoverImageBrowseByBookButton;
    this.viewWarehouseOffersCoverImageBrowseByBookContainer = viewWarehouseOffersCoverImageBrowseByBookContainer;
    this.viewWarehouseOffersCoverImageDaysRemaining = viewWarehouseOffersCoverImageDaysRemaining;
    this.viewWarehouseOffersCoverImageForegroundImage = viewWarehouseOffersCoverImageForegroundImage;
    this.viewWarehouseOffersCoverImageInfoButton = viewWarehouseOffersCoverImageInfoButton;
    this.viewWarehouseOffersCoverImageMainImage = viewWarehouseOffersCoverImageMainImage;
    this.viewWarehouseOffersCoverImageOffersValidText = viewWarehouseOffersCoverImageOffersValidText;
    this.viewWarehouseOffersCoverImageSavingsInsideText = viewWarehouseOffersCoverImageSavingsInsideText;
    this.viewWarehouseOffersCoverImageTextContainer = viewWarehouseOffersCoverImageTextContainer;
    this.viewWarehouseOffersCoverImageTextLayout = viewWarehouseOffersCoverImageTextLayout;
    this.viewWarehouseOffersCoverImageTitle = viewWarehouseOffersCoverImageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarehouseOffersCoverImageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWarehouseOffersCoverImageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the inflated root, not the parent, is returned;
    // the parent still provides layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_warehouse_offers_cover_image_fragment, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWarehouseOffersCoverImageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id left at the id that was not found;
    // the code after the block uses that id for its message.
    missingId: {
      id = R.id.view_warehouse_offers_cover_image_browseByBookBadge;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // type, so a view of another class with this id fails with ClassCastException.
      FontTextView viewWarehouseOffersCoverImageBrowseByBookBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageBrowseByBookBadge == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_browseByBookButton;
      FontButton viewWarehouseOffersCoverImageBrowseByBookButton = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageBrowseByBookButton == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_browseByBookContainer;
      // This container is itself a FrameLayout, the same class as the root, but it is found by id
      // among the descendants and is a separate view from rootView.
      FrameLayout viewWarehouseOffersCoverImageBrowseByBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageBrowseByBookContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_daysRemaining;
      FontTextView viewWarehouseOffersCoverImageDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageDaysRemaining == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_foregroundImage;
      ImageView viewWarehouseOffersCoverImageForegroundImage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageForegroundImage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_infoButton;
      FontTextView viewWarehouseOffersCoverImageInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageInfoButton == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_mainImage;
      ImageView viewWarehouseOffersCoverImageMainImage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageMainImage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_offersValidText;
      FontTextView viewWarehouseOffersCoverImageOffersValidText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageOffersValidText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_savingsInsideText;
      FontTextView viewWarehouseOffersCoverImageSavingsInsideText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageSavingsInsideText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_textContainer;
      RelativeLayout viewWarehouseOffersCoverImageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageTextContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_textLayout;
      LinearLayout viewWarehouseOffersCoverImageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageTextLayout == null) {
        break missingId;
      }

      id = R.id.view_warehouse_offers_cover_image_title;
      FontTextView viewWarehouseOffersCoverImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseOffersCoverImageTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child has been found.
      return new ViewWarehouseOffersCoverImageFragmentBinding((FrameLayout) rootView,
          viewWarehouseOffersCoverImageBrowseByBookBadge, viewWarehouseOffersCoverImageBrowseByBookButton,
          viewWarehouseOffersCoverImageBrowseByBookContainer, viewWarehouseOffersCoverImageDaysRemaining,
          viewWarehouseOffersCoverImageForegroundImage, viewWarehouseOffersCoverImageInfoButton,
          viewWarehouseOffersCoverImageMainImage, viewWarehouseOffersCoverImageOffersValidText,
          viewWarehouseOffersCoverImageSavingsInsideText, viewWarehouseOffersCoverImageTextContainer,
          viewWarehouseOffersCoverImageTextLayout, viewWarehouseOffersCoverImageTitle);
    }
    // Reached only through a break; getResourceName gives the full resource name of the id that
    // was not found, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
