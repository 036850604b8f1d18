/*
 * Abstract serializable base that hands SdUiComponentType its own class name.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class AdSetCategoryItemSdUiComponentType : SdUiComponentType("AdSetCategoryItemSdUiComponentType")
