/*
 * Holds typed references to the progress bar and web view of R.layout.view_progress_webview.
 * inflate adds the layout straight into parent and then binds parent itself, so getRoot returns
 * that parent rather than a new view. bind looks up each child by ID and throws, naming the
 * missing one, if either is absent.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewProgressWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar viewProgressWebviewProgressBar;

  @NonNull
  public final WebView viewProgressWebviewWebView;

  private ViewProgressWebviewBinding(@NonNull View rootView,
      @NonNull ProgressBar viewProgressWebviewProgressBar,
      @NonNull WebView viewProgressWebviewWebView) {
    this.rootView = rootView;
    this.viewProgressWebviewProgressBar = viewProgressWebviewProgressBar;
    this.viewProgressWebviewWebView = viewProgressWebviewWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is always added into parent; with no parent there is
    // no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is not used, because parent itself becomes the root passed to bind.
    inflater.inflate(R.layout.view_progress_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID; a successful run returns from inside. Example: if the progress bar is found but the web
    // view is not, id holds R.id.view_progress_webview_webView.
    missingId: {
      id = R.id.view_progress_webview_progressBar;
      ProgressBar viewProgressWebviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressWebviewProgressBar == null) {
        break missingId;
      }

      id = R.id.view_progress_webview_webView;
      WebView viewProgressWebviewWebView = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressWebviewWebView == null) {
        break missingId;
      }

      return new ViewProgressWebviewBinding(rootView, viewProgressWebviewProgressBar,
          viewProgressWebviewWebView);
    }
    // getResourceName turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
