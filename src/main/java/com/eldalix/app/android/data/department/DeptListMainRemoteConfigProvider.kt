/*
 * Reads the department list from a remote config string and parses it with Gson into
 * DeptListObject entries. It gives the shared base provider two overrides: an empty container as
 * the default and a load that returns a Result. The load reports errors as a failure instead of
 * throwing them.
 */
package com.eldalix.app.android.data.department

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.ui.department.model.DeptListObject
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.reflect.Type
import javax.inject.Inject

class DeptListMainRemoteConfigProvider @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BaseRemoteConfigProvider<DeptListObjectsContainer>(
    costcoFirebaseManager,
    analyticsManager,
    defaultDispatcher
) {

    override fun getDefaultDto() = DeptListObjectsContainer(emptyList())

    override fun loadConfigDto(): Result<DeptListObjectsContainer> = try {

        val deptListJson = costcoFirebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_ANCILLARY)
        val deptListObjects: List<DeptListObject> =
            if (deptListJson.isEmpty()) {
                emptyList()
            } else {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // DeptListObject items instead of untyped maps.
                val deptListObjectTypeToken = object : TypeToken<ArrayList<DeptListObject>>() {}
                val deptListObjectsType: Type = deptListObjectTypeToken.type
                gson.fromJson<List<DeptListObject>>(deptListJson, deptListObjectsType)
            }
        Result.success(DeptListObjectsContainer(deptListObjects))
    } catch (t: Throwable) {
        Result.failure(t)
    }

    companion object {

        const val KEY_FIREBASE_ANCILLARY = "ancillary_departments"
    }
}
