/*
 * Binds the view_main_toolbar layout, whose root is a MaterialToolbar containing a native
 * ConstraintLayout toolbar, a search LinearLayout, a hint text and a title text. inflate creates
 * the toolbar and passes it to bind. bind takes the root itself as the toolbar and looks up the
 * four children by id. The same object is kept as rootView and as materialToolbar, so getRoot and
 * that field refer to one view. A child that cannot be found causes a NullPointerException naming
 * its id.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewMainToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * Same instance as rootView; it is exposed as a field so callers can use it alongside the
   * children.
   */
  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ConstraintLayout nativeToolbar;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView toolbarTitleView;

  @NonNull
  public final TextView tvSearchHint;

  private ViewMainToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar materialToolbar, @NonNull ConstraintLayout nativeToolbar,
      @NonNull LinearLayout searchView, @NonNull TextView toolbarTitleView,
      @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
    this.nativeToolbar = nativeToolbar;
    this.searchView = searchView;
    this.toolbarTitleView = toolbarTitleView;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the returned view is the toolbar itself, as
    // bind requires.
    View root = inflater.inflate(R.layout.view_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is the root itself, taken by cast rather than by id lookup. A root of another
      // type throws a ClassCastException here, before any child is checked.
      MaterialToolbar materialToolbar = (MaterialToolbar) rootView;

      // Children are checked in the order native toolbar, search view, title, hint. id tracks the
      // current one, so the error names the first view not found.
      id = R.id.native_toolbar;
      ConstraintLayout nativeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nativeToolbar == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar_title_view;
      TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // rootView is cast a second time and passed twice, once as the root and once as the
      // materialToolbar field.
      return new ViewMainToolbarBinding((MaterialToolbar) rootView, materialToolbar, nativeToolbar,
          searchView, toolbarTitleView, tvSearchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
