/*
 * Holds the department tree as a singleton. The tree is loaded from a cached or bundled JSON
 * payload chosen by region and language, then optionally replaced by a network result. Loading
 * runs at construction only when an ecommerce URL is configured, and again each time the config
 * manager's update flow emits, whatever the value. getDeptList walks the stored tree by a list of
 * indices, and at each level prefixes the children with an "all products" entry built from the
 * parent.
 */
package com.eldalix.app.android.ui.department

import android.content.Context
import android.util.Log
import com.eldalix.app.android.R
import com.eldalix.app.android.config.CachedPayload
import com.eldalix.app.android.data.appconfig.AppConfigManager
import com.eldalix.app.android.data.network.VolleyManager
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.ui.department.model.DeptList
import com.eldalix.app.android.ui.department.model.DeptListObject
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.locale.LocaleManager
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray

@Singleton
class DeptListManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localeManager: LocaleManager,
    private val volleyManager: VolleyManager,
    private val appConfigManager: AppConfigManager,
    firebaseManager: CostcoFirebaseManager,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : DeptListManager {

    companion object {
        private val TAG = DeptListManager::class.java.simpleName
    }

    private var deptList: DeptList? = null
    private val coroutineScope: CoroutineScope = CoroutineScope(defaultDispatcher)

    /**
     * Builds the first row of a sublist. Its name and parent are the localized all-products
     * caption for the parent's name, or empty when that name is null. It copies the parent's count
     * and, when non-empty, its url.
     */
    private fun getDeptListObjectAll(context: Context, deptListObject: DeptListObject): DeptListObject {
        val deptListObjectParentName: String = deptListObject.name?.let {
            context.getString(R.string.DeptList_AllProductCaption, it)
        } ?: ""
        val deptListObjectAll = DeptListObject()
        deptListObjectAll.parent = deptListObjectParentName
        deptListObjectAll.name = deptListObjectParentName
        deptListObjectAll.count = deptListObject.count
        if (!deptListObject.url.isNullOrEmpty()) {
            deptListObjectAll.url = deptListObject.url
        }
        return deptListObjectAll
    }

    init {
        if (appConfigManager.isEcommUrlExist) {
            init(context)
        }
        // Every emission reloads, including false ones, and this path skips the isEcommUrlExist
        // check.
        coroutineScope.launch {
            firebaseManager.configUpdatedFlow.collect() {
                update()
            }
        }
    }
    private fun init(context: Context) {
        val cachedPayloadFileName: String
        val rawFileId: Int

        // French-language devices in CA use the FR-CA payload; any region other than CA uses the
        // US payload.
        if (localeManager.userRegionIsCA()) {
            if (localeManager.deviceLanguageIsCanadaFrench()) {
                cachedPayloadFileName = "deptList_FRCA"
                rawFileId = R.raw.dept_list_frca
            } else {
                cachedPayloadFileName = "deptList_CA"
                rawFileId = R.raw.dept_list_ca
            }
        } else {
            cachedPayloadFileName = "deptList_US"
            rawFileId = R.raw.dept_list_us
        }

        val payload: JSONArray? = CachedPayload.getLocalPayloadArray(context, cachedPayloadFileName, rawFileId)

        // A null payload leaves any previously loaded deptList in place.
        payload?.let {
            val deptListArray = Gson().fromJson(payload.toString(), Array<DeptListObject>::class.java)
            deptList = DeptList(deptListArray)
        }

        // The callback may replace deptList later; a null result or an error keeps whatever the
        // local payload set.
        if (appConfigManager.isActiveFromLucidWorkDepartments) {
            val lang = localeManager.getLocaleForConfig().toLanguageTag()

            volleyManager.getDeptNavTreeLucidwork(
                lang, { result ->
                    if (result != null) {
                        deptList = result
                    }
                },
                { error ->
                    Log.d(TAG, "Error refreshing LucidWorks Shop department list from network")
                }
            )
        }
    }

    /**
     * Each index descends one level. Because every level gets an all row at position 0, later
     * indices are offset by one. For a path of [2, 1], level one is [All X, X's children], where X
     * is top-level item 2, so index 1 then picks X's first child.
     */
    override fun getDeptList(context: Context, hierarchyMap: ArrayList<Int>): DeptList? {
        var list = deptList
        for (index in hierarchyMap) {
            // A null or out-of-range entry skips that index and keeps the current level, so a bad
            // path yields a shallower list. The result is null only while deptList is unloaded.
            if (list != null &&
                list.deptArrayList != null &&
                list.deptArrayList!!.size > index &&
                list.deptArrayList!![index] != null
            ) {
                val listItem = list.deptArrayList!![index] as DeptListObject
                val deptListObjectItems = (list.deptArrayList!![index] as DeptListObject).items

                // Null items give a list holding only the all row.
                val newDeptArray = deptListObjectItems?.toCollection(ArrayList<DeptListObject>()) ?: ArrayList<DeptListObject>()
                newDeptArray.add(0, getDeptListObjectAll(context, listItem))
                list = DeptList(newDeptArray)
            }
        }
        return list
    }

    override fun update() {
        init(context)
    }
}
