/*
 * Wraps the method UI factory that was current when this one was constructed, and passes groups,
 * titles, icons, support checks and instructions on to it. Only UI creation for the method type
 * "Email OTP" is handled here, by pairing an OtpMethodUI with the app's EmailOtpDialog.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.content.Context
import com.eldalix.app.auth.passkey.presentation.ui.EmailOtpDialog
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory
import com.dorrotro.android.client.appsdk.adaptive.OtpMethodUI
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.utils.ActivityProxy
import java.util.HashMap

class MethodUiFactory : MethodUIFactory() {

    /**
     * Captured once at construction, so later changes to the SDK's instance are not seen by this
     * wrapper.
     */
    private val prevMethodUIFactory: MethodUIFactory = getInstance()

    override fun getGroups(): List<List<AdaptiveMethod>> {
        return prevMethodUIFactory.groups
    }

    override fun getTitle(
        method_type: String?,
        sub_method_type: String?,
        operation: Operation?,
        context: Context?
    ): String? {
        return prevMethodUIFactory.getTitle(method_type, sub_method_type, operation, context)
    }

    override fun getTitle(method_type: String?, operation: Operation?, context: Context?): String? {
        // Routes through the four-argument override with a null sub-method type, so both overloads
        // reach the wrapped factory the same way.
        return getTitle(method_type, null, operation, context)
    }

    override fun getIcon(method_type: String?, sub_method_type: String?, context: Context?): String? {
        return prevMethodUIFactory.getIcon(method_type, sub_method_type, context)
    }

    override fun isSupported(methodType: String): Boolean {
        return prevMethodUIFactory.isSupported(methodType)
    }

    override fun createMethodUI(
        activityProxy: ActivityProxy,
        methodType: String,
        sub_method_type: HashMap<String, String>?,
        sessionData: SessionData?
    ): IMethodUI {
        // The comparison is exact and case-sensitive, so any other spelling falls through to the
        // wrapped factory.
        return if (methodType != "Email OTP") prevMethodUIFactory.createMethodUI(
            activityProxy,
            methodType,
            sub_method_type,
            sessionData
        ) else {
            val ui = OtpMethodUI(activityProxy.applicationContext, sub_method_type, sessionData)
            // Only the dialog receives the activity proxy; the OTP UI itself is built with the
            // application context.
            ui.setLiveData(EmailOtpDialog(activityProxy, ui))
            ui
        }
    }

    override fun getInstructions(methodType: String, context: Context): String {
        return prevMethodUIFactory.getInstructions(methodType, context)
    }
}
