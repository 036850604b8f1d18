package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Base class for product card UI components used in Server-Driven UI (SDUI).
 *
 * Product card components extend this class and are serialized/deserialized
 * polymorphically through the SDUI engine.
 */
@Serializable
abstract class ProductCardSdUiComponentType : SdUiComponentType("ProductCardSdUiComponentType")
