/*
 * Holds pending digital card data while a biometric enrollment dialog or biometric prompt is on
 * screen, and dispatches it to the global store once neither is showing. The dialog visibility
 * setters and the card-list setter share singleton state. Turning a dialog off calls
 * showDmcDataIfNeeded, which dispatches ShowDMCData and then clears everything. Every setter does
 * nothing while the feature flag is off.
 */
package com.eldalix.app.account.biometricshelper

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.digitalcard.ShowDataAction
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BiometricsHelperImpl @Inject constructor(
    private var store: Store<GlobalAppState>,
    private val featureFlag: FeatureFlag
) : BiometricsHelper {

    private var isBiometricDialogShown: Boolean = false
    private var isEnrollmentDialogShown: Boolean = false
    private var coreDigitalCardType: List<CoreDigitalCardType> = mutableListOf()

    override fun isBiometricsHelperEnabled(): Boolean = featureFlag.isBiometricsHelperEnabled()

    override fun showDmcDataIfNeeded() {
        if (!isBiometricsHelperEnabled()) return

        // Both flags must be false and at least one card must be pending. For example, if the
        // prompt is hidden but enrollment is still visible, the cards stay queued.
        if (!isEnrollmentDialogShown && !isBiometricDialogShown) {
            if (coreDigitalCardType.isNotEmpty()) {
                showDmcData()
            }
        }
    }

    override var digitalCardTypeList: List<CoreDigitalCardType>
        get() = coreDigitalCardType
        set(list) {
            // Storing a list never dispatches on its own; the cards wait until a visibility setter
            // switches a dialog off.
            if (!isBiometricsHelperEnabled()) return
            coreDigitalCardType = list
        }

    override var enrollBiometricDialogVisibility: Boolean
        get() = isEnrollmentDialogShown
        set(enabled) {
            if (!isBiometricsHelperEnabled()) return
            isEnrollmentDialogShown = enabled
            if (!isEnrollmentDialogShown) showDmcDataIfNeeded()
        }

    override var biometricDialogVisible: Boolean
        get() = isBiometricDialogShown
        set(enabled) {
            if (!isBiometricsHelperEnabled()) return

            isBiometricDialogShown = enabled
            if (isBiometricDialogShown) {
                // Showing the prompt clears the enrollment flag, so hiding the prompt later can
                // release cards even if enrollment was never hidden through its setter.
                isEnrollmentDialogShown = false
            } else {
                showDmcDataIfNeeded()
            }
        }

    private fun clear() {
        isEnrollmentDialogShown = false
        isBiometricDialogShown = false
        coreDigitalCardType = mutableListOf()
    }

    // Dispatches the pending cards once, then resets the helper state.
    private fun showDmcData() {
        store.dispatch(ShowDataAction.ShowDMCData(true, coreDigitalCardType, true))
        clear()
    }
}
