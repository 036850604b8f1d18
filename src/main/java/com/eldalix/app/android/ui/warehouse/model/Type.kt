/*
 * Code with an optional name; Hour refers to it through a nullable field.
 */
package com.eldalix.app.android.ui.warehouse.model

data class Type(val code: String, val name: String?)
