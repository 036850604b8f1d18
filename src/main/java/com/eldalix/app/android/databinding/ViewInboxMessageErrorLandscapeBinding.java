/*
 * Keeps typed references to the ten views of the landscape error message layout, plus the
 * InboxMessageData bound to them. The static inflate and bind methods hand the layout to the data
 * binding library, which returns the concrete subclass that fills these fields and implements
 * setInboxMessageData. Callers inflate or bind first, then set a message; its title, body and
 * footer reach the text views on the next rebind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.inbox.model.InboxMessageData;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewInboxMessageErrorLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout badgeImageLl;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout cardViewContent;

  @NonNull
  public final Guideline guideline5;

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
   * Last message given to the setter, null until one is set or when null is passed;
   * getInboxMessageData returns it as is.
   */
  @Bindable
  protected InboxMessageData mInboxMessageData;

  /**
   * Takes views the subclass has already located and stores each once in a final field; the first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected ViewInboxMessageErrorLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout badgeImageLl, MaterialCardView cardView,
      ConstraintLayout cardViewContent, Guideline guideline5, ImageView inboxMessageItemImage,
      LinearLayout linearLayout, TextView messageBody, TextView messageFooter, TextView messageTitle,
      TextView readBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageLl = badgeImageLl;
    this.cardView = cardView;
    this.cardViewContent = cardViewContent;
    this.guideline5 = guideline5;
    this.inboxMessageItemImage = inboxMessageItemImage;
    this.linearLayout = linearLayout;
    this.messageBody = messageBody;
    this.messageFooter = messageFooter;
    this.messageTitle = messageTitle;
    this.readBadge = readBadge;
  }

  public abstract void setInboxMessageData(@Nullable InboxMessageData inboxMessageData);

  @Nullable
  public InboxMessageData getInboxMessageData() {
    return mInboxMessageData;
  }

  @NonNull
  public static ViewInboxMessageErrorLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; with attachToRoot false a non-null root only supplies
    // layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInboxMessageErrorLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates this layout resource and returns its binding, cast to this type.
    return ViewDataBinding.<ViewInboxMessageErrorLandscapeBinding>inflateInternal(inflater, R.layout.view_inbox_message_error_landscape, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ViewInboxMessageErrorLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInboxMessageErrorLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false leaves the view detached and without parent layout
    // parameters.
    return ViewDataBinding.<ViewInboxMessageErrorLandscapeBinding>inflateInternal(inflater, R.layout.view_inbox_message_error_landscape, null, false, _bindingComponent);
  }

  public static ViewInboxMessageErrorLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInboxMessageErrorLandscapeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view is the root of this layout, so the library resolves it to a
    // binding of this class.
    return (ViewInboxMessageErrorLandscapeBinding)bind(_bindingComponent, view, R.layout.view_inbox_message_error_landscape);
  }
}
