/*
 * Treats a row as non-empty only when its component list is non-null and holds at least one item.
 */
package com.eldalix.app.nativehome

fun RowComponentModel.isNotEmpty() = !rowComponents.isNullOrEmpty()
