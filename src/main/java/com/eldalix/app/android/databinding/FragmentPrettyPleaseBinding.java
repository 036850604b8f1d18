/*
 * Declares the typed view fields for the fragment_pretty_please data-binding layout and the static
 * entry points that create it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout's id, and every bind ends in the base bind. The non-deprecated overloads fill in
 * DataBindingUtil's default component. The library resolves the layout id to the concrete subclass
 * that assigns these fields.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public abstract class FragmentPrettyPleaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView fragmentPrettyPleaseDescription;

  @NonNull
  public final ImageView fragmentPrettyPleaseHeaderImage;

  @NonNull
  public final Button fragmentPrettyPleaseMaybeLater;

  @NonNull
  public final TextView fragmentPrettyPleaseTitle;

  @NonNull
  public final Button fragmentPrettyPleaseTurnOnButton;

  /**
   * _localFieldCount is passed through to the base class, which sizes its tracking of observed
   * fields with it.
   */
  protected FragmentPrettyPleaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fragmentPrettyPleaseDescription, ImageView fragmentPrettyPleaseHeaderImage,
      Button fragmentPrettyPleaseMaybeLater, TextView fragmentPrettyPleaseTitle,
      Button fragmentPrettyPleaseTurnOnButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrettyPleaseDescription = fragmentPrettyPleaseDescription;
    this.fragmentPrettyPleaseHeaderImage = fragmentPrettyPleaseHeaderImage;
    this.fragmentPrettyPleaseMaybeLater = fragmentPrettyPleaseMaybeLater;
    this.fragmentPrettyPleaseTitle = fragmentPrettyPleaseTitle;
    this.fragmentPrettyPleaseTurnOnButton = fragmentPrettyPleaseTurnOnButton;
  }

  @NonNull
  public static FragmentPrettyPleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrettyPleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws if this layout id resolves to a binding of some other type.
    return (FragmentPrettyPleaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pretty_please, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrettyPleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path with no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrettyPleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root stays detached until the caller adds
    // it.
    return (FragmentPrettyPleaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pretty_please, null, false, component);
  }

  public static FragmentPrettyPleaseBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrettyPleaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library resolves the view to this layout's binding before the
    // cast.
    return (FragmentPrettyPleaseBinding)bind(component, view, R.layout.fragment_pretty_please);
  }
}
