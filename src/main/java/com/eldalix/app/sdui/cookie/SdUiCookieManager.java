/*
 * Loads cookies either by a blocking, interruptible call or through a WebView that reports success
 * via callback.
 */
package com.eldalix.app.sdui.cookie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface SdUiCookieManager {
    void loadCookieFromKmsiEndpoint() throws InterruptedException;

    void loadKmsiUrlUsingWebView(@NotNull Function0<Unit> onSuccess);
}
