/*
 * Binds the two fragment container views of the activity_service layout to non-null fields. The
 * inflate overloads create the view tree and pass it to bind. bind looks up each container by id
 * and throws a NullPointerException naming the first id it cannot find. Otherwise it returns a
 * binding whose root is the tree's top-level ConstraintLayout.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView overlayFragmentContainer;

  @NonNull
  public final FragmentContainerView serviceFragmentContainerView;

  /**
   * Private so instances come only from bind. Both containers share a type, so swapping the two
   * arguments would compile but bind each field to the other view.
   */
  private ActivityServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView overlayFragmentContainer,
      @NonNull FragmentContainerView serviceFragmentContainerView) {
    this.rootView = rootView;
    this.overlayFragmentContainer = overlayFragmentContainer;
    this.serviceFragmentContainerView = serviceFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here. Attachment is left to addView below so
    // that root stays the layout's own top view, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id naming that view. overlay_fragment_container is
    // checked first, so it is the one reported when both containers are absent.
    missingId: {
      id = R.id.overlay_fragment_container;
      FragmentContainerView overlayFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayFragmentContainer == null) {
        break missingId;
      }

      id = R.id.service_fragment_container_view;
      FragmentContainerView serviceFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFragmentContainerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this is checked
      // only after both lookups succeed.
      return new ActivityServiceBinding((ConstraintLayout) rootView, overlayFragmentContainer,
          serviceFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
