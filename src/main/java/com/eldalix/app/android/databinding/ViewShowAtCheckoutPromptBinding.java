/*
 * Binds a prompt layout rooted in a LinearLayout with a header text, a body text and an image,
 * exposing each as a final field. Inflation goes through the three-argument inflate, then bind.
 * Bind resolves the views in the order body, header, image and either constructs the holder or
 * throws naming the first id it could not find. The binding has no mutable state, and getRoot
 * returns the same root that was passed to bind.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ViewShowAtCheckoutPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fragmentShowAtCheckoutBodyText;

  @NonNull
  public final FontTextView fragmentShowAtCheckoutHeaderText;

  @NonNull
  public final ImageView fragmentShowAtCheckoutImageView;

  /**
   * Private; only bind calls it, after all three lookups succeed.
   */
  private ViewShowAtCheckoutPromptBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fragmentShowAtCheckoutBodyText,
      @NonNull FontTextView fragmentShowAtCheckoutHeaderText,
      @NonNull ImageView fragmentShowAtCheckoutImageView) {
    this.rootView = rootView;
    this.fragmentShowAtCheckoutBodyText = fragmentShowAtCheckoutBodyText;
    this.fragmentShowAtCheckoutHeaderText = fragmentShowAtCheckoutHeaderText;
    this.fragmentShowAtCheckoutImageView = fragmentShowAtCheckoutImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowAtCheckoutPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowAtCheckoutPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params; attaching
    // happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_show_at_checkout_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowAtCheckoutPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Body is checked before header, so a layout lacking both reports the body id.
      id = R.id.fragment_showAtCheckout_bodyText;
      FontTextView fragmentShowAtCheckoutBodyText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShowAtCheckoutBodyText == null) {
        break missingId;
      }

      id = R.id.fragment_showAtCheckout_headerText;
      FontTextView fragmentShowAtCheckoutHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShowAtCheckoutHeaderText == null) {
        break missingId;
      }

      id = R.id.fragment_showAtCheckout_imageView;
      ImageView fragmentShowAtCheckoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShowAtCheckoutImageView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ViewShowAtCheckoutPromptBinding((LinearLayout) rootView,
          fragmentShowAtCheckoutBodyText, fragmentShowAtCheckoutHeaderText,
          fragmentShowAtCheckoutImageView);
    }
    // id still holds the failing lookup's id here, because no statement after a break changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
