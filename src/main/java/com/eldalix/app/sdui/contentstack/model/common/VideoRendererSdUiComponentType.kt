/*
 * Abstract serializable base that fixes the component type string to VideoRendererComponentType
 * for its subclasses.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class VideoRendererSdUiComponentType : SdUiComponentType("VideoRendererComponentType")
