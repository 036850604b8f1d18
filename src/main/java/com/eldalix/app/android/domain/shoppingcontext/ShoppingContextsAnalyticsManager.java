/*
 * Declares one reporting call per shopping-context event, and each call takes the page id
 * identifying where it applies.
 */
package com.eldalix.app.android.domain.shoppingcontext;

import org.jetbrains.annotations.NotNull;

/**
 * Reports shopping context events to analytics
 */
public interface ShoppingContextsAnalyticsManager {
    void reportShoppingContextBottomNavigationButtonClicked(@NotNull String pageId, @NotNull String buttonName);

    void reportShoppingContextOpened(@NotNull String pageId);

    /**
     * None of the three error reports accepts an exception or message, only the page id.
     */
    void reportNoInternetError(@NotNull String pageId);

    void reportJsonParseException(@NotNull String pageId);

    void reportException(@NotNull String pageId);

    void reportShare(@NotNull String pageId, @NotNull String shareTo);
}
