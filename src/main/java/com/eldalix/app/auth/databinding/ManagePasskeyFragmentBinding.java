/*
 * Wraps the manage_passkey_fragment layout, a ConstraintLayout root with two ComposeViews,
 * manage_passkey_container and nav_header. inflate creates the tree and hands it to bind. bind
 * resolves both children by ID and returns a binding holding them, or throws naming the first ID
 * it failed to find. The one-argument inflate passes no parent and does not attach the result.
 */
package com.eldalix.app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.auth.R;

public final class ManagePasskeyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView managePasskeyContainer;

  @NonNull
  public final ComposeView navHeader;

  private ManagePasskeyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView managePasskeyContainer, @NonNull ComposeView navHeader) {
    this.rootView = rootView;
    this.managePasskeyContainer = managePasskeyContainer;
    this.navHeader = navHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePasskeyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePasskeyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own top view. parent, when
    // present, only shapes its layout parameters, and the explicit addView performs the attach.
    View root = inflater.inflate(R.layout.manage_passkey_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePasskeyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so the throw below reports exactly the view that
    // broke out of this block. manage_passkey_container is checked before nav_header, so when both
    // are missing, the message names manage_passkey_container.
    missingId: {
      id = R.id.manage_passkey_container;
      ComposeView managePasskeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (managePasskeyContainer == null) {
        break missingId;
      }

      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ManagePasskeyFragmentBinding((ConstraintLayout) rootView, managePasskeyContainer,
          navHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
