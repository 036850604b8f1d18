/*
 * Provides a cached default department list by reading a JSON string for the current ShopDataStore
 * region and decoding it into Department objects, emitted through a cold flow.
 */
package com.eldalix.app.shop.data.repository

import android.content.Context
import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.shop.util.ShopFeatureUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

@Singleton
class ShopLocalRepositoryImpl @Inject constructor(
    @ApplicationContext private var context: Context,
    private val shopFeatureUtil: ShopFeatureUtil,
    private val json: Json
) : ShopLocalRepository {
    override fun fetchAllDepartmentCache(): Flow<Response<List<Department>>> = flow {
        val ssrDepartmentsApiResponse =
            shopFeatureUtil.getDefaultDepartmentList(context, ShopDataStore.region)
        // A malformed string throws here, inside the flow, so the collector receives the exception
        // rather than an error Response.
        val departments = json.decodeFromString<List<Department>>(
            ssrDepartmentsApiResponse
        )
        // This is the only emission, and it is wrapped as Loading, not Success.
        emit(Response.Loading(departments))
    }
}
