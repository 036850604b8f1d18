/*
 * Serves as the base for text section component types, passing a fixed type name to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class TextSectionSdUiComponentType : SdUiComponentType("TextSectionComponentType")
