/*
 * Orders FeaturedService items by name in ascending natural order, using compareValues.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.model.warehouse.FeaturedService

import java.util.Comparator

internal class FeaturedServiceNameComparator<T> : Comparator<FeaturedService> {
    override fun compare(a: FeaturedService, b: FeaturedService): Int = compareValues(a.name, b.name)
}
