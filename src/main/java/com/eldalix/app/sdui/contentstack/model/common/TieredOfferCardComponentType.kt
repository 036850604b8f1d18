/*
 * Abstract serializable base that passes the fixed name "TieredOfferCardComponentType" to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class TieredOfferCardComponentType : SdUiComponentType("TieredOfferCardComponentType")
