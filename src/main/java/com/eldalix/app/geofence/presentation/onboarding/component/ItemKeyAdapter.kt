package com.eldalix.app.geofence.presentation.onboarding.component

/**
 * Adapts [key] to take an index as input so that it can be used with [LazyColumn].
 */
private class ItemKeyAdapter<T : Any>(
    private val key: ((item: T) -> Any),
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * The index must be within items; an out-of-range index throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
