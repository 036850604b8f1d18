/*
 * Binds the empty-inbox layout, a NestedScrollView holding an image, a plain view and two text
 * views. bind checks the four ids in order and stops at the first missing one with a
 * NullPointerException naming it; otherwise the private constructor stores the views. Besides the
 * inflate overloads, FragmentInboxMessageBinding calls bind directly on the view included under
 * empty_inbox, so that view must be a NestedScrollView with these four children.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentInboxEmptyMessageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView businessEspot;

  @NonNull
  public final View flatEnvelop;

  @NonNull
  public final TextView youHaveNoMsg;

  @NonNull
  public final TextView yourInboxEmpty;

  private FragmentInboxEmptyMessageBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView businessEspot, @NonNull View flatEnvelop, @NonNull TextView youHaveNoMsg,
      @NonNull TextView yourInboxEmpty) {
    this.rootView = rootView;
    this.businessEspot = businessEspot;
    this.flatEnvelop = flatEnvelop;
    this.youHaveNoMsg = youHaveNoMsg;
    this.yourInboxEmpty = yourInboxEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxEmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's NestedScrollView; attaching
    // to parent is done by addView only when asked.
    View root = inflater.inflate(R.layout.fragment_inbox_empty_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxEmptyMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Ids are checked as business_espot, flat_envelop, you_have_no_msg, then your_inbox_empty; if
    // the first and last are both missing, only business_espot is reported.
    missingId: {
      id = R.id.business_espot;
      ImageView businessEspot = ViewBindings.findChildViewById(rootView, id);
      if (businessEspot == null) {
        break missingId;
      }

      id = R.id.flat_envelop;
      View flatEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (flatEnvelop == null) {
        break missingId;
      }

      id = R.id.you_have_no_msg;
      TextView youHaveNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (youHaveNoMsg == null) {
        break missingId;
      }

      id = R.id.your_inbox_empty;
      TextView yourInboxEmpty = ViewBindings.findChildViewById(rootView, id);
      if (yourInboxEmpty == null) {
        break missingId;
      }

      // The cast comes last: an included root of another type passes all four child checks, then
      // fails here with a ClassCastException.
      return new FragmentInboxEmptyMessageBinding((NestedScrollView) rootView, businessEspot,
          flatEnvelop, youHaveNoMsg, yourInboxEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
