/*
 * Wraps an inflated web screen layout and holds direct references to its progress bars, web view,
 * fingerprint button, view flipper and the binding of its nested offline view. inflate adds the
 * layout's views into the given parent and then binds against that parent, so the parent becomes
 * the root returned by getRoot. bind looks up each required child by id in a fixed order and
 * builds the binding only when all are found. Otherwise it throws with the resource name of the
 * first id that was not found.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar nativeToWebProgressBar;

  /**
   * Binding of the included offline layout, built from the view found under offline_view rather
   * than from the raw view itself.
   */
  @NonNull
  public final FragmentNoConnectionBinding offlineView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  @NonNull
  public final FloatingActionButton webviewFingerprintFab;

  @NonNull
  public final ViewFlipper webviewViewFlipper;

  private LayoutWebviewBinding(@NonNull View rootView,
      @NonNull ProgressBar nativeToWebProgressBar, @NonNull FragmentNoConnectionBinding offlineView,
      @NonNull ProgressBar progressBar, @NonNull WebView webview,
      @NonNull FloatingActionButton webviewFingerprintFab,
      @NonNull ViewFlipper webviewViewFlipper) {
    this.rootView = rootView;
    this.nativeToWebProgressBar = nativeToWebProgressBar;
    this.offlineView = offlineView;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewFingerprintFab = webviewFingerprintFab;
    this.webviewViewFlipper = webviewViewFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate attaches the inflated views to it,
    // and bind then searches from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.nativeToWebProgressBar;
      ProgressBar nativeToWebProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nativeToWebProgressBar == null) {
        break missingId;
      }

      id = R.id.offline_view;
      View offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }
      // Binding the nested layout runs its own lookups and can throw before the remaining ids here
      // are checked.
      FragmentNoConnectionBinding binding_offlineView = FragmentNoConnectionBinding.bind(offlineView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_fingerprintFab;
      FloatingActionButton webviewFingerprintFab = ViewBindings.findChildViewById(rootView, id);
      if (webviewFingerprintFab == null) {
        break missingId;
      }

      id = R.id.webview_viewFlipper;
      ViewFlipper webviewViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (webviewViewFlipper == null) {
        break missingId;
      }

      return new LayoutWebviewBinding(rootView, nativeToWebProgressBar, binding_offlineView,
          progressBar, webview, webviewFingerprintFab, webviewViewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
