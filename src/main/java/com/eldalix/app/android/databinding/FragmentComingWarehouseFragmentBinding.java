/*
 * Holds direct references to the views of the coming-warehouse fragment layout: a FrameLayout root
 * and the list view inside it. inflate builds the layout and passes it to bind. bind looks up the
 * list view by id and throws with the resource name when it is not there.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentComingWarehouseFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView fragmentComingWarehousesListView;

  @NonNull
  public static FragmentComingWarehouseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComingWarehouseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when asked, so root is the layout's own top
    // view. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coming_warehouse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComingWarehouseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: when a view is missing, control breaks out with id still set to that view, so
    // the exception below can name it.
    missingId: {
      id = R.id.fragment_Coming_Warehouses_listView;
      ListView fragmentComingWarehousesListView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComingWarehousesListView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new FragmentComingWarehouseFragmentBinding((FrameLayout) rootView,
          fragmentComingWarehousesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentComingWarehouseFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView fragmentComingWarehousesListView) {
    this.rootView = rootView;
    this.fragmentComingWarehousesListView = fragmentComingWarehousesListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
