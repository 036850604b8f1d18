package com.eldalix.app.geofence.presentation.onboarding.component

/** A lambda representing that the given [item] is not expected to have a content type */
private val NullContentType: (item: Any?) -> Void? = { null }
