/*
 * Data-binding holder for the fragment_ancillary_service layout, exposing its toolbar, a
 * ComposeView header and the AppBarLayout as fields set through the protected constructor. The
 * inflate overloads route to ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads route to ViewDataBinding.bind. Wherever no component is given,
 * DataBindingUtil.getDefaultComponent() is used. The concrete subclass found for the layout is
 * what callers receive.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoAncillaryToolbar;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentAncillaryServiceBinding extends ViewDataBinding {
  @NonNull
  public final CostcoAncillaryToolbar justWebviewToolbar;

  /**
   * A ComposeView, so this view-based layout can host Compose content in the header area.
   */
  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final AppBarLayout webViewAppbar;

  /**
   * The subclass passes views it has already located; _localFieldCount is the number of observed
   * fields handed to ViewDataBinding.
   */
  protected FragmentAncillaryServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CostcoAncillaryToolbar justWebviewToolbar, ComposeView navHeader,
      AppBarLayout webViewAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.justWebviewToolbar = justWebviewToolbar;
    this.navHeader = navHeader;
    this.webViewAppbar = webViewAppbar;
  }

  @NonNull
  public static FragmentAncillaryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAncillaryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast from the binding mapped to fragment_ancillary_service; the cast holds
    // only if that binding extends this class.
    return ViewDataBinding.<FragmentAncillaryServiceBinding>inflateInternal(inflater, R.layout.fragment_ancillary_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAncillaryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAncillaryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the root comes back detached.
    return ViewDataBinding.<FragmentAncillaryServiceBinding>inflateInternal(inflater, R.layout.fragment_ancillary_service, null, false, component);
  }

  public static FragmentAncillaryServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAncillaryServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing tree; the cast assumes the view was inflated from this layout.
    return (FragmentAncillaryServiceBinding)bind(component, view, R.layout.fragment_ancillary_service);
  }
}
