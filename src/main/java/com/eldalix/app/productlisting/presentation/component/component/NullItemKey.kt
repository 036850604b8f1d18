package com.eldalix.app.productlisting.presentation.component.component

/**
 * Default content type lambda that returns null for any item.
 */
object NullItemKey : Function1<Any?, Any?> {
    /**
     * Null for every item gives all items one content type, so any composed item can be reused.
     */
    override fun invoke(item: Any?) = null
}
