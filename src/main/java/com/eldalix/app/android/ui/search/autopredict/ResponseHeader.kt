/*
 * Status and timing values carried in a search response header.
 */
package com.eldalix.app.android.ui.search.autopredict

data class ResponseHeader(val zkConnected: Boolean, val QTime: Int, val totalTime: Int, val status: Int)
