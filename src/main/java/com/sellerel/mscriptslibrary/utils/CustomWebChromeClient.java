// The pharmacy web library's (com.sellerel.mscriptslibrary) chrome client, missing from the tree and
// served by no registry; written beside SellerelActivity, which it drives: a page's file input opens the
// camera or the gallery of SellerelActivity, whose onActivityResult hands the picked image to mUMA.
package com.sellerel.mscriptslibrary.utils;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sellerel.mscriptslibrary.ui.SellerelActivity;

public class CustomWebChromeClient extends WebChromeClient {

    private final Activity activity;

    public CustomWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        if (!(activity instanceof SellerelActivity)) {
            return false;
        }
        // A pending chooser that never got its answer is cancelled first.
        if (SellerelActivity.mUMA != null) {
            SellerelActivity.mUMA.onReceiveValue(null);
        }
        SellerelActivity.mUMA = filePathCallback;
        SellerelActivity sellerelActivity = (SellerelActivity) activity;
        if (fileChooserParams != null && fileChooserParams.isCaptureEnabled()) {
            sellerelActivity.intentCamera();
        } else {
            sellerelActivity.intentGallery();
        }
        return true;
    }
}
