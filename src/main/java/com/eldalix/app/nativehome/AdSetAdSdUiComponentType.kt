/*
 * Serializable abstract base fixing the inherited type string to its own class name.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class AdSetAdSdUiComponentType: SdUiComponentType(type = "AdSetAdSdUiComponentType")
