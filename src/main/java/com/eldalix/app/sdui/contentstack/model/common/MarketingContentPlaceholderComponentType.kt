package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Kotlin form of MarketingContentPlaceholderComponentType.java (javac cannot extend a Kotlin sealed class).
 * The type name leaves out "Component" from the class name, so renaming the class leaves
 * it unchanged.
 */
@Serializable
abstract class MarketingContentPlaceholderComponentType : SdUiComponentType("MarketingContentPlaceholderType")
