/*
 * Fixes the component type string passed to the bullet detail card base as BulletDetailCardHeader.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class BulletDetailCardHeaderSdUiComponentType :
    BulletDetailCardSdUiComponentType("BulletDetailCardHeader")
