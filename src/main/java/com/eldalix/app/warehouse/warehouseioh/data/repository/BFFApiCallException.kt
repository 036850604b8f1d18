/*
 * Throwable carrying a message and an optional cause, both passed straight to Throwable.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository

class BFFApiCallException(message: String, e: Throwable? = null) : Throwable(message, e)
