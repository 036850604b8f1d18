/*
 * Abstract serializable base that fixes the component type string for text builder components.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class TextBuilderSdUiComponentType : SdUiComponentType("TextBuilderComponentType")
