/*
 * Holds a description and error code, either of which may be null.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class StatusMessage(
    val description: String?,
    val errorCode: String?
)
