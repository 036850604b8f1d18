/*
 * Reads the first emitted validation config and, only when its skip flag is exactly true, records
 * now as the last DMC validation time.
 */
package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.first

suspend fun WebViewFragmentHelper.insertDigitalCardsAndLicenses() {
    val config = dmcValidationConfigRepository.fetchDmcValidationConfigFromFirebase().first()
    if (config.skipDMCValidationCallOnFreshLogin == true) {
        dataStorePrefManager.setLastDmcValidateTimeStamp(System.currentTimeMillis())
    }
}
