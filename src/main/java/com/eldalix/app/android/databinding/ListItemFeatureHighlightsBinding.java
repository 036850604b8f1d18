/*
 * Declares the data binding for a feature highlight row: an icon image, an icon text, and two
 * bindable variables, a bullet model and a fallback image string. The setters are abstract; the
 * Impl class supplies them along with the binding logic, while this class only stores the values
 * and offers static factories. Every factory funnels into ViewDataBinding.inflateInternal or bind
 * with the list_item_feature_highlights layout, using DataBindingUtil's default component when
 * none is given.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsBullet;

public abstract class ListItemFeatureHighlightsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView iconTextView;

  /**
   * Read by the Impl's executeBindings as the image to show when the bullet has no image of its
   * own.
   */
  @Bindable
  protected String mDefaultBulletImage;

  /**
   * Source of both the icon text and the preferred image in the Impl's bindings; null leaves the
   * text null and falls back to the default image.
   */
  @Bindable
  protected FeatureHighlightsBullet mFeatureHighlightBullet;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the Impl passes 0 because it observes
   * no fields.
   */
  protected ListItemFeatureHighlightsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImageView, TextView iconTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.iconTextView = iconTextView;
  }

  public abstract void setDefaultBulletImage(@Nullable String DefaultBulletImage);

  @Nullable
  public String getDefaultBulletImage() {
    return mDefaultBulletImage;
  }

  public abstract void setFeatureHighlightBullet(
      @Nullable FeatureHighlightsBullet FeatureHighlightBullet);

  @Nullable
  public FeatureHighlightsBullet getFeatureHighlightBullet() {
    return mFeatureHighlightBullet;
  }

  @NonNull
  public static ListItemFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static ListItemFeatureHighlightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_feature_highlights, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFeatureHighlightsBinding>inflateInternal(inflater, R.layout.list_item_feature_highlights, null, false, component);
  }

  @Deprecated
  public static ListItemFeatureHighlightsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemFeatureHighlightsBinding)bind(component, view, R.layout.list_item_feature_highlights);
  }
}
