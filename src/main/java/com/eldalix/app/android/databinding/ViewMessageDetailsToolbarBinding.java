/*
 * Holds typed references for the view_message_details_toolbar layout: a MaterialToolbar root, a
 * delete button and a title text. bind finds the button, takes the root itself as the toolbar,
 * then finds the title, throwing with the resource name of the first ID that is absent. Both
 * inflate overloads inflate the layout and pass the root to bind.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewMessageDetailsToolbarBinding implements ViewBinding {
  /**
   * Same object as materialToolbar; getRoot returns it typed as a MaterialToolbar.
   */
  @NonNull private final MaterialToolbar rootView;

  @NonNull public final ImageButton buttonDelete;

  @NonNull public final MaterialToolbar materialToolbar;

  @NonNull public final TextView toolbarTitleView;

  private ViewMessageDetailsToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull ImageButton buttonDelete, @NonNull MaterialToolbar materialToolbar,
      @NonNull TextView toolbarTitleView) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.materialToolbar = materialToolbar;
    this.toolbarTitleView = toolbarTitleView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the toolbar root; it is added to parent below only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_message_details_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageDetailsToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the exception after the block names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a non-MaterialToolbar root is detected only
      // after buttonDelete has been found, and a missing button is reported first.
      MaterialToolbar materialToolbar = (MaterialToolbar) rootView;

      id = R.id.toolbar_title_view;
      TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      return new ViewMessageDetailsToolbarBinding((MaterialToolbar) rootView, buttonDelete,
          materialToolbar, toolbarTitleView);
    }
    // Turns the ID into its full resource name for the exception text, e.g. one ending in
    // id/toolbar_title_view when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
