/*
 * A plain Exception subtype that passes its message and cause unchanged to Exception.
 */
package com.eldalix.app.shop.util

class MegaMenuAPICallException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
