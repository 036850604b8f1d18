/*
 * Turns a category URL into one that includes a domain.
 */
package com.eldalix.app.sdui.crosslink;

import org.jetbrains.annotations.NotNull;

public interface UrlModifierHelper {
    @NotNull
    String getCategoryUrlWithDomain(@NotNull String categoryUrl);
}
