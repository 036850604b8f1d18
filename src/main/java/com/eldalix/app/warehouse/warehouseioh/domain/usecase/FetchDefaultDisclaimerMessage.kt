/*
 * Copies the disclaimer's default message into the caller's reference, overwriting it with null
 * when the disclaimer is null.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage
import kotlin.jvm.internal.Ref

internal suspend fun BFFIOHUserCaseImpl.fetchDefaultDisclaimerMessage(
    imageDisclaimerMessage: IOHPDPImageDisclaimerMessage?,
    defaultMessage: Ref.ObjectRef<String?>
) {
    defaultMessage.element = imageDisclaimerMessage?.defaultMessage
}
