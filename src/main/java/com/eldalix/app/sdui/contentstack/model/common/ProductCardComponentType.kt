package com.eldalix.app.sdui.contentstack.model.common

/**
 * ProductCardComponentType is the base class for product-card components.
 *
 * This class extends [SdUiComponentType] and uses "ProductCardComponentType" as the default
 * component type.
 */
abstract class ProductCardComponentType(componentType: String = "ProductCardComponentType") : SdUiComponentType(componentType)
