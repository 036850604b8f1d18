/*
 * Binds a toolbar piece whose views are inflated straight into a parent that the caller supplies.
 * inflate adds the layout to that parent and then binds the parent itself, so getRoot returns the
 * parent rather than a separate layout root. bind looks up the background FrameLayout and then the
 * Toolbar by id, and throws NullPointerException naming the first id it cannot find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class PieceToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout pieceToolbarBackground;

  @NonNull
  public final Toolbar pieceToolbarToolbar;

  private PieceToolbarBinding(@NonNull View rootView,
      @NonNull FrameLayout pieceToolbarBackground, @NonNull Toolbar pieceToolbarToolbar) {
    this.rootView = rootView;
    this.pieceToolbarBackground = pieceToolbarBackground;
    this.pieceToolbarToolbar = pieceToolbarToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, because the layout
    // is always attached to a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it.
    inflater.inflate(R.layout.piece_toolbar, parent);
    // Binding against parent means the id lookups search the parent's descendants, including any
    // views that were already there.
    return bind(parent);
  }

  @NonNull
  public static PieceToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.piece_toolbar_background;
      FrameLayout pieceToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (pieceToolbarBackground == null) {
        break missingId;
      }

      id = R.id.piece_toolbar_toolbar;
      Toolbar pieceToolbarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pieceToolbarToolbar == null) {
        break missingId;
      }

      return new PieceToolbarBinding(rootView, pieceToolbarBackground, pieceToolbarToolbar);
    }
    // id still holds the failed lookup; e.g. if the background is found but the toolbar is not,
    // the message names piece_toolbar_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
