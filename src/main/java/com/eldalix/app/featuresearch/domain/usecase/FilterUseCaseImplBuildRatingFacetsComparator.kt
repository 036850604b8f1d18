/*
 * Puts selected filter items first by comparing o2's isSelected against o1's; elements that are
 * not FilterItemComponentModel fail the cast.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel

class FilterUseCaseImplBuildRatingFacetsComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as FilterItemComponentModel).isSelected, (o1 as FilterItemComponentModel).isSelected)
}
