package com.eldalix.app.account.biometricshelper

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * A BiometricsHelper interface contains information related to Biometrics dialog.
 * */
interface BiometricsHelper {

    fun showDmcDataIfNeeded()

    var biometricDialogVisible: Boolean

    /**
     * Both the getter and setter are declared non-null, so a missing list must be passed and
     * returned as an empty list.
     */
    var digitalCardTypeList: List<CoreDigitalCardType>

    /**
     * This is a separate check from whether either dialog is currently visible.
     */
    fun isBiometricsHelperEnabled(): Boolean

    var enrollBiometricDialogVisibility: Boolean
}
