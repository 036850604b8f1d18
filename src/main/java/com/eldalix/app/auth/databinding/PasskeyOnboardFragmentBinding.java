/*
 * Wraps the passkey_onboard_fragment layout, a ConstraintLayout root with two ComposeViews,
 * nav_header and passkey_container. inflate builds the tree and calls bind. bind finds both
 * children by ID and returns a binding holding them, or throws naming the first ID that is
 * missing. The one-argument inflate supplies no parent and leaves the result detached.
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

public final class PasskeyOnboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView passkeyContainer;

  private PasskeyOnboardFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static PasskeyOnboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasskeyOnboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root. Attaching to parent,
    // when requested, happens through addView afterward.
    View root = inflater.inflate(R.layout.passkey_onboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasskeyOnboardFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID before searching, so a break leaves id on the view that was not
    // found. nav_header is checked first, so with both views absent, nav_header is the one named.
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

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new PasskeyOnboardFragmentBinding((ConstraintLayout) rootView, navHeader,
          passkeyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
