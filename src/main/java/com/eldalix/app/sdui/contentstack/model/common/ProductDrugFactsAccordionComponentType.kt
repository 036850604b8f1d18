package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Kotlin form of ProductDrugFactsAccordionComponentType.java (javac cannot extend a Kotlin sealed class).
 * The type name equals the class name, and the second base argument is always passed as
 * null.
 */
@Serializable
abstract class ProductDrugFactsAccordionComponentType : SdUiComponentType("ProductDrugFactsAccordionComponentType")
