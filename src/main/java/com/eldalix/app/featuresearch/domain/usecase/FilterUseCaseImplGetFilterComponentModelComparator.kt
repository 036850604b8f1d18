/*
 * Orders filter groups by ascending groupOrder through compareValues, which ranks null first;
 * elements that are not FilterGroupComponentModel fail the cast.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

class FilterUseCaseImplGetFilterComponentModelComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as FilterGroupComponentModel).groupOrder, (o2 as FilterGroupComponentModel).groupOrder)
}
