package com.eldalix.app.android.exception

/**
 * A feature highlights colour could not be parsed. Written from its callers: the message and the cause go to
 * the base, which keeps its default reporting.
 */
class InvalidFeatureHighlightsColorFormatException(
    message: String,
    cause: Throwable? = null,
) : FeatureHighlightsException(message, cause)
