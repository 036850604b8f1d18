package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Kotlin form of ProductFSAEligibleAccordionComponentType.java (javac cannot extend a Kotlin sealed class).
 * The type name equals the class name, and the second base argument is always null for
 * every instance.
 */
@Serializable
abstract class ProductFSAEligibleAccordionComponentType : SdUiComponentType("ProductFSAEligibleAccordionComponentType")
