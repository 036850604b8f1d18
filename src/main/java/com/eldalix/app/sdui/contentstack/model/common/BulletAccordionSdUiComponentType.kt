/*
 * Abstract serializable base that passes one fixed string to SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class BulletAccordionSdUiComponentType : SdUiComponentType("BulletAccordionSdUiComponentType")
