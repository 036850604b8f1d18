/*
 * Wraps fragment_cs_home_view_env_select in a view binding. It holds the RelativeLayout root, a
 * RecyclerView and a toolbar. inflate always inflates without attaching, adds the root to parent
 * only on request, and then binds it. bind requires both children to be present and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public final class FragmentCsHomeViewEnvSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentCsHomeEnvironmentSelectRecyclerView;

  @NonNull
  public final CostcoToolbar settingBffEnvironmentSelectToolbar;

  private FragmentCsHomeViewEnvSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentCsHomeEnvironmentSelectRecyclerView,
      @NonNull CostcoToolbar settingBffEnvironmentSelectToolbar) {
    this.rootView = rootView;
    this.fragmentCsHomeEnvironmentSelectRecyclerView = fragmentCsHomeEnvironmentSelectRecyclerView;
    this.settingBffEnvironmentSelectToolbar = settingBffEnvironmentSelectToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentCsHomeViewEnvSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsHomeViewEnvSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters, while any attach is done by
    // addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cs_home_view_env_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsHomeViewEnvSelectBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is looked up first. If it is missing, id stays
    // R.id.fragment_cs_home_environment_select_recyclerView and the toolbar is never searched.
    missingId: {
      id = R.id.fragment_cs_home_environment_select_recyclerView;
      RecyclerView fragmentCsHomeEnvironmentSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCsHomeEnvironmentSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.setting_bff_environment_select_toolbar;
      CostcoToolbar settingBffEnvironmentSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingBffEnvironmentSelectToolbar == null) {
        break missingId;
      }

      // Here the root is cast to RelativeLayout, so passing a view whose root is another layout
      // type throws ClassCastException.
      return new FragmentCsHomeViewEnvSelectBinding((RelativeLayout) rootView,
          fragmentCsHomeEnvironmentSelectRecyclerView, settingBffEnvironmentSelectToolbar);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
