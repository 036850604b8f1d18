/*
 * Adapts a per-item key lambda to an index-based lookup over items.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

internal class ItemKeyFunction(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
  ) : (Int) -> Any? {

  override fun invoke(index: Int): Any? = key(items[index])
}
