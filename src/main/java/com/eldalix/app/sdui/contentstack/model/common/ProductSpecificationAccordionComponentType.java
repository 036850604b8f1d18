/*
 * Abstract type whose only constructor passes "ProductSpecificationAccordionComponentType" and
 * null as the second argument to the SdUiComponentType constructor, for every subclass.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ProductSpecificationAccordionComponentType extends SdUiComponentType {
    public static final int $stable = 0;

    public ProductSpecificationAccordionComponentType() {
        super("ProductSpecificationAccordionComponentType", null);
    }
}
