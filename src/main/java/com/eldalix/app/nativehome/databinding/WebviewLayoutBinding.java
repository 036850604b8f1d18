/*
 * Binds a layout whose root view is a WebView. inflate creates the view, optionally adds it to a
 * parent, and then passes it to bind, which wraps the root in a binding that exposes it through
 * getRoot().
 */
package com.eldalix.app.nativehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.nativehome.R;

public final class WebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards. When attachToParent is true,
    // parent must therefore be non-null, or addView throws.
    View root = inflater.inflate(R.layout.webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private WebviewLayoutBinding(@NonNull WebView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static WebviewLayoutBinding bind(@NonNull View rootView) {
    // Fails early with a named exception instead of holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root view is not a WebView, this cast throws ClassCastException.
    return new WebviewLayoutBinding((WebView) rootView);
  }
}
