/*
 * Tests, ignoring case, whether a product type equals floral-dd-custom. For example,
 * FLORAL-DD-CUSTOM gives true, while null or floral gives false, so only that one type returns
 * true.
 */
package com.eldalix.app.sdui.Translations;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PDPStringsUtilKt {

    @NotNull
    private static final String FLORAL_DD_CUSTOM_PRODUCT_TYPE = "floral-dd-custom";

    static final boolean shouldSuppressMerchAssociationDeliveryMessage(String productType) {
        return productType != null && StringsKt.equals(productType, FLORAL_DD_CUSTOM_PRODUCT_TYPE, true);
    }
}
