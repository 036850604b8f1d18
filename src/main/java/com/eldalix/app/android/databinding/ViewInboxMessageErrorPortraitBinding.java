/*
 * Keeps typed references to the nine views of the portrait error message layout and the
 * InboxMessageData bound to them; unlike the landscape form it has no guideline. The static
 * inflate and bind methods let the data binding library build or attach the concrete subclass,
 * which assigns these fields and implements the setter. Callers obtain an instance first, then set
 * a message for the next rebind to display.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.inbox.model.InboxMessageData;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewInboxMessageErrorPortraitBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout badgeImageLl;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout cardViewContent;

  @NonNull
  public final ImageView inboxMessageItemImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageFooter;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView readBadge;

  /**
   * Holds the message from the last setter call; may be null, and getInboxMessageData hands it
   * back unchanged.
   */
  @Bindable
  protected InboxMessageData mInboxMessageData;

  /**
   * Each located view is stored once in a final field; binding component, root and field count
   * pass straight to ViewDataBinding.
   */
  protected ViewInboxMessageErrorPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout badgeImageLl, MaterialCardView cardView,
      ConstraintLayout cardViewContent, ImageView inboxMessageItemImage, LinearLayout linearLayout,
      TextView messageBody, TextView messageFooter, TextView messageTitle, TextView readBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageLl = badgeImageLl;
    this.cardView = cardView;
    this.cardViewContent = cardViewContent;
    this.inboxMessageItemImage = inboxMessageItemImage;
    this.linearLayout = linearLayout;
    this.messageBody = messageBody;
    this.messageFooter = messageFooter;
    this.messageTitle = messageTitle;
    this.readBadge = readBadge;
  }

  /**
   * A null message is accepted; the subclass stores it and schedules a rebind.
   */
  public abstract void setInboxMessageData(@Nullable InboxMessageData inboxMessageData);

  @Nullable
  public InboxMessageData getInboxMessageData() {
    return mInboxMessageData;
  }

  @NonNull
  public static ViewInboxMessageErrorPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component variant; a non-null root with attachToRoot false only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInboxMessageErrorPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates view_inbox_message_error_portrait through the library and returns its binding typed
    // as this class.
    return ViewDataBinding.<ViewInboxMessageErrorPortraitBinding>inflateInternal(inflater, R.layout.view_inbox_message_error_portrait, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ViewInboxMessageErrorPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInboxMessageErrorPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Null parent and false: the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ViewInboxMessageErrorPortraitBinding>inflateInternal(inflater, R.layout.view_inbox_message_error_portrait, null, false, _bindingComponent);
  }

  public static ViewInboxMessageErrorPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInboxMessageErrorPortraitBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of this layout for the library to return a binding that this cast
    // accepts.
    return (ViewInboxMessageErrorPortraitBinding)bind(_bindingComponent, view, R.layout.view_inbox_message_error_portrait);
  }
}
