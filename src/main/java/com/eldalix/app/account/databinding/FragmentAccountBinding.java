/*
 * View binding for the fragment_account layout. It holds a ConstraintLayout root, a fragment
 * container, two Compose views and a print FrameLayout. inflate builds the view tree and hands it
 * to bind, which looks up each child by id and throws with the first id it cannot find. getRoot
 * returns the root that was passed to bind.
 */
package com.eldalix.app.account.databinding;

import androidx.viewbinding.ViewBindings;

import com.eldalix.app.account.R;

public final class FragmentAccountBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.fragment.app.FragmentContainerView accountFragmentContainerView;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView apptutorialPopup;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout printContainer;

  private FragmentAccountBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
      androidx.fragment.app.FragmentContainerView accountFragmentContainerView,
      @androidx.annotation.NonNull
      androidx.compose.ui.platform.ComposeView apptutorialPopup,
      @androidx.annotation.NonNull
      androidx.compose.ui.platform.ComposeView composeView,
      @androidx.annotation.NonNull
      android.widget.FrameLayout printContainer) {
    this.rootView = rootView;
    this.accountFragmentContainerView = accountFragmentContainerView;
    this.apptutorialPopup = apptutorialPopup;
    this.composeView = composeView;
    this.printContainer = printContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentAccountBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentAccountBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root gets matching layout params; attaching is
    // always done by hand below, never by the inflater.
    android.view.View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentAccountBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out to the error path, so only the first missing view in this
    // order is reported. For example, if composeView is absent, id holds R.id.composeView and the
    // print container is never checked.
    missingId: {
      id = R.id.account_fragment_container_view;
      androidx.fragment.app.FragmentContainerView accountFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (accountFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.apptutorial_popup;
      androidx.compose.ui.platform.ComposeView apptutorialPopup = ViewBindings.findChildViewById(rootView, id);
      if (apptutorialPopup == null) {
        break missingId;
      }

      id = R.id.composeView;
      androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.printContainer;
      android.widget.FrameLayout printContainer = ViewBindings.findChildViewById(rootView, id);
      if (printContainer == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here even when all children are present.
      return new FragmentAccountBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          accountFragmentContainerView, apptutorialPopup, composeView, printContainer);
    }
    // Reached only through break; the resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
