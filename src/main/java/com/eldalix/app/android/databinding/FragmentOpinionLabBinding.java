/*
 * Wraps the fragment_opinion_lab layout, a LinearLayout root with a caption, a list, a toolbar and
 * a Compose header, in typed fields. The inflate overloads build the tree and funnel into bind.
 * bind finds the four children by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.raizlabs.widget.FontTextView;

/**
 * A view binding for the fragment_opinion_lab layout.
 */
public final class FragmentOpinionLabBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fragmentOpinionLabCaption;

  @NonNull
  public final ListView fragmentOpinionLabListView;

  @NonNull
  public final CostcoToolbar justWebviewToolbar;

  @NonNull
  public final ComposeView navHeader;

  private FragmentOpinionLabBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fragmentOpinionLabCaption,
      @NonNull ListView fragmentOpinionLabListView, @NonNull CostcoToolbar justWebviewToolbar,
      @NonNull ComposeView navHeader) {
    this.rootView = rootView;
    this.fragmentOpinionLabCaption = fragmentOpinionLabCaption;
    this.fragmentOpinionLabListView = fragmentOpinionLabListView;
    this.justWebviewToolbar = justWebviewToolbar;
    this.navHeader = navHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpinionLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpinionLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only provides layout params; attaching
    // happens below, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_opinion_lab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpinionLabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the message names the view that
    // failed, not an earlier one.
    missingId: {
      id = R.id.fragment_opinionLab_caption;
      // Searches the root's descendants; a null result means the inflated layout has no view with
      // this id.
      FontTextView fragmentOpinionLabCaption = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpinionLabCaption == null) {
        break missingId;
      }

      id = R.id.fragment_opinionLab_listView;
      ListView fragmentOpinionLabListView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpinionLabListView == null) {
        break missingId;
      }

      id = R.id.just_webview_toolbar;
      CostcoToolbar justWebviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (justWebviewToolbar == null) {
        break missingId;
      }

      // This is the last lookup, and only when all four succeed is the root cast and the binding
      // built.
      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException at this cast.
      return new FragmentOpinionLabBinding((LinearLayout) rootView, fragmentOpinionLabCaption,
          fragmentOpinionLabListView, justWebviewToolbar, navHeader);
    }
    // Converts the failing id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
