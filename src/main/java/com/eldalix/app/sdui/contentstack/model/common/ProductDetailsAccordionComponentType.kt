package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Kotlin form of ProductDetailsAccordionComponentType.java (javac cannot extend a Kotlin sealed class).
 * The type name equals the class name, and the second base argument is always null here.
 */
@Serializable
abstract class ProductDetailsAccordionComponentType : SdUiComponentType("ProductDetailsAccordionComponentType")
