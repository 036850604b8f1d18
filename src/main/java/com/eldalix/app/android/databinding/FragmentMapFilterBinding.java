/*
 * Gives typed access to the three required children of the fragment_map_filter layout, whose root
 * is a LinearLayout. inflate creates the view tree and passes it to bind. bind looks up the apply
 * button, the filter cell and the scroll view in that order, throws naming the first one that is
 * absent, and otherwise stores them through the private constructor.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterCell;
import com.raizlabs.widget.FontButton;

public final class FragmentMapFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton fragmentMapFilterApply;

  @NonNull
  public final MapFilterCell fragmentMapFilterCell;

  @NonNull
  public final ScrollView fragmentMapScrollView;

  private FragmentMapFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton fragmentMapFilterApply, @NonNull MapFilterCell fragmentMapFilterCell,
      @NonNull ScrollView fragmentMapScrollView) {
    this.rootView = rootView;
    this.fragmentMapFilterApply = fragmentMapFilterApply;
    this.fragmentMapFilterCell = fragmentMapFilterCell;
    this.fragmentMapScrollView = fragmentMapScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached by the inflater; it is added by hand only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentMapFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress. If fragment_map_filter_apply and fragment_map_filter_cell
   * are found but fragment_map_scroll_view is not, the thrown message names
   * fragment_map_scroll_view.
   */
  @NonNull
  public static FragmentMapFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_map_filter_apply;
      FontButton fragmentMapFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapFilterApply == null) {
        break missingId;
      }

      id = R.id.fragment_map_filter_cell;
      MapFilterCell fragmentMapFilterCell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapFilterCell == null) {
        break missingId;
      }

      id = R.id.fragment_map_scroll_view;
      ScrollView fragmentMapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapScrollView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the three lookups, so a root of another type fails
      // with a ClassCastException instead of the missing-view error.
      return new FragmentMapFilterBinding((LinearLayout) rootView, fragmentMapFilterApply,
          fragmentMapFilterCell, fragmentMapScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
