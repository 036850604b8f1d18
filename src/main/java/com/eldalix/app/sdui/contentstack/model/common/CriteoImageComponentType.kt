/*
 * Abstract base that passes the fixed name string "CriteoImageComponentType" up to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class CriteoImageComponentType : SdUiComponentType("CriteoImageComponentType")
