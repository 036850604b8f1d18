/*
 * Declares a serializable abstract base that passes the fixed name ButtonSetComponentType to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class ButtonSetComponentType : SdUiComponentType("ButtonSetComponentType")
