/*
 * Single-callback contract for opening a web browser with an optional URL and optional headers.
 */
package com.eldalix.app.android.ui.main;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface IMainWebViewPillAction {

    void displayWebBrowser(
            @Nullable String url,
            @Nullable Map<String, String> headers
    );
}
