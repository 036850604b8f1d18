/*
 * Abstract serializable base type that passes the fixed string "SearchItemSdUiComponentType" up to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchItemSdUiComponentType : SdUiComponentType("SearchItemSdUiComponentType")
