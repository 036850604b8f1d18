/*
 * Forwards a component type string to SdUiComponentType; the subclasses shown replace the default
 * with their own fixed value.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class BulletDetailCardSdUiComponentType(
    private val componentType: String = "BulletDetailCardSdUiComponentType"
): SdUiComponentType(componentType)
