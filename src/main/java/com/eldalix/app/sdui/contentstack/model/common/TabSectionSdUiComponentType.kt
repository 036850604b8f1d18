package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Base for tab section components, serialized polymorphically.
 */
@Serializable
abstract class TabSectionSdUiComponentType : SdUiComponentType("TabSectionSdUiComponentType")
