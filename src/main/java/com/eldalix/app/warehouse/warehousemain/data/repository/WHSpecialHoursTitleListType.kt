/*
 * Gives Gson the full List<WHSpecialHoursTitle> type, which generic erasure would otherwise lose
 * at runtime.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.warehouse.warehousemain.data.model.WHSpecialHoursTitle
import com.google.gson.reflect.TypeToken

/**
 * Subclassing stores the type argument in the superclass signature, where TypeToken reads it.
 */
class WHSpecialHoursTitleListType : TypeToken<List<WHSpecialHoursTitle>>() {
}
