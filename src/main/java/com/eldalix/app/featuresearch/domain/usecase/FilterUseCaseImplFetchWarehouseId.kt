/*
 * Uses RequestQueryUtil's warehouse number, or "8-wh" when that is null.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.ui.util.RequestQueryUtil

internal suspend fun fetchWarehouseId(requestQueryUtil: RequestQueryUtil): String = requestQueryUtil.getWarehouseNumber() ?: "8-wh"
