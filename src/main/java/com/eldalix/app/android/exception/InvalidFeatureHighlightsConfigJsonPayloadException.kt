package com.eldalix.app.android.exception

/**
 * The feature highlights remote config could not be read. Written from its callers: the message and the cause go to
 * the base, which keeps its default reporting.
 */
class InvalidFeatureHighlightsConfigJsonPayloadException(
    message: String,
    cause: Throwable? = null,
) : FeatureHighlightsException(message, cause)
