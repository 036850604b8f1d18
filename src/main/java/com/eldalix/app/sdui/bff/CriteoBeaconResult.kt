package com.eldalix.app.sdui.bff

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse

/**
 * Accepts a NetworkResult typed with RetrofitResponse or any subtype of it.
 */
internal class CriteoBeaconResult {
    suspend fun handle(result: NetworkResult<RetrofitResponse>) {}
}
