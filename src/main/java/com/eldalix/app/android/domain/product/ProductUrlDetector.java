package com.eldalix.app.android.domain.product;

import org.jetbrains.annotations.NotNull;

/**
 * The url must be non-null. Any url that is not a product page yields false.
 */
public interface ProductUrlDetector {
    /**
     * @return `true` if the given url points to a product page
     */
    boolean isProductUrl(@NotNull String url);
}
