/*
 * Supplies the fixed US locale each time it is invoked.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import java.util.Locale

internal object AdProductCarouselUsLocale : () -> Locale {
    override fun invoke() = Locale.US
}
