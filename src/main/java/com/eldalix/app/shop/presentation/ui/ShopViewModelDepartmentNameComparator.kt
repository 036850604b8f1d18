/*
 * Orders departments by their names alone, using the supplied string comparator, so case rules and
 * ties follow that comparator.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.grs.model.Department

private class DepartmentNameComparator(
    private val delegate: Comparator<String>,
) : Comparator<Department> {
        override fun compare(
            o1: Department,
            o2: Department,
        ): Int {
            return delegate.compare(o1.name, o2.name)
        }

    }
