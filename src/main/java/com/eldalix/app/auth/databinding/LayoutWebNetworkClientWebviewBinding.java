/*
 * Wraps the layout_web_network_client_webview layout, a FrameLayout root holding one WebView,
 * passkey_oidc_webview. inflate builds the tree and passes it to bind. bind returns a binding
 * holding the WebView reference, or throws naming the ID if the WebView is absent. The
 * one-argument inflate has no parent and does not attach.
 */
package com.eldalix.app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.auth.R;

public final class LayoutWebNetworkClientWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView passkeyOidcWebview;

  private LayoutWebNetworkClientWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView passkeyOidcWebview) {
    this.rootView = rootView;
    this.passkeyOidcWebview = passkeyOidcWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebNetworkClientWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebNetworkClientWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root. A given parent contributes
    // only layout parameters until addView attaches the view.
    View root = inflater.inflate(R.layout.layout_web_network_client_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebNetworkClientWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break always leaves id equal to R.id.passkey_oidc_webview, so the
    // message names that view.
    missingId: {
      id = R.id.passkey_oidc_webview;
      WebView passkeyOidcWebview = ViewBindings.findChildViewById(rootView, id);
      if (passkeyOidcWebview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutWebNetworkClientWebviewBinding((FrameLayout) rootView, passkeyOidcWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
