/*
 * Finds the department message whose department number equals the given one and stores it in the
 * caller's reference.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.warehouse.warehouseioh.data.model.DepartmentMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage
import kotlin.jvm.internal.Ref

internal suspend fun BFFIOHUserCaseImpl.fetchDepartmentDisclaimerMessage(
    imageDisclaimerMessage: IOHPDPImageDisclaimerMessage?,
    departmentNumber: String?,
    departmentMessage: Ref.ObjectRef<DepartmentMessage?>
) {
    imageDisclaimerMessage?.apply {
        this.departmentMessages?.forEach {
            // The loop never breaks, so with duplicate department numbers the last match wins;
            // with no match, or a null disclaimer or list, the reference keeps its earlier value.
            if (it.departmentNumber == departmentNumber) {
                departmentMessage.element = it
            }
        }
    }
}
