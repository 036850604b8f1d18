/*
 * Abstract type under ProductAccordionContentType that adds no members beyond the Compose
 * stability field.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class WarrantyServicesContentType extends ProductAccordionContentType {
    public static final int $stable = 0;
}
