/*
 * Replaces a CakeInformation's color with a string fixed at construction and returns the updated
 * copy.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import kotlin.jvm.internal.Lambda

/**
 * Each color choice needs its own instance.
 */
private class CakeInformationColor(private val color: String) : Lambda<CakeInformation>(1),
    Function1<CakeInformation, CakeInformation> {
    override fun invoke(
        it: CakeInformation,
    ): CakeInformation {
        return it.copy(color = color)
    }
}
