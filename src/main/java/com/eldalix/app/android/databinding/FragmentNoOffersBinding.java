/*
 * Binds the fragment_no_offers layout: a LinearLayout root with a close FontButton, two
 * FontTextViews for a header and its text, and an ImageView. inflate inflates without attaching,
 * optionally adds the result to parent, and passes the root to bind. bind resolves the four views
 * in a fixed order and throws a NullPointerException naming the first absent id. Only a complete
 * set produces a binding.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

public final class FragmentNoOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton viewOffersNoneCloseButton;

  @NonNull
  public final FontTextView viewOffersNoneNextStartHeader;

  @NonNull
  public final FontTextView viewOffersNoneNextStartText;

  @NonNull
  public final ImageView viewOffersNoneSavingImage;

  /**
   * Private, so instances are built only by bind, once every view has been found.
   */
  private FragmentNoOffersBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton viewOffersNoneCloseButton,
      @NonNull FontTextView viewOffersNoneNextStartHeader,
      @NonNull FontTextView viewOffersNoneNextStartText,
      @NonNull ImageView viewOffersNoneSavingImage) {
    this.rootView = rootView;
    this.viewOffersNoneCloseButton = viewOffersNoneCloseButton;
    this.viewOffersNoneNextStartHeader = viewOffersNoneNextStartHeader;
    this.viewOffersNoneNextStartText = viewOffersNoneNextStartText;
    this.viewOffersNoneSavingImage = viewOffersNoneSavingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the value passed to bind is the layout's own root rather than
    // parent, which is what bind searches from and casts.
    View root = inflater.inflate(R.layout.fragment_no_offers, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoOffersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view_offers_none_closeButton;
      // Checked first: a missing close button is reported even if the header, text or image are
      // also absent.
      FontButton viewOffersNoneCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoneCloseButton == null) {
        break missingId;
      }

      id = R.id.view_offers_none_nextStartHeader;
      FontTextView viewOffersNoneNextStartHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoneNextStartHeader == null) {
        break missingId;
      }

      id = R.id.view_offers_none_nextStartText;
      FontTextView viewOffersNoneNextStartText = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoneNextStartText == null) {
        break missingId;
      }

      id = R.id.view_offers_none_saving_image;
      ImageView viewOffersNoneSavingImage = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersNoneSavingImage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed, so a root of another
      // type raises ClassCastException, not the missing-view error.
      return new FragmentNoOffersBinding((LinearLayout) rootView, viewOffersNoneCloseButton,
          viewOffersNoneNextStartHeader, viewOffersNoneNextStartText, viewOffersNoneSavingImage);
    }
    // id holds the failed lookup; for example, if only the image is missing, the message ends with
    // …:id/view_offers_none_saving_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
