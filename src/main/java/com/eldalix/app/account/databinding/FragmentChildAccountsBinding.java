/*
 * View binding for the fragment_child_accounts layout: a FrameLayout root with one required
 * fragment container. inflate creates the view tree and passes it to bind. bind checks the single
 * child id and either returns the binding or throws with that id's name.
 */
package com.eldalix.app.account.databinding;

import androidx.viewbinding.ViewBindings;

import com.eldalix.app.account.R;

public final class FragmentChildAccountsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.fragment.app.FragmentContainerView accountFragmentContainerView;

  private FragmentChildAccountsBinding(@androidx.annotation.NonNull
      android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull
      androidx.fragment.app.FragmentContainerView accountFragmentContainerView) {
    this.rootView = rootView;
    this.accountFragmentContainerView = accountFragmentContainerView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentChildAccountsBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentChildAccountsBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only shapes the root's layout params.
    // Attaching with a null parent would make addView throw.
    android.view.View root = inflater.inflate(R.layout.fragment_child_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentChildAccountsBinding bind(@androidx.annotation.NonNull
      android.view.View rootView) {
    // id keeps the looked-up view id so a missing view can be named in the error.
    int id;
    // With a single lookup, the only way out of this block other than returning is a missing
    // account_fragment_container_view.
    missingId: {
      id = R.id.account_fragment_container_view;
      androidx.fragment.app.FragmentContainerView accountFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (accountFragmentContainerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentChildAccountsBinding((android.widget.FrameLayout) rootView, accountFragmentContainerView);
    }
    // The message carries the resource name of the missing id, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
