/*
 * Builds the rows of the sign-in and security screen and forwards that screen's navigation
 * actions. Each row appears only when its own flag on the passwordless config is true, so a null
 * config gives an empty list. Every label is resolved the same way: the remote string if it is
 * present and non-empty, otherwise the local string resource. The navigation methods pass their
 * arguments on to accountNavigation. Passkey management also receives viewModelScope, and the
 * dialog method suspends.
 */
package com.eldalix.app.account.presentation.ui

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.SignInSecurityItem
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SignInSecurityViewModel @Inject constructor(
    private val accountNavigation: AccountNavigation,
    private val passkey: Passkey,
    private val authConfigProvider: AuthConfigProvider,
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider
) : ViewModel() {

    companion object {
        private const val TAG = "SignInSecurityViewModel"
        /**
         * Relative paths passed to launchChildFragment by the email and password navigation
         * methods below.
         */
        private const val EMAIL_CHANGE_URL = "/editAzureUserEmail"
        private const val PASSWORD_CHANGE_URL = "/ChangePassword"
    }

    /**
     * Helper to get localized string with fallback to local string resource
     */
    private fun getLocalizedString(remoteText: String?, localResId: Int): String {
        // Null and empty remote values both fall back to the local resource, so a blank remote
        // entry never becomes a blank label.
        return if (!remoteText.isNullOrEmpty()) {
            remoteText
        } else {
            stringResourceProvider.getString(localResId)
        }
    }

    /**
     * Generates sign-in and security items list
     * Remote strings with local fallback
     */
    fun getSignInSecurityItemList(
        context: Context,
        userEmail: String,
        isPasskeysFtrEnabled: Boolean
    ): List<SignInSecurityItem> {
        // Read once per call. If it is null, every ?. check below yields null, which is not ==
        // true, so no row is added and an empty list is returned.
        val passwordlessFlag = authConfigProvider.getPasswordlessFlag()
        // Rows are appended in a fixed order: email, passkeys, then password. Each depends only on
        // its own flag.
        val mList = mutableListOf<SignInSecurityItem>()

        if (passwordlessFlag?.enableChangeEmailView == true) {
            mList.add(
                SignInSecurityItem.SignInSecurityEmail(
                    getLocalizedString(
                        remoteStrings.getText(RemoteText(context.getString(R.string.signin_security_email), "signin_security_email")),
                        R.string.signin_security_email
                    ),
                    userEmail
                )
            )
        }

        // Both the remote flag and the caller's feature flag must be true. For example,
        // enablePasskeysView true with isPasskeysFtrEnabled false leaves this row out.
        if (passwordlessFlag?.enablePasskeysView == true && isPasskeysFtrEnabled) {
            mList.add(
                SignInSecurityItem.SignInSecurityPasskeys(
                    getLocalizedString(
                        remoteStrings.getText(RemoteText(context.getString(R.string.signin_security_passkeys), "signin_security_passkeys")),
                        R.string.signin_security_passkeys
                    ),
                    getLocalizedString(
                        remoteStrings.getText(RemoteText(context.getString(R.string.signin_security_manage_passkeys), "signin_security_manage_passkeys")),
                        R.string.signin_security_manage_passkeys
                    )
                )
            )
        }

        // The password row takes four strings in this order, and each goes through the same
        // remote-then-local fallback.
        if (passwordlessFlag?.enableChangePasswordView == true) {
            mList.add(
                SignInSecurityItem.SignInSecurityPassword(
                    getLocalizedString(
                        remoteStrings.getText(RemoteText(context.getString(R.string.signin_security_password), "signin_security_password")),
                        R.string.signin_security_password
                    ),
                    getLocalizedString(
                        remoteStrings.getText(RemoteText(context.getString(R.string.signin_security_password_mask), "signin_security_password_mask")),
                        R.string.signin_security_password_mask
                    ),
                    getLocalizedString(
                        remoteStrings.getText(RemoteText(context.getString(R.string.change), "change")),
                        R.string.change
                    ),
                    getLocalizedString(
                        remoteStrings.getText(RemoteText(context.getString(R.string.ally_change_password), "ally_change_password")),
                        R.string.ally_change_password
                    )
                )
            )
        }
        // A new list is built on every call, so callers get a fresh snapshot of the current flags.
        return mList
    }

    /**
     * Navigates to Passkey Management page
     */
    fun navigateToPasskeyManagement(
        activity: Activity,
        childFragmentManager: FragmentManager,
        isPasskeysFtrEnabled: Boolean
    ) {
        // The fixed true and false values are positional arguments. Any coroutine started in
        // viewModelScope is cancelled when this ViewModel is cleared.
        accountNavigation.launchPasskeyManagement(
            activity,
            childFragmentManager,
            true,
            isPasskeysFtrEnabled,
            false,
            viewModelScope
        )
    }

    fun navigateToUpdateEmailPage(title: String, childFragmentManager: FragmentManager) {
        // The email and password methods differ only in the path. The trailing false is passed to
        // launchChildFragment unchanged.
        accountNavigation.launchChildFragment(title = title, EMAIL_CHANGE_URL, childFragmentManager, false)
    }

    fun navigateToUpdatePasswordPage(title: String, childFragmentManager: FragmentManager) {
        accountNavigation.launchChildFragment(title = title, PASSWORD_CHANGE_URL, childFragmentManager, false)
    }

    /**
     * Callers need a coroutine, since this suspends until the dialog call returns.
     * SIGN_AND_SECURITY is passed as the screen name.
     */
    suspend fun showDorroTroError(activity: FragmentActivity) {
        passkey.showDorroTroNotAvailableDialog(activity, ScreenName.SIGN_AND_SECURITY)
    }
}
