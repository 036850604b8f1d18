/*
 * Binds the savings_region_banner layout, a LinearLayout root with one text view,
 * tv_current_region. inflate builds the banner without attaching, adds it to parent on request,
 * and binds it. bind finds the text view by id or throws NullPointerException naming it.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class SavingsRegionBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrentRegion;

  private SavingsRegionBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCurrentRegion) {
    this.rootView = rootView;
    this.tvCurrentRegion = tvCurrentRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsRegionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingsRegionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.savings_region_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsRegionBannerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.tv_current_region;
      TextView tvCurrentRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRegion == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only after the text view is found, and any other root
      // type throws ClassCastException.
      return new SavingsRegionBannerBinding((LinearLayout) rootView, tvCurrentRegion);
    }
    // Reachable only through the break above, so the message always names tv_current_region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
