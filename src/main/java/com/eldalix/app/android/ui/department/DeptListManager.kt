/*
 * Contract for looking up a department sublist by a path of indices and reloading the source data.
 */
package com.eldalix.app.android.ui.department

import android.content.Context
import com.eldalix.app.android.ui.department.model.DeptList

interface DeptListManager {
    fun getDeptList(context: Context, hierarchyMap: ArrayList<Int>): DeptList?
    fun update()
}
