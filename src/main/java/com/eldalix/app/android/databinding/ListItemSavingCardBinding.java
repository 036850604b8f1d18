/*
 * Wraps one inflated saving-card item, a LinearLayout root holding a card, an image, four text
 * views, a button and a status row, as typed final references so callers skip their own id
 * lookups. Both inflate overloads end in bind, which resolves each child once and either returns a
 * fully filled binding or throws naming the first absent view. A binding holds only the views it
 * was built with, so it stays tied to the one tree passed to bind.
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

public final class ListItemSavingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView savingCard;

  @NonNull
  public final TextView savingCardDateDescription;

  @NonNull
  public final ImageView savingCardImg;

  @NonNull
  public final TextView savingCardSubtitle;

  @NonNull
  public final TextView savingCardTitle;

  @NonNull
  public final Button savingsCardProcessState;

  @NonNull
  public final LinearLayout savingsCardStatus;

  @NonNull
  public final TextView savingsComingSoon;

  private ListItemSavingCardBinding(@NonNull LinearLayout rootView, @NonNull CardView savingCard,
      @NonNull TextView savingCardDateDescription, @NonNull ImageView savingCardImg,
      @NonNull TextView savingCardSubtitle, @NonNull TextView savingCardTitle,
      @NonNull Button savingsCardProcessState, @NonNull LinearLayout savingsCardStatus,
      @NonNull TextView savingsComingSoon) {
    this.rootView = rootView;
    this.savingCard = savingCard;
    this.savingCardDateDescription = savingCardDateDescription;
    this.savingCardImg = savingCardImg;
    this.savingCardSubtitle = savingCardSubtitle;
    this.savingCardTitle = savingCardTitle;
    this.savingsCardProcessState = savingsCardProcessState;
    this.savingsCardStatus = savingsCardStatus;
    this.savingsComingSoon = savingsComingSoon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSavingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSavingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attachToRoot
    // false makes inflate return the item root rather than the parent; attaching is done by hand
    // below, and it needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_saving_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSavingCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block with id still set, while success leaves
    // through the return at its end. Checks run in field order and stop at the first null: if
    // saving_card_img is missing, the message names it even when later views are missing as well.
    missingId: {
      id = R.id.saving_card;
      CardView savingCard = ViewBindings.findChildViewById(rootView, id);
      if (savingCard == null) {
        break missingId;
      }

      id = R.id.saving_card_date_description;
      TextView savingCardDateDescription = ViewBindings.findChildViewById(rootView, id);
      if (savingCardDateDescription == null) {
        break missingId;
      }

      id = R.id.saving_card_img;
      ImageView savingCardImg = ViewBindings.findChildViewById(rootView, id);
      if (savingCardImg == null) {
        break missingId;
      }

      id = R.id.saving_card_subtitle;
      TextView savingCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (savingCardSubtitle == null) {
        break missingId;
      }

      id = R.id.saving_card_title;
      TextView savingCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (savingCardTitle == null) {
        break missingId;
      }

      id = R.id.savings_card_process_state;
      Button savingsCardProcessState = ViewBindings.findChildViewById(rootView, id);
      if (savingsCardProcessState == null) {
        break missingId;
      }

      id = R.id.savings_card_status;
      LinearLayout savingsCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (savingsCardStatus == null) {
        break missingId;
      }

      id = R.id.savings_coming_soon;
      TextView savingsComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (savingsComingSoon == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; another root type fails here with
      // ClassCastException, after every lookup has passed.
      return new ListItemSavingCardBinding((LinearLayout) rootView, savingCard,
          savingCardDateDescription, savingCardImg, savingCardSubtitle, savingCardTitle,
          savingsCardProcessState, savingsCardStatus, savingsComingSoon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
