package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * The empty request body.
 */
@Serializable
object DefaultRequest : BaseRequest()
