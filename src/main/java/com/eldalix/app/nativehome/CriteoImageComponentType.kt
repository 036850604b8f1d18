/*
 * Abstract serializable component type that passes its own class name to SdUiComponentType.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
public abstract class CriteoImageComponentType : SdUiComponentType("CriteoImageComponentType")
