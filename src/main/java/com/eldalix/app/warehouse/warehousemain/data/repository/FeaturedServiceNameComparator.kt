/*
 * Orders FeaturedService values by their names, so lists of them can be sorted with any call that
 * takes a Comparator.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.model.warehouse.FeaturedService

import kotlin.comparisons.compareValues

/**
 * Comparator that compares names of FeaturedService
 */
class FeaturedServiceNameComparator : Comparator<FeaturedService>
{
    override fun compare(first: FeaturedService, second: FeaturedService): Int {

        // Follows the names' natural ordering; services with equal names compare as zero.
        return compareValues(first.name, second.name)
    }
}
