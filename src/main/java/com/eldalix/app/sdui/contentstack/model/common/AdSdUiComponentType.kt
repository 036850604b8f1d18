/*
 * Abstract serializable base, constructing SdUiComponentType with its own class name as string.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class AdSdUiComponentType : SdUiComponentType("AdSdUiComponentType")
