package com.eldalix.app.geofence.presentation.onboarding.component

/**
 * Adapts [contentType] to take an index as input so that it can be used with a [LazyColumn].
 */
private class ItemContentTypeAdapter<T : Any>(
    private val contentType: ((item: T) -> Any?),
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Looks up by position, so items must match the list's own order. A null result means no
     * content type.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
