/*
 * Wraps fragment_click_to_pay in a view binding that holds the ConstraintLayout root, a toolbar
 * and the RelativeLayout with id webViewLayout. inflate inflates without attaching and then calls
 * bind. bind looks up each required child by id and builds the object only when every one is
 * found. The fields are set once and never refreshed.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public final class FragmentClickToPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CostcoToolbar toolbar;

  @NonNull
  public final RelativeLayout webViewLayout;

  private FragmentClickToPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CostcoToolbar toolbar, @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters, while any attach is done by
    // addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_click_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickToPayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // missing view. For example, with the toolbar present and webViewLayout absent, id ends as
    // R.id.webViewLayout.
    missingId: {
      id = R.id.toolbar;
      CostcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentClickToPayBinding((ConstraintLayout) rootView, toolbar, webViewLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
