/*
 * Declares the typed view fields and the inbox message variable for the portrait inbox card, plus
 * static factories that inflate or bind R.layout.view_inbox_message_portrait. The constructor
 * receives views that a subclass has already found and stores each one once in a final field.
 * setInboxMessageData is abstract, so the subclass both stores the value and schedules the views
 * to refresh. Each factory without a component argument passes DataBindingUtil's default component
 * to a deprecated overload that does the work.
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

public abstract class ViewInboxMessagePortraitBinding extends ViewDataBinding {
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

  @Bindable
  protected InboxMessageData mInboxMessageData;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the portrait
   * subclass passes 0. Every view argument is marked non-null and is kept for the life of the
   * binding.
   */
  protected ViewInboxMessagePortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout badgeImageLl, MaterialCardView cardView, ConstraintLayout cardViewContent,
      ImageView inboxMessageItemImage, LinearLayout linearLayout, TextView messageBody,
      TextView messageFooter, TextView messageTitle, TextView readBadge) {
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
   * Implementations must accept null, which clears the bound texts on the next bind.
   */
  public abstract void setInboxMessageData(@Nullable InboxMessageData inboxMessageData);

  /**
   * Returns the last value passed to setInboxMessageData, or null if it has never been called.
   */
  @Nullable
  public InboxMessageData getInboxMessageData() {
    return mInboxMessageData;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root as a child.
   */
  @NonNull
  public static ViewInboxMessagePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new layout is not attached anywhere.
   */
  @NonNull
  public static ViewInboxMessagePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInboxMessagePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<ViewInboxMessagePortraitBinding>inflateInternal(inflater, R.layout.view_inbox_message_portrait, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewInboxMessagePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewInboxMessagePortraitBinding>inflateInternal(inflater, R.layout.view_inbox_message_portrait, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ViewInboxMessagePortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInboxMessagePortraitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind which binding to create; its result is cast to this type.
    return (ViewInboxMessagePortraitBinding)bind(component, view, R.layout.view_inbox_message_portrait);
  }
}
