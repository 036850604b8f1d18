/*
 * Binds the two views of the view_warehouse_search_panel layout, a clear button and a text field,
 * to typed fields. Unlike layouts that inflate their own root, inflate here adds the layout's
 * content into a caller's parent and then binds that parent. As a result getRoot returns the
 * parent that was passed in. bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontEditText;

public final class ViewWarehouseSearchPanelBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, in inflate the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton viewWarehouseSearchPanelClearSearch;

  @NonNull
  public final FontEditText viewWarehouseSearchPanelSearchText;

  private ViewWarehouseSearchPanelBinding(@NonNull View rootView,
      @NonNull ImageButton viewWarehouseSearchPanelClearSearch,
      @NonNull FontEditText viewWarehouseSearchPanelSearchText) {
    this.rootView = rootView;
    this.viewWarehouseSearchPanelClearSearch = viewWarehouseSearchPanelClearSearch;
    this.viewWarehouseSearchPanelSearchText = viewWarehouseSearchPanelSearchText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarehouseSearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so the null parent is rejected here with
    // a short message before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent directly, so the children end up
    // inside parent.
    inflater.inflate(R.layout.view_warehouse_search_panel, parent);
    // Binds parent rather than the inflated content, so both lookups search the parent's whole
    // subtree, including any views it held before.
    return bind(parent);
  }

  @NonNull
  public static ViewWarehouseSearchPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found,
    // which the throw below reports.
    missingId: {
      id = R.id.view_warehouseSearchPanel_clearSearch;
      ImageButton viewWarehouseSearchPanelClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseSearchPanelClearSearch == null) {
        break missingId;
      }

      id = R.id.view_warehouseSearchPanel_searchText;
      FontEditText viewWarehouseSearchPanelSearchText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseSearchPanelSearchText == null) {
        break missingId;
      }

      return new ViewWarehouseSearchPanelBinding(rootView, viewWarehouseSearchPanelClearSearch,
          viewWarehouseSearchPanelSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
