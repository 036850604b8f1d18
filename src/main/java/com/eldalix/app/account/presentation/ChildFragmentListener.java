/*
 * Single-method callback interface for asking its implementer to close a web view.
 */
package com.eldalix.app.account.presentation;

public interface ChildFragmentListener {
    void closeWebView();
}
