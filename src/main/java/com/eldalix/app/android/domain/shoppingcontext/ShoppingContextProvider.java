/*
 * Declares a lookup from a url to a shopping context; the result is nullable, so callers must
 * handle urls with no context.
 */
package com.eldalix.app.android.domain.shoppingcontext;

import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShoppingContextProvider {
    /**
     * Gets shopping context by its url
     */
    @Nullable
    ShoppingContext getShoppingContextByUrl(@NotNull String url);
}
