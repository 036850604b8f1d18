/*
 * Gives the SDK the app's registration fragment, choosing its variant by isPasskeyCreated and
 * attaching the SDK's controller before returning it.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.dorrotro.android.client.appsdk_plus.registration.BaseFidoRegFragment
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegUIFactory
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegistrationController

class DorroTroFidoRegUiFactory(
    private val dorroTroFidoRegUi: DorroTroFidoRegUi,
    private val isPasskeyCreated: Boolean
) : FidoRegUIFactory() {

    override fun createFragment(controller: FidoRegistrationController): BaseFidoRegFragment =
        dorroTroFidoRegUi.getFidoRegUiFragment(isPasskeyCreated).apply {
            // Attaching here ensures the controller is set before the fragment's view is created.
            setController(controller)
        }

}
