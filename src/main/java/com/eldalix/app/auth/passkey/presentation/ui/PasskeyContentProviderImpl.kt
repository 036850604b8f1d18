/*
 * Builds the ready-to-render text and icon models for the passkey screens: create, onboarding,
 * management, delete, email code, keep-me-signed-in, setup complete, nav headers and an expandable
 * about-passkeys list. Each label is looked up through remoteStrings with a RemoteText whose
 * default comes from the bundled resource. The result then passes through toLocalizedString, which
 * falls back to the bundled resource again when the remote value is null or empty. Larger models
 * nest smaller ones, so creation pulls in the create card, the about list and the
 * keep-me-signed-in model. The Passkey dependency supplies the user email, the about-passkey
 * entries and flags, fetched with runBlocking. Nothing is cached, so every getter call rebuilds
 * its whole model and repeats every lookup.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.content.Context
import com.eldalix.app.auth.R
import com.eldalix.app.auth.config.PasswordlessUserFacingText
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.passkey.presentation.model.BannerData
import com.eldalix.app.auth.passkey.presentation.model.CollapsibleItemContentModel
import com.eldalix.app.auth.passkey.presentation.model.CreatePasskeyContentModel
import com.eldalix.app.auth.passkey.presentation.model.DeletePasskeyContentModel
import com.eldalix.app.auth.passkey.presentation.model.EmailOtpContentModel
import com.eldalix.app.auth.passkey.presentation.model.FeatureRowItemContentModel
import com.eldalix.app.auth.passkey.presentation.model.IconContentModel
import com.eldalix.app.auth.passkey.presentation.model.KMSIContentModel
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementNavHeaderContentModel
import com.eldalix.app.auth.passkey.presentation.model.PasskeyOnBoardContentModel
import com.eldalix.app.auth.passkey.presentation.model.PasskeyOnBoardNavHeaderContentModel
import com.eldalix.app.auth.passkey.presentation.model.SetUpCompleteContentModel
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

/**
 * Hilt keeps one instance, and its only fields are the injected collaborators. Because nothing is
 * cached, a remote-string change or a new user locale shows up on the next getter call without
 * reinitialising anything.
 */
@Singleton
class PasskeyContentProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
    private val passkey: Passkey,
    private val localeUtil: LocaleUtil
) : PasskeyContentProvider {

    /**
     * Holds the one locale constant used to pick the localized link texts.
     */
    companion object{
        /**
         * Matched against the language part of the user locale only, so the region is ignored and
         * any locale with this language takes the localized-link branch.
         */
        private const val FRENCH_LANGUAGE_CODE = "fr"
    }

    /**
     * Builds the card shown on the create-passkey screen: image, title, primary and text buttons,
     * and two feature rows kept in list order (fingerprint row first, privacy row second). Only
     * getPasskeyCreationContentModel uses it.
     */
    private fun getPasskeyContentModel(): CreatePasskeyContentModel{
        return CreatePasskeyContentModel(
            imageResource = R.drawable.ic_passwordless,
            title = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.sign_in_passkey),
                    translationId = "sign_in_passkey",
                ),
            ).toLocalizedString(R.string.sign_in_passkey),
            buttonText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.create_passkey),
                    translationId = "create_passkey",
                ),
            ).toLocalizedString(R.string.create_passkey),
            textButtonText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.keep_using_password),
                    translationId = "keep_using_password",
                ),
            ).toLocalizedString(R.string.keep_using_password),
            featureRowData = listOf(
                FeatureRowItemContentModel(
                    icon = R.drawable.fingerprint_logo,
                    title = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.skip_password),
                            translationId = "skip_password",
                        ),
                    ).toLocalizedString(R.string.skip_password),
                    description = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.sign_in_options),
                            translationId = "sign_in_options",
                        ),
                    ).toLocalizedString(R.string.sign_in_options),
                ),
                FeatureRowItemContentModel(
                    icon = R.drawable.privacy_policy,
                    title = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.safeguard_account),
                            translationId = "safeguard_account",
                        ),
                    ).toLocalizedString(R.string.safeguard_account),
                    description = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.passkeys_more_secure),
                            translationId = "passkeys_more_secure",
                        ),
                    ).toLocalizedString(R.string.passkeys_more_secure),
                ),
            ),
        )
    }

    /**
     * Each call site passes the same resource id as the RemoteText default, so an empty remote
     * answer and a missing one both end up as the bundled text. For example, a remote "" for
     * create_passkey makes isNullOrEmpty true and returns the bundled create_passkey string. A
     * value of only spaces is not empty and is returned as it is.
     */
    private fun String?.toLocalizedString(stringRes: Int): String {
        // if string coming from remote config is empty, it should fall back to default string resource
        return if (this.isNullOrEmpty()) {
            // Reads through stringResourceProvider, not the context used for the RemoteText
            // defaults, so the fallback follows whatever that provider resolves.
            stringResourceProvider.getString(stringRes)
        } else {
            // A non-empty remote value wins over the bundled resource even when the two differ.
            this
        }
    }

    /**
     * runBlocking holds the calling thread until the suspend lookup finishes. A getter called on
     * the main thread therefore waits there. A null email becomes "", so callers always get a
     * String.
     */
    private fun getUserEmail(): String{
        // Not wrapped in any try, so an exception thrown by the lookup propagates out of
        // runBlocking to the getter that called this.
        return runBlocking {
            passkey.getUserEmail().orEmpty()
        }
    }

    /**
     * getUserEmail runs twice per call here, once for the email field and once as the format
     * argument. That means two blocking lookups, and each reads the email afresh.
     */
    override fun getEmailOtpComponentModel(): EmailOtpContentModel{
        // The localized instruction is used as a format template with the email as its single
        // argument. If the template holds one %s, the email is placed there. A template with no
        // placeholder comes back unchanged because extra format arguments are ignored. A template
        // with a % sequence that matches no argument type makes format throw.
        return EmailOtpContentModel(
            email = getUserEmail(),
            instructionText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.enter_verification_code),
                    translationId = "enter_verification_code",
                ),
            ).toLocalizedString(R.string.enter_verification_code).format(getUserEmail()),
            verificationCodeLabel = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.verification_code),
                    translationId = "verification_code",
                ),
            ).toLocalizedString(R.string.verification_code),
            resendButtonText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.resend_verification_code),
                    translationId = "resend_verification_code",
                ),
            ).toLocalizedString(R.string.resend_verification_code),
        )
    }

    /**
     * Combines the keep-me-signed-in texts with two flags read from Passkey on every call: whether
     * the checkbox is shown and its starting checked state. The expanded and collapsed
     * accessibility texts use the same translation ids as the about-passkeys chevrons, so one
     * remote change updates both.
     */
    override fun getKMSIContentModel(): KMSIContentModel{
        return KMSIContentModel(
            keepMeSignedIn = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.keep_me_signed_in),
                    translationId = "keep_me_signed_in",
                ),
            ).toLocalizedString(R.string.keep_me_signed_in),
            content = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.kmsi_info),
                    translationId = "kmsi_info",
                ),
            ).toLocalizedString(R.string.kmsi_info),
            info = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.info),
                    translationId = "info",
                ),
            ).toLocalizedString(R.string.info),
            imageVector = R.drawable.ic_info_icon,
            displayKmsi = passkey.displayKmsiCheckbox(),
            kmsiCheckboxDefaultState = passkey.kmsiCheckboxDefaultState(),
            accessibilityExpanded = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.expanded),
                    translationId = "expanded",
                ),
            ).toLocalizedString(R.string.expanded),
            accessibilityCollapsed = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.collapsed),
                    translationId = "collapsed",
                ),
            ).toLocalizedString(R.string.collapsed),
        )
    }

    /***
     * This method returns the List of CollapsibleItemContentModel
     * which contains the title and detail for each item
     * which is used to show the About Passkey section
     */
    private fun getAboutPasskeys(): List<CollapsibleItemContentModel> {
        // Extract drawable and localized icon strings
        val arrowUpIcon = R.drawable.chevron_up
        // The two icon models are built once, before the mapping below, and the same two instances
        // are shared by every item in the returned list.
        val arrowUpIconContentText = remoteStrings.getText(
            RemoteText(
                default = context.getString(R.string.collapsed),
                translationId = "collapsed",
            ),
        ).toLocalizedString(R.string.collapsed)

        // Pairs the up chevron with the "collapsed" text. The pairing with expanded and collapsed
        // slots is explained where the item is built.
        val arrowUpIconContentModel = IconContentModel(
            imageVector = arrowUpIcon,
            contentDescription = arrowUpIconContentText
        )

        // The down chevron is paired with the "expanded" text, the mirror of the up chevron above.
        val arrowDownIcon = R.drawable.chevron_down
        val arrowDownIconContentText = remoteStrings.getText(
            RemoteText(
                default = context.getString(R.string.expanded),
                translationId = "expanded",
            ),
        ).toLocalizedString(R.string.expanded)

        // This down-chevron model is the collapsedIcon of every item built below.
        val arrowDownIconContentModel = IconContentModel(
            imageVector = arrowDownIcon,
            contentDescription = arrowDownIconContentText
        )

        // Fetch the list of aboutPasskey items
        val passkeys = getPassWordFacingText()?.aboutPasskey ?: emptyList()

        // Return the list of CollapsibleItems
        return passkeys.map { aboutPasskeyItem ->
            val title = aboutPasskeyItem.title ?: ""
            // A null title was already turned into "", and "" matches no key here, so it yields
            // null. For example, "why_use_passkeys" maps to the bundled string, while "Custom"
            // maps to null and is shown as "Custom".
            val localizedKey = mapToResourceId(title)

            // A title with a known key is shown as its string resource. Unknown titles keep the raw
            // title, and a null title ends up as "". The result is never null.
            val displayedTitle = localizedKey?.let { key ->
                stringResourceProvider.getString(key)
            } ?: aboutPasskeyItem.title ?: ""

            // A null detail becomes empty content instead of dropping the item, so the output list
            // always has the same size and order as the fetched aboutPasskey list.
            val content = aboutPasskeyItem.detail ?: ""
            // Runs again for every item and reads the locale each time. All items in one call
            // still receive maps with the same text-to-URL pairs.
            val hiperLinks = getHyperLinkBasedOnLanguage()

            // hyperLink maps each visible link text to its URL. Every item gets both links,
            // whatever its content says.
            CollapsibleItemContentModel(
                title = displayedTitle,
                content = content,
                // The open item shows the up chevron; the component reads the other icon's text
                // as the open state.
                expandedIcon = arrowUpIconContentModel,
                collapsedIcon = arrowDownIconContentModel,
                hyperLink = hiperLinks
            )
        }
    }

    // Link texts are localized for French; the URLs are shared
    private fun getHyperLinkBasedOnLanguage(): Map<String, String> {
        // Picks the link texts by the user locale language. The URLs are the same in both
        // branches.
        if (localeUtil.getUserLocale().language == FRENCH_LANGUAGE_CODE) {
            // mutableMapOf keeps insertion order, so the Apple entry comes before the Google
            // entry. If both texts resolved to the same string, the second entry would replace the
            // first.
            return mutableMapOf(
                context.getString(R.string.apple_hyperlink_text_french) to context.getString(R.string.apple_passkey_url),
                context.getString(R.string.google_hyperlink_text_french) to context.getString(R.string.google_passkey_url),
            )
        }
        // Non-French branch, in the same Apple-then-Google order with the default link texts.
        return mutableMapOf(
            context.getString(R.string.apple_hyperlink_text) to context.getString(R.string.apple_passkey_url),
            context.getString(R.string.google_hyperlink_text) to context.getString(R.string.google_passkey_url),
        )
    }

    /**
     * Blocks until Passkey returns the user-facing text. A null result, or a null aboutPasskey
     * inside it, makes getAboutPasskeys return an empty list instead of failing.
     */
    private fun getPassWordFacingText(): PasswordlessUserFacingText? {
        // Each getAboutPasskeys call repeats this blocking fetch, so creation, management and the
        // about getter each wait on it separately.
        return runBlocking {
            passkey.getPasskeyUserFacingText()
        }
    }

    /**
     * Exact, case-sensitive match against four known keys. Any other title, including "" and
     * differently cased keys, returns null so the caller shows the raw title.
     */
    private fun mapToResourceId(key: String): Int? {
        // Adding a new known title needs a branch here that points at its string resource. Without
        // one, the raw key text is displayed.
        return when (key) {
            "how_to_delete_passkey" -> R.string.how_to_delete_passkey
            "why_use_passkeys" -> R.string.why_use_passkeys
            "where_to_view_passkeys" -> R.string.where_to_view_passkeys
            "what_are_passkeys" -> R.string.what_are_passkeys
            else -> null
        }
    }

    /**
     * Assembles the creation screen from the create card, the about list, the shared banner texts
     * and the keep-me-signed-in model. displayKmsi here comes from enableKmsiOidc, which is
     * separate from the displayKmsi inside kmsiContent that comes from displayKmsiCheckbox. The
     * model therefore carries two independent flags.
     */
    override fun getPasskeyCreationContentModel(): PasskeyCreationContentModel{
        // Arguments are evaluated in order, so the blocking about-passkeys fetch and the KMSI flag
        // reads happen during this constructor call.
        return PasskeyCreationContentModel(
            createPasskeyContentModel = getPasskeyContentModel(),
            aboutPasskeys = getAboutPasskeys(),
            header = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.about_passkeys),
                    translationId = "about_passkeys",
                ),
            ).toLocalizedString(R.string.about_passkeys),
            banner = BannerData(
                message = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_created_banner),
                        translationId = "passkey_created_banner",
                    ),
                ).toLocalizedString(R.string.passkey_created_banner),
                deleteMessage = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_deleted_banner),
                        translationId = "passkey_deleted_banner",
                    ),
                ).toLocalizedString(R.string.passkey_deleted_banner),
                createTitle = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_created),
                        translationId = "passkey_created",
                    ),
                ).toLocalizedString(R.string.passkey_created),
                deleteTitle = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_deleted),
                        translationId = "passkey_deleted",
                    ),
                ).toLocalizedString(R.string.passkey_deleted),
            ),
            kmsiContent = getKMSIContentModel(),
            displayKmsi = passkey.enableKmsiOidc()
        )
    }

    /**
     * Builds the delete-passkey dialog: two numbered steps, each with its own icon and
     * description, an acknowledgement checkbox with its error text and icon, and a close icon.
     * Only the management model uses it.
     */
    private fun getDeletePasskeyContentModel(): DeletePasskeyContentModel{
        return DeletePasskeyContentModel(
            header = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.delete_passkey),
                    translationId = "delete_passkey",
                ),
            ).toLocalizedString(R.string.delete_passkey),
            titleOne = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.delete_from_your_device),
                    translationId = "delete_from_your_device",
                ),
            ).toLocalizedString(R.string.delete_from_your_device),
            titleOneIcon = R.drawable.ic_passkey_delete_one,
            titleTwo = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.once_removed_you_ll_need_to_login_another_way),
                    translationId = "once_removed_you_ll_need_to_login_another_way",
                ),
            ).toLocalizedString(R.string.once_removed_you_ll_need_to_login_another_way),
            titleTwoIcon = R.drawable.ic_passkey_delete_two,
            titleOneDescription = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.go_to_your_device_password_manager_to_complete_passkey_removal),
                    translationId = "go_to_your_device_password_manager_to_complete_passkey_removal",
                ),
            ).toLocalizedString(R.string.go_to_your_device_password_manager_to_complete_passkey_removal),
            titleTwoDescription = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.delete_from_costco),
                    translationId = "delete_from_costco",
                ),
            ).toLocalizedString(R.string.delete_from_costco),
            checkAcknowledgeText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.i_acknowledge_that_i_m_deleting_passkey),
                    translationId = "i_acknowledge_that_i_m_deleting_passkey",
                ),
            ).toLocalizedString(R.string.i_acknowledge_that_i_m_deleting_passkey),
            primaryBtnText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.button_label),
                    translationId = "button_label",
                ),
            ).toLocalizedString(R.string.button_label),
            secondaryBtnText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.keep_passkey),
                    translationId = "keep_passkey",
                ),
            ).toLocalizedString(R.string.keep_passkey),
            closeIcon = R.drawable.cancel_icon,
            closeIconDescription = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.close),
                    translationId = "close",
                ),
            ).toLocalizedString(R.string.close),
            deletePasskeyContentDescription = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.delete_from_costco_accessibility),
                    translationId = "delete_from_costco_accessibility",
                ),
            ).toLocalizedString(R.string.delete_from_costco_accessibility),
            acknowledgeErrorText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.acknowledgement_error),
                    translationId = "acknowledgement_error",
                ),
            ).toLocalizedString(R.string.acknowledgement_error),
            acknowledgeErrorIcon = R.drawable.alert,
        )
    }

    /**
     * Onboarding card with the same image, title, buttons and two-row layout as the create card,
     * but different texts. It also carries the keep-me-signed-in model and the enableKmsiOidc
     * flag, like the creation model.
     */
    override fun getPasskeyOnBoardContentModel(): PasskeyOnBoardContentModel{
         return PasskeyOnBoardContentModel(
            imageResource = R.drawable.ic_passwordless,
            title = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.have_a_passkey),
                    translationId = "have_a_passkey",
                ),
            ).toLocalizedString(R.string.have_a_passkey),
            buttonText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.sign_in_with_a_passkey),
                    translationId = "sign_in_with_a_passkey",
                ),
            ).toLocalizedString(R.string.sign_in_with_a_passkey),
            textButtonText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.skip_for_now),
                    translationId = "skip_for_now",
                ),
            ).toLocalizedString(R.string.skip_for_now),
            featureRowData = listOf(
                FeatureRowItemContentModel(
                    icon = R.drawable.fingerprint_logo,
                    title = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.sign_in_with_a_previously_created_passkey),
                            translationId = "sign_in_with_a_previously_created_passkey",
                        ),
                    ).toLocalizedString(R.string.sign_in_with_a_previously_created_passkey),
                    description = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.restore_passkey_stuff),
                            translationId = "restore_passkey_stuff",
                        ),
                    ).toLocalizedString(R.string.restore_passkey_stuff),
                ),
                FeatureRowItemContentModel(
                    icon = R.drawable.privacy_policy,
                    title = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.dont_have_a_passkey),
                            translationId = "dont_have_a_passkey",
                        ),
                    ).toLocalizedString(R.string.dont_have_a_passkey),
                    description = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.passkey_creation_directions),
                            translationId = "passkey_creation_directions",
                        ),
                    ).toLocalizedString(R.string.passkey_creation_directions),
                ),
            ),
            kmsiContent = getKMSIContentModel(),
            displayKmsi = passkey.enableKmsiOidc()
        )
    }

    /**
     * Management screen model. The banner texts and translation ids match the creation model, and
     * the about list and delete dialog are rebuilt on each call. formattedPasskeyName,
     * formattedSetupDate, passkeyDetail, isPasskeyCreated and onGetPasskeyDetails are not filled
     * here. They start as "", "", null, false and a no-op lambda, so any real passkey name, date
     * or detail comes from somewhere other than this provider.
     */
    override fun getPasskeyManagementContentModel(): PasskeyManagementContentModel{
        return PasskeyManagementContentModel(
            passkeyName = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.passkey_name),
                    translationId = "passkey_name",
                ),
            ).toLocalizedString(R.string.passkey_name),
            aboutPasskeys = getAboutPasskeys(),
            deletePasskeyContentModel = getDeletePasskeyContentModel(),
            banner = BannerData(
                message = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_created_banner),
                        translationId = "passkey_created_banner",
                    ),
                ).toLocalizedString(R.string.passkey_created_banner),
                deleteMessage = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_deleted_banner),
                        translationId = "passkey_deleted_banner",
                    ),
                ).toLocalizedString(R.string.passkey_deleted_banner),
                createTitle = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_created),
                        translationId = "passkey_created",
                    ),
                ).toLocalizedString(R.string.passkey_created),
                deleteTitle = remoteStrings.getText(
                    RemoteText(
                        default = context.getString(R.string.passkey_deleted),
                        translationId = "passkey_deleted",
                    ),
                ).toLocalizedString(R.string.passkey_deleted),
            ),
            imageResource = R.drawable.ic_passwordless,
            imageDescription = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.sign_in_options),
                    translationId = "sign_in_options",
                ),
            ).toLocalizedString(R.string.sign_in_options),
            icon = R.drawable.ic_delete,
            iconDescription = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.delete),
                    translationId = "delete",
                ),
            ).toLocalizedString(R.string.delete),
            buttonText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.create_passkey),
                    translationId = "create_passkey",
                ),
            ).toLocalizedString(R.string.create_passkey),
            header = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.about_passkeys),
                    translationId = "about_passkeys",
                ),
            ).toLocalizedString(R.string.about_passkeys),
            setUpDate = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.passkey_set_up_date),
                    translationId = "passkey_set_up_date",
                ),
            ).toLocalizedString(R.string.passkey_set_up_date),
            notSet = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.not_set),
                    translationId = "not_set",
                ),
            ).toLocalizedString(R.string.not_set),
            passkeyNamePlaceholder = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.no_passkey_set),
                    translationId = "no_passkey_set",
                ),
            ).toLocalizedString(R.string.no_passkey_set),
            formattedPasskeyName = "",
            formattedSetupDate = "",
            networkErrorTitle = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.error_nok_nok_network_title),
                    translationId = "error_nok_nok_network_title",
                ),
            ).toLocalizedString(R.string.error_nok_nok_network_title),
            networkErrorDescription = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.error_nok_nok_network_desc),
                    translationId = "error_nok_nok_network_desc",
                ),
            ).toLocalizedString(R.string.error_nok_nok_network_desc),
            passkeyDetail = null,
            isPasskeyCreated = false,
            onGetPasskeyDetails = {}
        )
    }

    /**
     * Setup-complete screen: a checkmark icon and three texts. No Passkey call is made, so this
     * getter never blocks.
     */
    override fun getSetUpCompleteContentModel(): SetUpCompleteContentModel{
        return SetUpCompleteContentModel(
            icon = R.drawable.checkmark_circle,
            setupCompleteText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.setup_complete),
                    translationId = "setup_complete",
                ),
            ).toLocalizedString(R.string.setup_complete),
            nextStepText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.sign_in_next_passkey),
                    translationId = "sign_in_next_passkey",
                ),
            ).toLocalizedString(R.string.sign_in_next_passkey),
            continueButtonText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.continue_button),
                    translationId = "continue_button",
                ),
            ).toLocalizedString(R.string.continue_button),
        )
    }

    /**
     * Nav header for the management screen, one localized text looked up with the passkeys
     * translation id.
     */
    override fun getPasskeyManagementNavHeaderContentModel(): PasskeyManagementNavHeaderContentModel{
        return PasskeyManagementNavHeaderContentModel(
            navHeader = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.passkeys),
                    translationId = "passkeys",
                ),
            ).toLocalizedString(R.string.passkeys),
        )
    }

    /**
     * Onboarding nav header. It reuses the sign_in_with_a_passkey translation id that the
     * onboarding button also uses, so both show the same text.
     */
    override fun getPasskeyOnboardNavHeaderContentModel(): PasskeyOnBoardNavHeaderContentModel{
        return PasskeyOnBoardNavHeaderContentModel(
            navHeader = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.sign_in_with_a_passkey),
                    translationId = "sign_in_with_a_passkey",
                ),
            ).toLocalizedString(R.string.sign_in_with_a_passkey),
        )
    }

    /**
     * Public entry point for the about list alone. Each call repeats the blocking fetch and
     * rebuilds every item and both chevron models.
     */
    override fun getAboutPasskeyContentModel(): List<CollapsibleItemContentModel>{
        return getAboutPasskeys()
    }
}
