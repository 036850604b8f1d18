/*
 * Abstract serializable base passing its class name to SdUiComponentType as type.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class ProgramCardComponentType : SdUiComponentType("ProgramCardComponentType")
