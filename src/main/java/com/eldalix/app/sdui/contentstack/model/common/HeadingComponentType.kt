/*
 * Abstract serializable base that passes the fixed name "HeadingComponentType" to
 * SdUiComponentType's constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class HeadingComponentType: SdUiComponentType("HeadingComponentType")
