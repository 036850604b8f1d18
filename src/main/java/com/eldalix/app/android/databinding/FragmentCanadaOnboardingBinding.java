/*
 * View binding for fragment_canada_onboarding. It holds the NestedScrollView root and five
 * required children: a RecyclerView, two text views, a pin image and a map image. inflate always
 * inflates detached, adds the root to the parent itself if asked, and passes the root to bind.
 * bind looks up each child by id in a fixed order, and the first one missing ends the search with
 * an exception naming it. Callers then use getRoot for the scroll container and the public fields
 * for the children.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentCanadaOnboardingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The list inside the scroll root; an adapter must be attached by the caller before it shows
   * anything.
   */
  @NonNull
  public final RecyclerView fragmentCanadaOnboardingRecyclerView;

  @NonNull
  public final TextView fragmentCanadaOnboardingText;

  @NonNull
  public final TextView fragmentCanadaOnboardingTxtSelectProvince;

  @NonNull
  public final ImageView fragmentCanadaOnboardingWhsPin;

  @NonNull
  public final ImageView fragmentOnboardingMap;

  /**
   * Private so that instances come only from bind, after every required child has been found.
   */
  private FragmentCanadaOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView fragmentCanadaOnboardingRecyclerView,
      @NonNull TextView fragmentCanadaOnboardingText,
      @NonNull TextView fragmentCanadaOnboardingTxtSelectProvince,
      @NonNull ImageView fragmentCanadaOnboardingWhsPin, @NonNull ImageView fragmentOnboardingMap) {
    this.rootView = rootView;
    this.fragmentCanadaOnboardingRecyclerView = fragmentCanadaOnboardingRecyclerView;
    this.fragmentCanadaOnboardingText = fragmentCanadaOnboardingText;
    this.fragmentCanadaOnboardingTxtSelectProvince = fragmentCanadaOnboardingTxtSelectProvince;
    this.fragmentCanadaOnboardingWhsPin = fragmentCanadaOnboardingWhsPin;
    this.fragmentOnboardingMap = fragmentOnboardingMap;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanadaOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanadaOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than the
    // parent. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_canada_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanadaOnboardingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // Labeled block: any null lookup breaks out to the throw, and the return is reached only when
    // all five views are present.
    missingId: {
      id = R.id.fragment_canada_onboarding_recycler_view;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches.
      RecyclerView fragmentCanadaOnboardingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCanadaOnboardingRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_canada_onboarding_text;
      TextView fragmentCanadaOnboardingText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCanadaOnboardingText == null) {
        break missingId;
      }

      id = R.id.fragment_canada_onboarding_txt_select_province;
      TextView fragmentCanadaOnboardingTxtSelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCanadaOnboardingTxtSelectProvince == null) {
        break missingId;
      }

      // Checked fourth. If the three lookups before it succeed and this one fails, id holds the
      // pin's id when the block exits.
      id = R.id.fragment_canada_onboarding_whsPin;
      ImageView fragmentCanadaOnboardingWhsPin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCanadaOnboardingWhsPin == null) {
        break missingId;
      }

      id = R.id.fragment_onboarding_map;
      ImageView fragmentOnboardingMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingMap == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView, which holds for trees inflated from this
      // layout.
      return new FragmentCanadaOnboardingBinding((NestedScrollView) rootView,
          fragmentCanadaOnboardingRecyclerView, fragmentCanadaOnboardingText,
          fragmentCanadaOnboardingTxtSelectProvince, fragmentCanadaOnboardingWhsPin,
          fragmentOnboardingMap);
    }
    // getResourceName gives the full package:id/entry name. For example, a missing map image
    // yields a message ending in id/fragment_onboarding_map.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so a layout lacking a required view fails at bind time
    // instead of at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
