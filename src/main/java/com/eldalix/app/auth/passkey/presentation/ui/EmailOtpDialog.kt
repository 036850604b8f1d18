/*
 * Connects an adaptive OTP controller to an email verification screen. The controller calls the
 * IOtpLiveData callbacks, and this class answers each one by calling back into mController. In the
 * identifier step it looks up the signed-in user's email through Hilt and hands it to the
 * controller. In the code step it builds a full-screen Compose dialog inside the proxied activity.
 * Button handlers and dialog cancellation report an OtpUIResult through mActivityProxy.onResult,
 * and the value that executeInActivity returns becomes a processCode, resendCode or cancel call.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.passkey.presentation.component.EmailOtpComponent
import com.eldalix.app.navheader.presentation.components.L2NavHeader
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI
import com.dorrotro.android.client.appsdk.adaptive.IOtpLiveData
import com.dorrotro.android.client.appsdk.adaptive.OtpMethodUI
import com.dorrotro.android.client.utils.ActivityProxy
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking

/**
 * Dialog for Email OTP Component
 *
 * @param mActivityProxy ActivityProxy
 * @param mController OtpMethodUI
 *
 * */
class EmailOtpDialog(private val mActivityProxy: ActivityProxy, private val mController: OtpMethodUI) : DialogInterface.OnCancelListener, IOtpLiveData {

    /**
     * Outcome of one showing of the prompt; each value leads to exactly one controller call in
     * showOtpPromptDialog.
     */
    private enum class OtpUIResult {
        Success,
        Cancel,
        Resend
    }

    /**
     * Email stored by the latest onGetIdentifier and reused as the identifier when the code prompt
     * opens; it is null until that callback runs.
     */
    private var mAdaptiveData: String? = null
    /**
     * Code typed by the user. It is written just before Success is reported so that the Success
     * branch can pass it to processCode.
     */
    private var mAdaptiveCode: String? = null

    /**
     * This class takes constructor arguments instead of being injected, so it fetches its
     * dependencies from the singleton component through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun passkey(): Passkey
        fun passkeyContentProvider(): PasskeyContentProvider
    }

    /**
     * Uses the application context so the lookup reaches the application-level singleton component
     * whatever context the caller holds.
     */
    private fun Context.getHiltEntryPoint(): HiltEntryPoint {
        val appContext: Context = applicationContext
        return EntryPointAccessors.fromApplication(appContext, HiltEntryPoint::class.java)
    }

    private fun Context.getPasskey(): Passkey {
        return getHiltEntryPoint().passkey()
    }

    private fun Context.getPasskeyContentProvider(): PasskeyContentProvider {
        return getHiltEntryPoint().passkeyContentProvider()
    }

    /**
     * runBlocking blocks the calling thread until the suspending email lookup returns.
     */
    private fun Context.getUserEmail(): String? = runBlocking {
        getPasskey().getUserEmail()
    }

    /**
     * Ignores all three arguments; the identifier is always the stored user email.
     */
    override fun onGetIdentifier(operationType: IMethodUI.OperationType?, method: IOtpLiveData.OtpMethodType?, status: OtpMethodUI.OtpStatus?) {
        mAdaptiveData = mActivityProxy.applicationContext.getUserEmail()
        mController.processIdentifier(mAdaptiveData)
    }

    override fun onGetCode(status: OtpMethodUI.OtpStatus?) {
        showOtpPromptDialog(mAdaptiveData, status)
    }

    /**
     * Confirms the identifier without looking at the passed method or value.
     */
    override fun onConfirmIdentifier(otpMethod: IOtpLiveData.OtpMethodType?, identifier: String?) {
        mController.processConfirmIdentifier()
    }

    /**
     * Any status other than SUCCESS, null included, shows a long toast with the status's localized
     * message; success shows nothing.
     */
    override fun onFinish(otpMethodStatus: OtpMethodUI.OtpStatus?) {
        if (otpMethodStatus != OtpMethodUI.OtpStatus.SUCCESS) {
            Toast.makeText(mActivityProxy.applicationContext, otpMethodStatus?.getLocalizedMessage(mActivityProxy.applicationContext), Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("UnrememberedMutableState")
    private fun showOtpPromptDialog(identifier: String?, status: OtpMethodUI.OtpStatus?) {
        // The cast below throws ClassCastException unless executeInActivity returns an
        // OtpUIResult.
        val result = mActivityProxy.executeInActivity { activity ->
            val activity = (activity as AppCompatActivity)
            val dialog = Dialog(activity)
            // Touches outside the dialog do not cancel it. The dialog ends through the header back
            // button, code verification, or a system cancel routed to onCancel.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnCancelListener(this@EmailOtpDialog)

            val composeView = ComposeView(dialog.context)
            // ComposeView looks up these owners in its view tree, and a dialog window does not
            // inherit them from the activity, so they are set explicitly.
            composeView.setViewTreeLifecycleOwner(activity)
            composeView.setViewTreeViewModelStoreOwner(activity)
            composeView.setViewTreeSavedStateRegistryOwner(activity)
            composeView.setContent {
                Column {
                    val headerTitle = mutableStateOf(stringResource(R.string.email_verification))
                    L2NavHeader(
                        Modifier,
                        headerTitle = headerTitle,
                        onBackClick = remember {
                            {
                                // Reports Cancel and then dismisses. Dismissing does not fire the
                                // cancel listener, so onCancel adds no second result.
                                mActivityProxy.onResult(OtpUIResult.Cancel)
                                dialog.dismiss()
                            }
                        },
                        analyticsLabel = null,
                        onSearchNavigation = remember { {} },
                        reportAnalytics = remember { { _: String, _: String -> } },
                        showSearch = false,
                        showBack = true,
                        resetFocus = remember { {} },
                        setFocusRequester = {}
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // with makes the provider's email OTP model the receiver, which is passed to
                    // the component as data.
                    with (activity.getPasskeyContentProvider().emailOtpComponentModel) {
                        EmailOtpComponent(
                            data = this,
                            onVerifyingOtp = remember {
                                { code: String ->
                                    mAdaptiveCode = code
                                    // The code is stored before Success is reported because the
                                    // Success branch reads mAdaptiveCode.
                                    mActivityProxy.onResult(OtpUIResult.Success)
                                    dialog.dismiss()
                                }
                            },
                            onResendClicked = remember {
                                {
                                    // Unlike the other handlers, this one leaves the dialog open,
                                    // so the same screen stays visible while a new code is
                                    // requested.
                                    mActivityProxy.onResult(OtpUIResult.Resend)
                                }
                            }
                        )
                    }
                }
            }

            dialog.setContentView(composeView)

            val window = dialog.window
            // Match-parent in both directions, together with the white background, makes the
            // dialog cover the screen like a full page.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val backgroundColor = ContextCompat.getColor(dialog.context, android.R.color.white)
            val whiteBackground = ColorDrawable(backgroundColor)
            window?.setBackgroundDrawable(whiteBackground)

            dialog.show()
        } as OtpUIResult
        // Success submits the stored code, Resend asks for a new code, and Cancel aborts the flow.
        when (result) {
            OtpUIResult.Success -> {
                mController.processCode(mAdaptiveCode)
            }
            OtpUIResult.Resend -> {
                mController.resendCode()
            }
            OtpUIResult.Cancel -> {
                mController.cancel()
            }
        }
    }

    /**
     * Reached through the dialog's cancel listener, for example on a system back press. It reports
     * the same Cancel result as the header back button.
     */
    override fun onCancel(dialog: DialogInterface?) {
        mActivityProxy.onResult(OtpUIResult.Cancel)
    }
}
