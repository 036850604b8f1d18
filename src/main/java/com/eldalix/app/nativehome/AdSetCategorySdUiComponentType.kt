/*
 * Abstract serializable component type that hands its own class name string to the
 * SdUiComponentType constructor.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class AdSetCategorySdUiComponentType : SdUiComponentType("AdSetCategorySdUiComponentType")
