/*
 * Declares a lookup that turns a category string into a non-null URL string.
 */
package com.eldalix.app.nativehome.util;

import org.jetbrains.annotations.NotNull;

public interface ProductCardPillUtil {
    @NotNull
    String getCategoryUrl(@NotNull String category);
}
