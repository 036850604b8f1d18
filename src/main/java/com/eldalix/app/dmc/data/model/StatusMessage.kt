/*
 * Plain, non-serializable pair of nullable strings; errorCode here is text, unlike Status's Int.
 */
package com.eldalix.app.dmc.data.model

data class StatusMessage(
    val description: String?,
    val errorCode: String?
)
