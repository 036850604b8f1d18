/*
 * Wraps a Canada onboarding list row whose whole layout is one TextView; inflate builds it
 * detached or attached to a parent, and bind wraps an existing view without any id lookups.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

public final class ListItemCanadaOnboardingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root view, exposed under its layout id name.
   */
  @NonNull
  public final TextView listItemCanadaOnboarding;

  private ListItemCanadaOnboardingBinding(@NonNull TextView rootView,
      @NonNull TextView listItemCanadaOnboarding) {
    this.rootView = rootView;
    this.listItemCanadaOnboarding = listItemCanadaOnboarding;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCanadaOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCanadaOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while letting the
    // caller decide whether to add the row.
    View root = inflater.inflate(R.layout.list_item_canada_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCanadaOnboardingBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly; a root that is not a TextView throws ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView listItemCanadaOnboarding = (TextView) rootView;

    return new ListItemCanadaOnboardingBinding((TextView) rootView, listItemCanadaOnboarding);
  }
}
