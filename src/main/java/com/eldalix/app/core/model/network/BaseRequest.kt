package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * Common type of the request bodies sent through the network client; every body is one of the
 * serializable subclasses in this package.
 */
@Serializable
sealed class BaseRequest
