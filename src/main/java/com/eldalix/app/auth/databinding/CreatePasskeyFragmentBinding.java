/*
 * Wraps the create_passkey_fragment layout, a ConstraintLayout root holding two ComposeViews,
 * nav_header and passkey_container. inflate builds the view tree and hands it to bind. bind looks
 * up both children by ID and either returns a binding with direct references to them or throws,
 * naming the first ID it could not find. The one-argument inflate uses no parent and leaves the
 * view unattached.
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

public final class CreatePasskeyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView passkeyContainer;

  private CreatePasskeyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView navHeader, @NonNull ComposeView passkeyContainer) {
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.passkeyContainer = passkeyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasskeyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasskeyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself and parent only
    // supplies layout parameters. Attaching is done explicitly by addView below.
    View root = inflater.inflate(R.layout.create_passkey_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasskeyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. When a lookup returns null and break leaves this block, id
    // still holds the missing view's ID. Lookups run in order, so if both views are absent,
    // nav_header is the one reported.
    missingId: {
      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.passkey_container;
      ComposeView passkeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (passkeyContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CreatePasskeyFragmentBinding((ConstraintLayout) rootView, navHeader,
          passkeyContainer);
    }
    // Gives a name such as "com.eldalix.app.auth:id/nav_header" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
