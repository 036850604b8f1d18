/*
 * Contract for supplying DMC error data and dummy data as strings.
 */
package com.eldalix.app.android.data.dmc

interface DMCDataProvider {
    fun getDMCErrorData(): String
    fun getDMCDummyData(): String
}
