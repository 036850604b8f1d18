/*
 * Serializable SdUiDto payload that carries exactly one featured-service entry and no other
 * fields.
 */
package com.eldalix.app.sdui.contentstack.featuredservices

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.Serializable

@Serializable
class FeaturedServicesDto(
    val entry: FeaturedServiceEntry
) : SdUiDto()
