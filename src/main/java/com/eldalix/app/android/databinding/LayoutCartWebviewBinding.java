/*
 * Binds the cart web view layout to typed fields. inflate builds the view tree without attaching
 * it, adds it to the parent only when asked, then hands the root to bind. bind looks up the
 * required WebView child by ID and wraps it together with the root. A missing child throws rather
 * than yielding a partial binding.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class LayoutCartWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView cartWebview;

  private LayoutCartWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView cartWebview) {
    this.rootView = rootView;
    this.cartWebview = cartWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_cart_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to one error path, which reports the ID's resource
    // name instead of the raw integer.
    missingId: {
      id = R.id.cart_webview;
      WebView cartWebview = ViewBindings.findChildViewById(rootView, id);
      if (cartWebview == null) {
        break missingId;
      }

      return new LayoutCartWebviewBinding((FrameLayout) rootView, cartWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
