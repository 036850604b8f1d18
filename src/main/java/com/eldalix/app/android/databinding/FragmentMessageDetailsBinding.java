/*
 * Declares the data-binding surface of the message details screen. Public fields hold the title,
 * body, expiry text, image, button, scroll view and an included toolbar binding, and a protected
 * field holds the view model. Every static inflate and bind method hands the
 * fragment_message_details layout to ViewDataBinding, and the concrete subclass supplies
 * setViewModel and the logic that updates the views. Callers inflate or bind first and then set
 * the view model so the views can fill from it.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.inbox.InboxMessageDetailsViewModel;

public abstract class FragmentMessageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonText;

  @NonNull
  public final TextView msgBody;

  /**
   * A binding for the included toolbar layout rather than a plain view, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final ViewMessageDetailsToolbarBinding msgDetailsToolbar;

  @NonNull
  public final TextView msgExpire;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final ScrollView msgScrollView;

  @NonNull
  public final TextView msgTitle;

  @Bindable
  protected InboxMessageDetailsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks.
   */
  protected FragmentMessageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonText, TextView msgBody, ViewMessageDetailsToolbarBinding msgDetailsToolbar,
      TextView msgExpire, ImageView msgImage, ScrollView msgScrollView, TextView msgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.msgBody = msgBody;
    this.msgDetailsToolbar = msgDetailsToolbar;
    this.msgExpire = msgExpire;
    this.msgImage = msgImage;
    this.msgScrollView = msgScrollView;
    this.msgTitle = msgTitle;
  }

  public abstract void setViewModel(@Nullable InboxMessageDetailsViewModel viewModel);

  @Nullable
  public InboxMessageDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass the default one, so all four inflate variants end in
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDetailsBinding>inflateInternal(inflater, R.layout.fragment_message_details, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDetailsBinding>inflateInternal(inflater, R.layout.fragment_message_details, root, attachToRoot, component);
  }

  public static FragmentMessageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for view, which should be the
    // root of that layout.
    return (FragmentMessageDetailsBinding)bind(component, view, R.layout.fragment_message_details);
  }
}
