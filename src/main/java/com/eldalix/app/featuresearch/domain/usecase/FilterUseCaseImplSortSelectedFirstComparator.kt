/*
 * Puts selected filter items ahead of unselected ones: swapping the operands of compareValues
 * makes true sort before false.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel

class FilterUseCaseImplSortSelectedFirstComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as FilterItemComponentModel).isSelected, (o1 as FilterItemComponentModel).isSelected)
}
