/*
 * Binds the views of the activity_warehouse_list_tab layout, an app bar, tabs, toolbar and
 * ViewPager2 under a CoordinatorLayout root, to non-null fields. The inflate overloads create the
 * tree and hand it to bind. bind checks the required children in a fixed order and throws a
 * NullPointerException naming the first missing id. Otherwise it returns a binding holding all of
 * them.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldalix.app.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWarehouseListTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not a looked-up child: bind assigns the root itself here, so mainContent and rootView are the
   * same CoordinatorLayout object.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout warehouseListTabs;

  @NonNull
  public final Toolbar warehouseListToolbar;

  @NonNull
  public final ViewPager2 warehouseTabListContainer;

  /**
   * Private so instances come only from bind. rootView and mainContent receive the same object, so
   * the argument list in bind must keep them in these two positions.
   */
  private ActivityWarehouseListTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout mainContent,
      @NonNull TabLayout warehouseListTabs, @NonNull Toolbar warehouseListToolbar,
      @NonNull ViewPager2 warehouseTabListContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainContent = mainContent;
    this.warehouseListTabs = warehouseListTabs;
    this.warehouseListToolbar = warehouseListToolbar;
    this.warehouseTabListContainer = warehouseTabListContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; addView below does the attaching so root stays the
    // layout's own top view. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_warehouse_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseListTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding the id it tried, and the code after the block
    // reports it by name.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root is cast here without a lookup and without updating id. A wrong root type throws
      // ClassCastException, but appbar is checked first. For example, a tree that lacks appbar and
      // also has a non-Coordinator root reports the missing appbar and never reaches this cast.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.warehouse_list_tabs;
      TabLayout warehouseListTabs = ViewBindings.findChildViewById(rootView, id);
      if (warehouseListTabs == null) {
        break missingId;
      }

      id = R.id.warehouse_list_toolbar;
      Toolbar warehouseListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (warehouseListToolbar == null) {
        break missingId;
      }

      id = R.id.warehouse_tab_list_container;
      ViewPager2 warehouseTabListContainer = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTabListContainer == null) {
        break missingId;
      }

      return new ActivityWarehouseListTabBinding((CoordinatorLayout) rootView, appbar, mainContent,
          warehouseListTabs, warehouseListToolbar, warehouseTabListContainer);
    }
    // getResourceName turns the id into its package:type/name form for the message. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
