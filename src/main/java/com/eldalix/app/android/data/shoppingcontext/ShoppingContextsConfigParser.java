/*
 * Turns a JSON string holding the shopping contexts config into its DTO form; the result is
 * declared non-null.
 */
package com.eldalix.app.android.data.shoppingcontext;

import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextsConfigDto;

import org.jetbrains.annotations.NotNull;

public interface ShoppingContextsConfigParser {
    @NotNull
    ShoppingContextsConfigDto parseContextsConfig(@NotNull String configJson);
}
