/*
 * Wraps the fragment_open_warehouses layout, whose root is a ViewFlipper holding a ListView, in an
 * object with typed fields. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up the list by id and throws with the missing id's resource name if it is absent.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

/**
 * A view binding for the fragment_open_warehouses layout.
 */
public final class FragmentOpenWarehousesBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ListView fragmentOpenWarehousesListView;

  /**
   * Holds the same object as rootView, since the flipper is the layout root.
   */
  @NonNull
  public final ViewFlipper fragmentOpenWarehousesViewFlipper;

  private FragmentOpenWarehousesBinding(@NonNull ViewFlipper rootView,
      @NonNull ListView fragmentOpenWarehousesListView,
      @NonNull ViewFlipper fragmentOpenWarehousesViewFlipper) {
    this.rootView = rootView;
    this.fragmentOpenWarehousesListView = fragmentOpenWarehousesListView;
    this.fragmentOpenWarehousesViewFlipper = fragmentOpenWarehousesViewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenWarehousesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenWarehousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching is done by
    // the next step.
    View root = inflater.inflate(R.layout.fragment_open_warehouses, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenWarehousesBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a required view was not found, and id then holds the id that
    // failed.
    missingId: {
      id = R.id.fragment_Open_Warehouses_listView;
      ListView fragmentOpenWarehousesListView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpenWarehousesListView == null) {
        break missingId;
      }

      // A root that is not a ViewFlipper throws a ClassCastException at this cast.
      ViewFlipper fragmentOpenWarehousesViewFlipper = (ViewFlipper) rootView;

      return new FragmentOpenWarehousesBinding((ViewFlipper) rootView, fragmentOpenWarehousesListView,
          fragmentOpenWarehousesViewFlipper);
    }
    // Turns the failing id into its resource name, in the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
