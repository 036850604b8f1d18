/*
 * An abstract base for accordion components that passes a default type name up to
 * SdUiComponentType unless a subclass supplies another.
 */
package com.eldalix.app.sdui.contentstack.model.common

abstract class ProductAccordionComponentType(componentType: String = "ProductAccordionComponentType"): SdUiComponentType(componentType)
