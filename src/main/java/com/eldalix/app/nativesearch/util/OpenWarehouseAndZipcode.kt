/*
 * Callbacks for opening the warehouse change and zipcode change screens.
 */
package com.eldalix.app.nativesearch.util

interface OpenWarehouseAndZipcode {
    fun openWarehouseChangeScreen()

    fun openZipcodeChangeScreen()
}
