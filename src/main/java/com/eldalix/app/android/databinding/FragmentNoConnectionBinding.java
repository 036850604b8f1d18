/*
 * Binds fragment_no_connection: a RelativeLayout root holding four TextViews, an ImageView and a
 * Button. The root itself doubles as offlineMainLayout, so that field and getRoot() return the
 * same object. inflate builds the tree without attaching, optionally adds it to parent, and defers
 * to bind. bind checks six children in order and throws a NullPointerException naming the first
 * missing id. A binding is returned only when all six are present.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentNoConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView; bind assigns it from the root without any id
   * lookup.
   */
  @NonNull
  public final RelativeLayout offlineMainLayout;

  @NonNull
  public final TextView viewOffersNoConnectionAvailableDescription;

  @NonNull
  public final TextView viewOffersNoConnectionAvailableTitle;

  @NonNull
  public final TextView viewOffersNoConnectionDescription;

  @NonNull
  public final ImageView viewOffersNoConnectionImage;

  @NonNull
  public final TextView viewOffersNoConnectionText;

  @NonNull
  public final Button viewOffersNoConnectionTryAgainButton;

  /**
   * Private, so every instance comes from bind after all six child lookups have succeeded.
   */
  private FragmentNoConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout offlineMainLayout,
      @NonNull TextView viewOffersNoConnectionAvailableDescription,
      @NonNull TextView viewOffersNoConnectionAvailableTitle,
      @NonNull TextView viewOffersNoConnectionDescription,
      @NonNull ImageView viewOffersNoConnectionImage, @NonNull TextView viewOffersNoConnectionText,
      @NonNull Button viewOffersNoConnectionTryAgainButton) {
    this.rootView = rootView;
    this.offlineMainLayout = offlineMainLayout;
    this.viewOffersNoConnectionAvailableDescription = viewOffersNoConnectionAvailableDescription;
    this.viewOffersNoConnectionAvailableTitle = viewOffersNoConnectionAvailableTitle;
    this.viewOffersNoConnectionDescription = viewOffersNoConnectionDescription;
    this.viewOffersNoConnectionImage = viewOffersNoConnectionImage;
    this.viewOffersNoConnectionText = viewOffersNoConnectionText;
    this.viewOffersNoConnectionTryAgainButton = viewOffersNoConnectionTryAgainButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the caller must attach getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root even when parent is
    // given, which bind depends on because it casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_no_connection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken as offlineMainLayout directly, so it must be a RelativeLayout. This cast
      // runs before any lookup, so a root of another type fails with ClassCastException ahead of
      // any missing-view error.
      RelativeLayout offlineMainLayout = (RelativeLayout) rootView;

      id = R.id.view_offers_no_connection_available_description;
      // Lookups search below the root. The first missing view ends the chain, so later ids are
      // never checked in that call.
      TextView viewOffersNoConnectionAvailableDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoConnectionAvailableDescription == null) {
        break missingId;
      }

      id = R.id.view_offers_no_connection_available_title;
      TextView viewOffersNoConnectionAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoConnectionAvailableTitle == null) {
        break missingId;
      }

      id = R.id.view_offers_no_connection_description;
      TextView viewOffersNoConnectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoConnectionDescription == null) {
        break missingId;
      }

      id = R.id.view_offers_no_connection_image;
      ImageView viewOffersNoConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoConnectionImage == null) {
        break missingId;
      }

      id = R.id.view_offers_no_connection_text;
      TextView viewOffersNoConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoConnectionText == null) {
        break missingId;
      }

      id = R.id.view_offers_no_connection_try_again_button;
      Button viewOffersNoConnectionTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoConnectionTryAgainButton == null) {
        // Leaving the labeled block skips construction; id still names the button that was not
        // found.
        break missingId;
      }

      // rootView is cast again here, yielding the same object already stored as offlineMainLayout.
      return new FragmentNoConnectionBinding((RelativeLayout) rootView, offlineMainLayout,
          viewOffersNoConnectionAvailableDescription, viewOffersNoConnectionAvailableTitle,
          viewOffersNoConnectionDescription, viewOffersNoConnectionImage, viewOffersNoConnectionText,
          viewOffersNoConnectionTryAgainButton);
    }
    // Example: if only the try-again button is absent, the message ends with
    // …:id/view_offers_no_connection_try_again_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
