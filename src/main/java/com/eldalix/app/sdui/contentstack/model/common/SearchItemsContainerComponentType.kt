/*
 * Abstract serializable base type that passes the fixed string "SearchItemsContainerComponentType"
 * up to SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchItemsContainerComponentType : SdUiComponentType("SearchItemsContainerComponentType")
