/*
 * Abstract serializable base that passes its fixed type name to SdUiComponentType for its
 * subclasses.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class PillBadgeSdUiComponentType : SdUiComponentType("PillBadgeSdUiComponentType")
