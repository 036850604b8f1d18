/*
 * Gson type token that keeps List<WHSpecialHoursTitle> generic for deserialization.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.warehouse.data.model.WHSpecialHoursTitle
import com.google.gson.reflect.TypeToken

class WHSpecialHoursTitleListType : TypeToken<List<WHSpecialHoursTitle>>()
