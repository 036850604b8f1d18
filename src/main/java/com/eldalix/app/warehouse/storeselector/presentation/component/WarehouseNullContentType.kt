/*
 * Content-type function that reads items[index], throwing when out of range, then always returns
 * null.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

class WarehouseNullContentType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
