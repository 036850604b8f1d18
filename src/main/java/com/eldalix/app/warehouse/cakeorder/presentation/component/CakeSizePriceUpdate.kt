/*
 * Sets a CakeInformation's price to the price of the size item at a fixed index in the current
 * screen configuration.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.runtime.State
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse
import kotlin.jvm.internal.Lambda

private class CakeSizePriceUpdate(
    private val index: Int,
    private val cakeScreenConfiguration: State<CakeOrderUIConfigResponse>,
) : Lambda<CakeInformation>(1),
    Function1<CakeInformation, CakeInformation> {
    override fun invoke(
        it: CakeInformation,
    ): CakeInformation {
        // The configuration is read when invoked, not when built, so later config updates apply;
        // index must fall within cakeSize.items.
        return it.copy(
            price =
                cakeScreenConfiguration.value.cakeSize
                    .items[index]
                    .price
        )
    }
}
