package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

/**
 * Typed references to R.layout.fragment_setting_debug_menu: a ConstraintLayout root holding a
 * FragmentContainerView and a CostcoToolbar. Both must be found before an instance is built, so
 * neither field is ever null.
 */
public final class FragmentSettingDebugMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView settingDebugMenuFragmentContainer;

  @NonNull
  public final CostcoToolbar settingDebugMenuToolbar;

  private FragmentSettingDebugMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView settingDebugMenuFragmentContainer,
      @NonNull CostcoToolbar settingDebugMenuToolbar) {
    this.rootView = rootView;
    this.settingDebugMenuFragmentContainer = settingDebugMenuFragmentContainer;
    this.settingDebugMenuToolbar = settingDebugMenuToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   */
  @NonNull
  public static FragmentSettingDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout.
   *
   * <p>If {@code attachToParent} is {@code true}, the inflated layout will be attached to {@code
   * parent}. If false the layout will not be attached.
   *
   * <p>Makes appropriate calls to {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param parent The parent used to generate the LayoutParams of the inflated view, and to
   * attach it to if {@code attachToParent} is {@code true}.
   * @param attachToParent Whether the inflated view should be attached to the given parent view.
   */
  @NonNull
  public static FragmentSettingDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root rather than parent.
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_setting_debug_menu, parent, false);
    // Requires a non-null parent when attachToParent is true. If bind then throws, the view stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy to an instance of the layout.
   *
   * @param rootView Root view of the hierarchy.
   */
  @NonNull
  public static FragmentSettingDebugMenuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first missing view.
    // The container is checked before the toolbar.
    missingId: {
      id = R.id.setting_debug_menu_fragment_container;
      FragmentContainerView settingDebugMenuFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingDebugMenuFragmentContainer == null) {
        break missingId;
      }

      id = R.id.setting_debug_menu_toolbar;
      CostcoToolbar settingDebugMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingDebugMenuToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSettingDebugMenuBinding((ConstraintLayout) rootView,
          settingDebugMenuFragmentContainer, settingDebugMenuToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
