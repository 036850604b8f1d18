/*
 * Holds a data-binding view for a feature highlights page. It exposes seven views as fields and
 * three bindable variables: the page content, the highlighted item, and whether it is the last
 * item. The setters are abstract, so storing a value and refreshing views belong to the
 * implementing class, while the getters read the protected fields directly. Instances come only
 * from the static bind and inflate methods, which pass the default component and the
 * fragment_feature_highlights layout id into ViewDataBinding.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem;
import com.eldalix.app.android.ui.featurehighlights.model.UiFeatureHighlightsContent;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFeatureHighlightsBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView featureHighlightsImageView;

  @NonNull
  public final RecyclerView iconRecyclerView;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView skipTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Bindable so the layout's expressions can depend on it; it starts null, and
   * getFeatureHighlightsContent returns whatever is stored here.
   */
  @Bindable
  protected UiFeatureHighlightsContent mFeatureHighlightsContent;

  @Bindable
  protected FeatureHighlightsItem mFeatureHighlightsItem;

  /**
   * Starts false, so getIsLastItem reports false until a value has been stored.
   */
  @Bindable
  protected boolean mIsLastItem;

  protected FragmentFeatureHighlightsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTextView, ImageView featureHighlightsImageView,
      RecyclerView iconRecyclerView, Guideline imageGuideline, MaterialButton nextButton,
      TextView skipTextView, TextView titleTextView) {
    // Root, component and field count go to ViewDataBinding first; the seven view fields are then
    // assigned as passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.featureHighlightsImageView = featureHighlightsImageView;
    this.iconRecyclerView = iconRecyclerView;
    this.imageGuideline = imageGuideline;
    this.nextButton = nextButton;
    this.skipTextView = skipTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Abstract: whether the value is stored and views refreshed is up to the implementing binding,
   * and the getter below only returns the field.
   */
  public abstract void setFeatureHighlightsContent(@Nullable UiFeatureHighlightsContent featureHighlightsContent);

  @Nullable
  public UiFeatureHighlightsContent getFeatureHighlightsContent() {
    return mFeatureHighlightsContent;
  }

  public abstract void setFeatureHighlightsItem(@Nullable FeatureHighlightsItem featureHighlightsItem);

  @Nullable
  public FeatureHighlightsItem getFeatureHighlightsItem() {
    return mFeatureHighlightsItem;
  }

  /**
   * The variable name isLastItem yields setIsLastItem and getIsLastItem, so the getter keeps the
   * Is prefix rather than using an is-style name.
   */
  public abstract void setIsLastItem(boolean isLastItem);

  public boolean getIsLastItem() {
    return mIsLastItem;
  }

  public static FragmentFeatureHighlightsBinding bind(@NonNull View view) {
    // Uses the app-wide default component, null unless set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeatureHighlightsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_feature_highlights, since the lookup
    // is keyed on that layout id.
    return (FragmentFeatureHighlightsBinding)bind(component, view, R.layout.fragment_feature_highlights);
  }

  @Deprecated
  @NonNull
  public static FragmentFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFeatureHighlightsBinding)inflateInternal(inflater, R.layout.fragment_feature_highlights, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached tree; the caller must attach getRoot() itself.
    return (FragmentFeatureHighlightsBinding)inflateInternal(inflater, R.layout.fragment_feature_highlights, null, false, component);
  }
}
