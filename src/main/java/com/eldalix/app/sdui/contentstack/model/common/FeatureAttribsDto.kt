package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * The feature attributes of an Adobe Target ad. Nothing reads them; the object decodes whatever
 * keys it holds (the parser ignores unknown keys).
 */
@Serializable
class FeatureAttribsDto
