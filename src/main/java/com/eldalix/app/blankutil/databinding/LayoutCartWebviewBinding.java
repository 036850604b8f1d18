/*
 * View binding for a layout whose FrameLayout root holds one WebView with id cart_webview. Both
 * inflate overloads route through bind, which finds the WebView among the root's children and
 * either returns the binding or throws when the view is absent.
 */
package com.eldalix.app.blankutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.blankutil.R;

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
    // Inflates without a parent, so no container supplies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_cart_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_webview;
      WebView cartWebview = ViewBindings.findChildViewById(rootView, id);
      if (cartWebview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LayoutCartWebviewBinding((FrameLayout) rootView, cartWebview);
    }
    // Turns the id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
