/*
 * Binds the savings_online layout, a LinearLayout root with a preview button, an image, an offers
 * card and three text views. inflate creates the view tree without attaching, adds the root to
 * parent when attachToParent is true, and passes it to bind. bind resolves the six children by id
 * in field order, stops at the first absent one, and reports that id's resource name in a
 * NullPointerException. The root is cast to LinearLayout only once every child has been found.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class SavingsOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button onlineSavingsPreviewNow;

  @NonNull
  public final ImageView savingsOnlineImageView;

  /**
   * Found by id among the root's descendants, not taken from the root.
   */
  @NonNull
  public final CardView savingsOnlineOffersCard;

  @NonNull
  public final TextView savingsOnlineText;

  @NonNull
  public final TextView savingsOnlineTitleText;

  @NonNull
  public final TextView savingsOnlineWhatsNew;

  /**
   * Parameters follow the same order as the lookups in bind, which is also the field order.
   */
  private SavingsOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull Button onlineSavingsPreviewNow, @NonNull ImageView savingsOnlineImageView,
      @NonNull CardView savingsOnlineOffersCard, @NonNull TextView savingsOnlineText,
      @NonNull TextView savingsOnlineTitleText, @NonNull TextView savingsOnlineWhatsNew) {
    this.rootView = rootView;
    this.onlineSavingsPreviewNow = onlineSavingsPreviewNow;
    this.savingsOnlineImageView = savingsOnlineImageView;
    this.savingsOnlineOffersCard = savingsOnlineOffersCard;
    this.savingsOnlineText = savingsOnlineText;
    this.savingsOnlineTitleText = savingsOnlineTitleText;
    this.savingsOnlineWhatsNew = savingsOnlineWhatsNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingsOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent give layout parameters without attaching, and the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.savings_online, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsOnlineBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the earliest is
      // reported; e.g. if the image and the title text are both missing, savings_onlineImageView
      // is named.
      id = R.id.online_savings_previewNow;
      Button onlineSavingsPreviewNow = ViewBindings.findChildViewById(rootView, id);
      if (onlineSavingsPreviewNow == null) {
        break missingId;
      }

      id = R.id.savings_onlineImageView;
      ImageView savingsOnlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnlineImageView == null) {
        break missingId;
      }

      id = R.id.savings_onlineOffersCard;
      CardView savingsOnlineOffersCard = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnlineOffersCard == null) {
        break missingId;
      }

      id = R.id.savings_online_text;
      TextView savingsOnlineText = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnlineText == null) {
        break missingId;
      }

      id = R.id.savings_online_title_text;
      TextView savingsOnlineTitleText = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnlineTitleText == null) {
        break missingId;
      }

      id = R.id.savings_online_whatsNew;
      TextView savingsOnlineWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnlineWhatsNew == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type throws ClassCastException only after
      // all six lookups pass.
      return new SavingsOnlineBinding((LinearLayout) rootView, onlineSavingsPreviewNow,
          savingsOnlineImageView, savingsOnlineOffersCard, savingsOnlineText, savingsOnlineTitleText,
          savingsOnlineWhatsNew);
    }
    // id holds the value assigned just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
