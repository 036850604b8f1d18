/*
 * Wraps the parsed department list as the provider's single config type.
 */
package com.eldalix.app.android.data.department

import com.eldalix.app.android.ui.department.model.DeptListObject

data class DeptListObjectsContainer(
    val deptListObjects: List<DeptListObject>
)
