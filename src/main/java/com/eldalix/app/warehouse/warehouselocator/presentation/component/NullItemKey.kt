package com.eldalix.app.warehouse.warehouselocator.presentation.component

/**
 * This lambda takes in an item and returns `null` always.
 */
internal object NullItemKey : (Any?) -> Any? {
  /**
   * Being an object, one shared instance serves every caller.
   */
  override fun invoke(element: Any?): Any? = null
}
