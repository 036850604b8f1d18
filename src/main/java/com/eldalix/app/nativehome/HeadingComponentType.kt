/*
 * Abstract serializable heading base passing a fixed type string to SdUiComponentType.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class HeadingComponentType : SdUiComponentType("HeadingComponentType")
