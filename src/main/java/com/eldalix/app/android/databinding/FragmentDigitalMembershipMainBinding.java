/*
 * Binds the three required child views of the digital membership main layout to typed fields, so a
 * fragment can use them without repeated lookups. Both inflate overloads end in the three-argument
 * form. That form inflates without attaching, adds the root to the parent itself if asked, and
 * then hands the root to bind. bind looks up each child by id in a fixed order. It returns a
 * binding holding all three, or throws with the first id it could not find.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public final class FragmentDigitalMembershipMainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which hands callers the top-level container already typed
   * as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView dmcFragmentContainer;

  @NonNull
  public final CostcoToolbar dmcToolbar;

  @NonNull
  public final ViewPager2 dmcViewpager;

  private FragmentDigitalMembershipMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView dmcFragmentContainer, @NonNull CostcoToolbar dmcToolbar,
      @NonNull ViewPager2 dmcViewpager) {
    this.rootView = rootView;
    this.dmcFragmentContainer = dmcFragmentContainer;
    this.dmcToolbar = dmcToolbar;
    this.dmcViewpager = dmcViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalMembershipMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree comes back detached and the caller must add
    // getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalMembershipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent, and that root is what bind casts.
    View root = inflater.inflate(R.layout.fragment_digital_membership_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalMembershipMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.dmc_fragment_container;
      // findChildViewById is generic, so the declared type here drives an implicit cast; a view
      // with this id but another type fails with ClassCastException, not with the missing-view
      // message.
      FragmentContainerView dmcFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dmcFragmentContainer == null) {
        break missingId;
      }

      id = R.id.dmc_toolbar;
      CostcoToolbar dmcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dmcToolbar == null) {
        break missingId;
      }

      id = R.id.dmc_viewpager;
      ViewPager2 dmcViewpager = ViewBindings.findChildViewById(rootView, id);
      if (dmcViewpager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentDigitalMembershipMainBinding((ConstraintLayout) rootView,
          dmcFragmentContainer, dmcToolbar, dmcViewpager);
    }
    // Reached only through a break, so id holds the first lookup that returned null;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
