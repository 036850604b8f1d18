package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel

/**
 * For example, "4.5" and "3.9" compare as 4 and 3. A null or unparsable low sorts last.
 */
class FilterUseCaseImplBuildRatingFacetsThenByDescendingComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    // On a tie, orders by the integer part of `low`, highest first.
    override fun compare(o1: T, o2: T): Int = comparator.compare(o1, o2).takeIf { it != 0 } ?: compareValues(
        (o2 as FilterItemComponentModel).low?.toDoubleOrNull()?.toInt(),
        (o1 as FilterItemComponentModel).low?.toDoubleOrNull()?.toInt()
    )
}
