/*
 * Callbacks from savings: open the main web view fragment with string parameters, or set one named
 * value.
 */
package com.eldalix.app.ui.util;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SelectFragmentFromSavingsListener {
    void selectMainWebViewFragmentFromSavings(@NotNull Map<String, String> params);

    void setSavingsOfferValues(@NotNull String param, @NotNull String value);
}
