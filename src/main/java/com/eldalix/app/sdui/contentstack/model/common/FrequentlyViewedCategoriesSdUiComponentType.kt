/*
 * Abstract serializable base that passes a fixed type name string to SdUiComponentType's
 * constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class FrequentlyViewedCategoriesSdUiComponentType : SdUiComponentType("FrequentlyViewedCategoriesSdUiComponentType")
