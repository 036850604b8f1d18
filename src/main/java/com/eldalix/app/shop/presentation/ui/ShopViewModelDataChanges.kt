/*
 * Returns true only when the list has at most one element and isInPersonServicesEmpty is false.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.grs.model.Department

private fun List<Department>.isSingleNonInPersonService(isInPersonServicesEmpty: Boolean): Boolean {
    return size <= 1 && !isInPersonServicesEmpty
}
