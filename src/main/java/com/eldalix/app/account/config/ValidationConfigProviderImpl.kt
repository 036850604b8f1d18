/*
 * Decides, after a membership validation response arrives, whether the signed-in account still
 * matches what the device has stored, and refreshes the stored membership cards when it does. At
 * construction a coroutine reads the remote validation config once and caches its flags, error
 * codes and critical-field list in mutable fields; until that finishes every flag reads false and
 * both lists are empty. getInvalidStateResponseCode and getValidStateResponseCode turn a response
 * plus the locally stored cards into a ValidationErrorCodesEnum, logging each mismatch through the
 * GMP message provider and logger. processValidationResponseCode then acts on that code: for
 * DEFAULT it saves the password timestamp and writes merged API and local cards through
 * AccountsWebInterface, while mismatch codes return before any write.
 */
package com.eldalix.app.account.config

import android.util.Log
import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.account.data.model.dmcvalidationconfig.CriticalField
import com.eldalix.app.account.data.model.dmcvalidationconfig.DmcValidationConfig
import com.eldalix.app.account.data.model.toCoreLicenseType
import com.eldalix.app.account.data.model.toDigitalCardType
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository
import com.eldalix.app.account.utils.AccountsWebInterface
import com.eldalix.app.account.utils.ValidationErrorCodesEnum
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.report.GmpLogMessageProvider
import com.eldalix.app.report.GmpMigrationException
import com.eldalix.app.report.model.GmpMigrationError
import com.eldalix.app.storage.EncryptDecryptUtils
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Singleton implementation of ValidationConfigProvider, so the cached config fields below are
 * shared by every caller; the injected collaborators cover preferences, remote config, card
 * storage, encryption and logging, plus the IO dispatcher used for the one-time config load in
 * init.
 */
@Singleton
class ValidationConfigProviderImpl @Inject constructor(
    private val gmpLogMessageProvider: GmpLogMessageProvider,
    private val logger: Logger,
    private val dmcValidationConfigRepository: DmcValidationConfigRepository,
    private val dataStorePrefManager: DataStorePrefManager,
    private val accountsWebInterface: AccountsWebInterface,
    private val encryptDecryptUtils: EncryptDecryptUtils,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher
) : ValidationConfigProvider {

    /**
     * Keys for the extras map passed to getLogMessage, pairing the device-side and API-side values
     * of a failed check so both appear in the logged message.
     */
    companion object {
        const val CRITICAL_FIELD = "criticalField"
        const val PREVIOUS_TIME_STAMP = "previousTimestamp"
        const val CURRENT_TIME_STAMP = "currentTimestamp"
        const val DEVICE_ID_FROM_WEB = "deviceIdFromWeb"
        const val DEVICE_ID_FROM_API = "deviceIdFromApi"
        const val LOGON_ID_FROM_DEVICE = "logonIdFromDevice"
        const val LOGON_ID_FROM_API = "logonIdFromApi"
    }

    /**
     * Each flag is set from the remote config in init; it stays false until that load completes,
     * and also whenever the config leaves the flag null.
     */
    private var enableComparingWalletMembership: Boolean = false
    /**
     * When true, shouldExecuteLogOff returns false, which makes processValidationResponseCode
     * report true even for mismatch codes.
     */
    private var isDmcSkipExecuteLogOff: Boolean = false
    /**
     * Read by isDMCValidationFlagEnabledWithGMP and isDmcValidationConfigEnabled to gate
     * validation.
     */
    private var dmcValidationConfigEnabled: Boolean = false
    /**
     * Chooses the merge mode in getUpdatedDigitalCard: true lets API nulls and empty strings
     * overwrite stored values, false keeps the stored value in that case.
     */
    private var isNullOverridesEnabled: Boolean = false
    private var isSkipDMCValidationCallOnFreshLogin: Boolean = false
    /**
     * Both lists start empty so checks made before the config arrives find nothing to match; after
     * the load they become null if the config omits them, and getInvalidStateResponseCode treats
     * null error codes as empty and a null critical-field list as no field checks at all.
     */
    private var criticalFieldsList: MutableList<CriticalField>? = mutableListOf()
    private var errorCodes: MutableList<String>? = mutableListOf()

    /**
     * The launched coroutine is not awaited, so the constructor returns before the config is read
     * and code that calls in right after injection sees the defaults above;
     * getDmcValidationCriticalFieldsConfig suspends until the repository flow emits.
     */
    init {
        CoroutineScope(ioDispatcher).launch {
            val dmcValidationConfig = getDmcValidationCriticalFieldsConfig()

            // Each nullable config flag collapses to false, so an absent flag behaves exactly like
            // a disabled one.
            dmcValidationConfigEnabled = dmcValidationConfig.enabled ?: false
            isNullOverridesEnabled = dmcValidationConfig.enableNullOverrides ?: false
            isDmcSkipExecuteLogOff = dmcValidationConfig.dmcSkipExecuteLogOff ?: false
            isSkipDMCValidationCallOnFreshLogin =
                dmcValidationConfig.skipDMCValidationCallOnFreshLogin ?: false
            enableComparingWalletMembership =
                dmcValidationConfig.enableComparingWalletMembership ?: false
            // toMutableList builds a new list; a null list in the config leaves the field null
            // rather than empty.
            errorCodes = dmcValidationConfig.errorCodes?.toMutableList()
            criticalFieldsList = dmcValidationConfig.criticalFields?.toMutableList()
        }
    }

    /**
     * Maps a config field name to the matching property of a card so isDigitalCardFieldChanged can
     * compare any listed field generically; names are matched exactly, including case.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getFieldValue(
        type: CoreDigitalCardType,
        fieldName: String
    ): Any? {
        return when (fieldName) {
            "memberCardNumber" -> type.memberCardNumber
            "profileId" -> type.profileId
            "startDate" -> type.startDate
            "expirationDate" -> type.expirationDate
            "currencyCode" -> type.currencyCode
            "rewardBalance" -> type.rewardBalance
            "tierCode" -> type.tierCode
            "tierName" -> type.tierName
            "memberRoleCode" -> type.memberRoleCode
            "memberRoleName" -> type.memberRoleName
            "kindCode" -> type.kindCode
            "kindName" -> type.kindName
            "businessName" -> type.businessName
            "memberImage" -> type.memberImage
            "firstName" -> type.firstName
            "lastName" -> type.lastName
            "isAutoRenew" -> type.isAutoRenew
            "lastPurchaseDate" -> type.lastPurchaseDate
            "enrollmentDate" -> type.enrollmentDate
            "issued" -> type.issued
            "hasRewardEstimate" -> type.hasRewardEstimate
            "userPromoCode" -> type.userPromoCode
            "hasPayment" -> type.hasPayment
            "isCCLinked" -> type.isCCLinked
            "ccProductType" -> type.ccProductType
            "ccDigits" -> type.ccDigits
            "dmcHash" -> type.dmcHash
            else -> {
                // For an unrecognised name both the API card and the stored card yield null, so
                // isDigitalCardFieldChanged sees equal values and never reports a change for that
                // field.
                Log.w(
                    "AccountViewModel",
                    "Unknown field name '$fieldName' passed to getFieldValue. " +
                        "Check for typos or config errors."
                )
                null
            }
        }
    }

    /**
     * Builds the list to persist from the API cards only: each API card is matched to a stored
     * card by member card number, stored cards missing from the response are dropped, and API
     * cards with no stored match are kept as converted. The result has the same size and order as
     * the API list, and is empty when the response has no digitalCards.
     */
    private fun getUpdatedDigitalCard(
        membership: ValidateMembership,
        localDigitalCardList: List<CoreDigitalCardType>
    ): List<CoreDigitalCardType> {
        // Response cards are converted to the stored card type first so both sides expose the same
        // properties for copy.
        val apiDigitalCardList = membership.digitalCards?.map { it.toDigitalCardType() } ?: emptyList()

        // associateBy keeps the last stored card for a repeated number; null is a valid key, so an
        // API card with a null number matches the last stored card that also has none.
        val cardMap = localDigitalCardList.associateBy { it.memberCardNumber }
        val updatedList = mutableListOf<CoreDigitalCardType>()

        for (apiCard in apiDigitalCardList) {
            val localCard = cardMap[apiCard.memberCardNumber]
            var updatedCard = apiCard

            // In both branches a matched card starts from the stored card, so any property not
            // named in copy, such as dmcHash, keeps its stored value instead of the API one.
            if (isNullOverridesEnabled) {
                // Allow nulls to override non-null values
                if (localCard != null) {
                    // Every listed property takes the API value as sent, so a stored firstName of
                    // "Ann" becomes null or "" when the API sends that.
                    updatedCard = localCard.copy(
                        firstName = apiCard.firstName,
                        lastName = apiCard.lastName,
                        enrollmentDate = apiCard.enrollmentDate,
                        expirationDate = apiCard.expirationDate,
                        memberImage = apiCard.memberImage,
                        tierCode = apiCard.tierCode,
                        tierName = apiCard.tierName,
                        kindCode = apiCard.kindCode,
                        kindName = apiCard.kindName,
                        businessName = apiCard.businessName,
                        memberRoleCode = apiCard.memberRoleCode,
                        memberRoleName = apiCard.memberRoleName,
                        profileId = apiCard.profileId,
                        isAutoRenew = apiCard.isAutoRenew,
                        rewardBalance = apiCard.rewardBalance,
                        currencyCode = apiCard.currencyCode,
                        lastPurchaseDate = apiCard.lastPurchaseDate,
                        startDate = apiCard.startDate,
                        issued = apiCard.issued,
                        hasRewardEstimate = apiCard.hasRewardEstimate,
                        userPromoCode = apiCard.userPromoCode,
                        hasPayment = apiCard.hasPayment,
                        isCCLinked = apiCard.isCCLinked,
                        ccProductType = apiCard.ccProductType,
                        ccDigits = apiCard.ccDigits,
                        isDWEnabled = apiCard.isDWEnabled,
                        isCobranded = apiCard.isCobranded
                    )
                }
            } else {
                // Preserve local data if API values are null or empty
                if (localCard != null) {
                    // Properties checked with isNullOrEmpty fall back to the stored value: stored
                    // tierName "Gold" with API tierName "" stays "Gold", while API "Silver"
                    // replaces it. The unchecked ones, isAutoRenew, issued, hasRewardEstimate,
                    // hasPayment, isCCLinked, isDWEnabled and isCobranded, always take the API
                    // value.
                    updatedCard = localCard.copy(
                        firstName = if (!apiCard.firstName.isNullOrEmpty()) {
                            apiCard.firstName
                        } else {
                            localCard.firstName
                        },

                        lastName = if (!apiCard.lastName.isNullOrEmpty()) {
                            apiCard.lastName
                        } else {
                            localCard.lastName
                        },

                        enrollmentDate = if (!apiCard.enrollmentDate.isNullOrEmpty()) {
                            apiCard.enrollmentDate
                        } else {
                            localCard.enrollmentDate
                        },

                        expirationDate = if (!apiCard.expirationDate.isNullOrEmpty()) {
                            apiCard.expirationDate
                        } else {
                            localCard.expirationDate
                        },

                        memberImage = if (!apiCard.memberImage.isNullOrEmpty()) {
                            apiCard.memberImage
                        } else {
                            localCard.memberImage
                        },

                        tierCode = if (!apiCard.tierCode.isNullOrEmpty()) {
                            apiCard.tierCode
                        } else {
                            localCard.tierCode
                        },

                        tierName = if (!apiCard.tierName.isNullOrEmpty()) {
                            apiCard.tierName
                        } else {
                            localCard.tierName
                        },

                        kindCode = if (!apiCard.kindCode.isNullOrEmpty()) {
                            apiCard.kindCode
                        } else {
                            localCard.kindCode
                        },

                        kindName = if (!apiCard.kindName.isNullOrEmpty()) {
                            apiCard.kindName
                        } else {
                            localCard.kindName
                        },

                        businessName = if (!apiCard.businessName.isNullOrEmpty()) {
                            apiCard.businessName
                        } else {
                            localCard.businessName
                        },

                        memberRoleCode = if (!apiCard.memberRoleCode.isNullOrEmpty()) {
                            apiCard.memberRoleCode
                        } else {
                            localCard.memberRoleCode
                        },

                        memberRoleName = if (!apiCard.memberRoleName.isNullOrEmpty()) {
                            apiCard.memberRoleName
                        } else {
                            localCard.memberRoleName
                        },

                        profileId = if (!apiCard.profileId.isNullOrEmpty()) {
                            apiCard.profileId
                        } else {
                            localCard.profileId
                        },

                        isAutoRenew = apiCard.isAutoRenew,

                        rewardBalance = if (!apiCard.rewardBalance.isNullOrEmpty()) {
                            apiCard.rewardBalance
                        } else {
                            localCard.rewardBalance
                        },

                        currencyCode = if (!apiCard.currencyCode.isNullOrEmpty()) {
                            apiCard.currencyCode
                        } else {
                            localCard.currencyCode
                        },

                        lastPurchaseDate = if (!apiCard.lastPurchaseDate.isNullOrEmpty()) {
                            apiCard.lastPurchaseDate
                        } else {
                            localCard.lastPurchaseDate
                        },

                        startDate = if (!apiCard.startDate.isNullOrEmpty()) {
                            apiCard.startDate
                        } else {
                            localCard.startDate
                        },

                        issued = apiCard.issued,
                        hasRewardEstimate = apiCard.hasRewardEstimate,

                        userPromoCode = if (!apiCard.userPromoCode.isNullOrEmpty()) {
                            apiCard.userPromoCode
                        } else {
                            localCard.userPromoCode
                        },

                        hasPayment = apiCard.hasPayment,
                        isCCLinked = apiCard.isCCLinked,

                        ccProductType = if (!apiCard.ccProductType.isNullOrEmpty()) {
                            apiCard.ccProductType
                        } else {
                            localCard.ccProductType
                        },

                        ccDigits = if (!apiCard.ccDigits.isNullOrEmpty()) {
                            apiCard.ccDigits
                        } else {
                            localCard.ccDigits
                        },

                        isDWEnabled = apiCard.isDWEnabled,
                        isCobranded = apiCard.isCobranded
                    )
                }
            }

            // Added for every API card, matched or not, which keeps the output aligned one to one
            // with the response.
            updatedList.add(updatedCard)
        }

        return updatedList
    }

    /**
     * Reports a change only when a timestamp was stored earlier and differs from the new one:
     * stored "t1" with new "t2" or null gives true, while nothing stored or an empty stored value
     * gives false, so the first check after the stored value is empty always passes.
     */
    private suspend fun hasPasswordTimeStampChanged(newTimestamp: String?): Boolean {
        val storedTimeStamp = dataStorePrefManager.getPasswordTimestamp()
        return !storedTimeStamp.isNullOrEmpty() && storedTimeStamp != newTimestamp
    }

    /**
     * True means the response carries the same set of member card numbers as the device;
     * getInvalidStateResponseCode and getValidStateResponseCode both use it for the card-number
     * check.
     */
    private fun haveExactSameMemberCardNumbers(
        localDigitalCardList: List<CoreDigitalCardType>,
        apiDigitalCardList: List<CoreDigitalCardType>?
    ): Boolean {
        // A response without digitalCards counts as a changed card set.
        if (apiDigitalCardList == null) return false

        // Cards with null numbers are ignored on both sides before sizes are compared.
        val localNumbers = localDigitalCardList.mapNotNull { it.memberCardNumber }
        val apiNumbers = apiDigitalCardList.mapNotNull { it.memberCardNumber }

        return when {
            // The order of these cases matters: with no stored numbers the check passes even if
            // the API returns cards, so an account with nothing stored is never flagged here.
            localNumbers.isEmpty() -> true
            apiNumbers.isEmpty() -> false
            // Size is compared before sets so duplicates count in part: stored [A, B] against API
            // [A, B, B] fails on size, yet stored [A, A, B] against API [A, B, B] passes because
            // both sets are {A, B}.
            localNumbers.size != apiNumbers.size -> false
            else -> localNumbers.toSet() == apiNumbers.toSet()
        }
    }

    /**
     * Returns true when any card present in both lists, matched by non-null member card number,
     * holds a different value for the named field; cards found in only one list are ignored. The
     * map is built from the first list and the loop walks the second, so with repeated numbers the
     * last card of the first list is the one compared.
     */
    private fun isDigitalCardFieldChanged(
        localList: List<CoreDigitalCardType>?,
        fieldName: String,
        apiList: List<CoreDigitalCardType>
    ): Boolean {
        // An empty name, which getInvalidStateResponseCode passes for a null fieldName, never
        // counts as a change.
        if (fieldName.isEmpty()) return false
        // A missing or empty list on either side leaves nothing to compare, so no change is
        // reported.
        if (localList.isNullOrEmpty() || apiList.isNullOrEmpty()) return false
        val localMap = localList
            .filter { it.memberCardNumber != null }
            .associateBy { it.memberCardNumber }

        for (apiCard in apiList) {
            val cardNumber = apiCard.memberCardNumber ?: continue
            val localCard = localMap[cardNumber] ?: continue
            val apiValue = getFieldValue(apiCard, fieldName)
            val localValue = getFieldValue(localCard, fieldName)
            // Values are compared with equals, and the first differing card ends the search.
            if (apiValue != localValue) {
                return true
            }
        }

        return false
    }

    /**
     * Persists the refreshed cards and their business licenses through insertMembershipCardData,
     * with fetchFromWeb set to false.
     */
    private suspend fun updateMembershipData(
        membership: ValidateMembership,
        localDigitalCardList: List<CoreDigitalCardType>
    ) {
        // Licenses are gathered from every API card, skipping null entries and cards without a
        // license list, and each converted license is tagged with its own card's member card
        // number.
        val allLicenses = membership.digitalCards?.flatMap { digitalCard ->
            digitalCard.businessLicenses?.mapNotNull { license ->
                license?.let { it.toCoreLicenseType(digitalCard.memberCardNumber) }
            } ?: emptyList()
        } ?: emptyList()

        // The cards written are the merged result of getUpdatedDigitalCard, so stored cards absent
        // from the response are not part of this write.
        accountsWebInterface.insertMembershipCardData(
            membershipCards = getUpdatedDigitalCard(membership, localDigitalCardList),
            licenseType = allLicenses,
            fetchFromWeb = false
        )
    }

    /**
     * Suspends until the repository flow emits, takes only that first emission, and returns a new
     * DmcValidationConfig carrying over the seven fields read here; init builds the cached state
     * from it.
     */
    override suspend fun getDmcValidationCriticalFieldsConfig(): DmcValidationConfig {
        val dmcValidationConfig = dmcValidationConfigRepository
            .fetchDmcValidationConfigFromFirebase()
            .first()

        return DmcValidationConfig(
            enabled = dmcValidationConfig.enabled,
            enableNullOverrides = dmcValidationConfig.enableNullOverrides,
            enableComparingWalletMembership = dmcValidationConfig.enableComparingWalletMembership,
            dmcSkipExecuteLogOff = dmcValidationConfig.dmcSkipExecuteLogOff,
            skipDMCValidationCallOnFreshLogin = dmcValidationConfig.skipDMCValidationCallOnFreshLogin,
            errorCodes = dmcValidationConfig.errorCodes,
            criticalFields = dmcValidationConfig.criticalFields
        )
    }

    /**
     * Runs the configured checks against a validation response and returns the first failure, or
     * DEFAULT when none applies. A status error code listed in the config wins before any field
     * check; then each critical field marked isCritical true is checked in config order, and the
     * first mismatch returns.
     */
    override suspend fun getInvalidStateResponseCode(
        deviceIdFromWeb: String,
        membership: ValidateMembership,
        localDigitalCardList: List<CoreDigitalCardType>
    ): ValidationErrorCodesEnum {
        // Null when the response has no digitalCards, which fails the card-number check and makes
        // the generic field check report no change.
        val apiDigitalCardList = membership.digitalCards?.map { it.toDigitalCardType() }

        // The local shadows the field so a null list from the config reads as empty and matches
        // nothing.
        val errorCodes = errorCodes ?: emptyList()
        // Null when the response has no context or status message; the configured codes are
        // strings, so a null code matches none of them.
        val statusCode = membership.context?.statusMessage?.errorCode

        // If status code is one of the configured error codes, return profile id mismatch
        if (errorCodes.contains(statusCode)) {
            // Each exception here is built only to carry the error and message into logger.error;
            // it is not thrown, so the method goes on to return its code.
            gmpLogMessageProvider
                .getLogMessage(GmpMigrationError.PROFILE_ID_MISMATCH)
                .let { message ->
                    val profileIdMismatchException =
                        GmpMigrationException.ProfileIdMismatch(
                            error = GmpMigrationError.PROFILE_ID_MISMATCH,
                            message = message
                        )
                    logger.error(
                        "AccountViewModel",
                        profileIdMismatchException.message,
                        profileIdMismatchException
                    )
                }
            return ValidationErrorCodesEnum.PROFILE_ID_MISMATCH
        }

        // With no critical-field list, only the error-code check above can produce a failure.
        val criticalFields = criticalFieldsList ?: return ValidationErrorCodesEnum.DEFAULT

        // Entries whose isCritical is null or false are skipped.
        for (criticalField in criticalFields.filter { it.isCritical == true }) {
            when (criticalField.fieldName) {
                "memberCardNumber" -> {
                    if (!haveExactSameMemberCardNumbers(
                            localDigitalCardList = localDigitalCardList,
                            apiDigitalCardList = apiDigitalCardList
                        )
                    ) {
                        // If digital card number has changed, return member card number mismatch
                        gmpLogMessageProvider
                            .getLogMessage(
                                GmpMigrationError.MEMBERSHIP_CHANGED,
                                membership.status.orEmpty()
                            )
                            .let { message ->
                                val membershipChangedException =
                                    GmpMigrationException.MembershipChanged(
                                        error = GmpMigrationError.MEMBERSHIP_CHANGED,
                                        message = message
                                    )
                                logger.error(
                                    "AccountViewModel",
                                    membershipChangedException.message,
                                    membershipChangedException
                                )
                            }
                        return ValidationErrorCodesEnum.MEMBER_CARD_NUMBER_MISMATCH
                    }
                }

                "timeStamp" -> {
                    // Fails only when a non-empty timestamp was stored earlier and the response's
                    // differs; processValidationResponseCode stores the response timestamp after
                    // each DEFAULT result, so this compares against the last accepted response.
                    // The stored value is read again for the log extras.
                    if (hasPasswordTimeStampChanged(membership.passwordCreationTimestamp)) {
                        // If password time stamp has changed, return password timestamp mismatch
                        gmpLogMessageProvider
                            .getLogMessage(
                                migrationError = GmpMigrationError.PASSWORD_TIMESTAMP_MISMATCH,
                                source = membership.status.orEmpty(),
                                extras = mapOf(
                                    PREVIOUS_TIME_STAMP to dataStorePrefManager.getPasswordTimestamp().orEmpty(),
                                    CURRENT_TIME_STAMP to membership.passwordCreationTimestamp.orEmpty()
                                )
                            )
                            .let { message ->
                                val passwordTimeStampMismatchException =
                                    GmpMigrationException.PasswordTimeStampMismatch(
                                        error =
                                            GmpMigrationError.PASSWORD_TIMESTAMP_MISMATCH,
                                        message = message
                                    )
                                logger.error(
                                    "AccountViewModel",
                                    passwordTimeStampMismatchException.message,
                                    passwordTimeStampMismatchException
                                )
                            }
                        return ValidationErrorCodesEnum.PASSWORD_TIMESTAMP_MISMATCH
                    }
                }

                "logonId" -> {
                    // A response without logonId passes this check; otherwise it must equal the
                    // stored user email exactly, case included.
                    val receivedLogonId = membership.logonId
                    if (receivedLogonId != null) {
                        val loggedInUserLogonId = dataStorePrefManager.getUserEmail()
                        // Both logon IDs pass through encryptDecryptUtils.encrypt before going
                        // into the log extras.
                        if (receivedLogonId != loggedInUserLogonId) {
                            // If logon ID has changed, return logon ID mismatch
                            gmpLogMessageProvider
                                .getLogMessage(
                                    migrationError = GmpMigrationError.LOGON_ID_MISMATCH,
                                    source = membership.status.orEmpty(),
                                    extras = mapOf(
                                        LOGON_ID_FROM_DEVICE to encryptDecryptUtils.encrypt(
                                            dataStorePrefManager.getUserEmail().orEmpty()
                                        ),
                                        LOGON_ID_FROM_API to encryptDecryptUtils.encrypt(
                                            receivedLogonId
                                        )
                                    )
                                )
                                .let { message ->
                                    val logonIdMismatchException =
                                        GmpMigrationException.LogonIdMismatch(
                                            error = GmpMigrationError.LOGON_ID_MISMATCH,
                                            message = message
                                        )
                                    logger.error(
                                        "AccountViewModel",
                                        logonIdMismatchException.message,
                                        logonIdMismatchException
                                    )
                                }
                            return ValidationErrorCodesEnum.LOGON_ID_MISMATCH
                        }
                    }
                }

                "isEligibleCard" -> {
                    // Only an explicit false fails; a null isEligibleCard passes.
                    if (membership.isEligibleCard == false) {
                        gmpLogMessageProvider
                            .getLogMessage(
                                migrationError = GmpMigrationError.INELIGIBLE_CARD,
                                source = membership.status.orEmpty()
                            )
                            .let { message ->
                                val ineligibleCardException =
                                    GmpMigrationException.InEligibleCard(
                                        error = GmpMigrationError.INELIGIBLE_CARD,
                                        message = message
                                    )
                                logger.error(
                                    "AccountViewModel",
                                    ineligibleCardException.message,
                                    ineligibleCardException
                                )
                            }
                        return ValidationErrorCodesEnum.CARD_NOT_ELIGIBLE
                    }
                }

                "deviceId" -> {
                    // Compared directly, so a null deviceId in the response fails against any
                    // deviceIdFromWeb.
                    if (deviceIdFromWeb != membership.deviceId) {
                        // If current device ID does not match with device ID received from API,
                        // return device id mismatch
                        gmpLogMessageProvider
                            .getLogMessage(
                                migrationError = GmpMigrationError.DEVICE_ID_MISMATCH,
                                source = membership.status.orEmpty(),
                                extras = mapOf(
                                    DEVICE_ID_FROM_WEB to deviceIdFromWeb.orEmpty(),
                                    DEVICE_ID_FROM_API to membership.deviceId.orEmpty()
                                )
                            )
                            .let { message ->
                                val deviceIdMismatchException =
                                    GmpMigrationException.DeviceIdMismatch(
                                        error = GmpMigrationError.DEVICE_ID_MISMATCH,
                                        message = message
                                    )
                                logger.error(
                                    "AccountViewModel",
                                    deviceIdMismatchException.message,
                                    deviceIdMismatchException
                                )
                            }
                        return ValidationErrorCodesEnum.DEVICE_ID_MISMATCH
                    }
                }

                else -> {
                    // Any other name goes to the generic comparison through getFieldValue; a null
                    // name becomes "" and never fails.
                    val fieldNm = criticalField.fieldName ?: ""
                    // Only cards whose number appears both in the response and in the stored list
                    // are compared: with critical field tierCode, stored card 123 at "G1" and
                    // response card 123 at "G2" give ADDITIONAL_CRITICAL_FIELD_MISMATCH.
                    if (isDigitalCardFieldChanged(
                            localList = apiDigitalCardList,
                            fieldName = fieldNm,
                            apiList = localDigitalCardList
                        )
                    ) {
                        // If additional critical field has changed, return additional critical field mismatch
                        gmpLogMessageProvider
                            .getLogMessage(
                                migrationError = GmpMigrationError.FORCE_LOGGED_OUT,
                                source = membership.status.orEmpty(),
                                extras = mapOf(CRITICAL_FIELD to criticalField.fieldName.orEmpty())
                            )
                            .let { message ->
                                val forceLogoutException =
                                    GmpMigrationException.ForcedLogout(
                                        error = GmpMigrationError.FORCE_LOGGED_OUT,
                                        message = message
                                    )
                                logger.error(
                                    "AccountViewModel",
                                    forceLogoutException.message,
                                    forceLogoutException
                                )
                            }
                        return ValidationErrorCodesEnum.ADDITIONAL_CRITICAL_FIELD_MISMATCH
                    }
                }
            }
        }

        // Reached when every critical field passed or the list was empty, which is also the result
        // while the config has not loaded.
        return ValidationErrorCodesEnum.DEFAULT
    }

    /**
     * Runs only the member-card-number check, independent of the configured critical fields and
     * error codes, so it can report MEMBER_CARD_NUMBER_MISMATCH even before the config has loaded.
     */
    override suspend fun getValidStateResponseCode(
        localDigitalCardList: List<CoreDigitalCardType>,
        membership: ValidateMembership
    ): ValidationErrorCodesEnum {
        val apiDigitalCardList = membership.digitalCards?.map { it.toDigitalCardType() }

        if (!haveExactSameMemberCardNumbers(
                localDigitalCardList = localDigitalCardList,
                apiDigitalCardList = apiDigitalCardList
            )
        ) {
            // If digital card number has changed, return member card number mismatch
            gmpLogMessageProvider.getLogMessage(
                migrationError = GmpMigrationError.MEMBERSHIP_CHANGED,
                source = membership.status.orEmpty()
            )
                .let { message ->
                    val membershipChangedException = GmpMigrationException.MembershipChanged(
                        error = GmpMigrationError.MEMBERSHIP_CHANGED,
                        message = message
                    )
                    logger.error(
                        "AccountViewModel",
                        membershipChangedException.message,
                        membershipChangedException
                    )
                }
            return ValidationErrorCodesEnum.MEMBER_CARD_NUMBER_MISMATCH
        }

        return ValidationErrorCodesEnum.DEFAULT
    }

    /**
     * True only when the response has isGmpEnabled exactly true, the cached config is enabled and
     * the response carries a digitalCards list; an empty list still counts. The converted list
     * serves only that null check, and the result is false until the config has loaded.
     */
    override fun isDMCValidationFlagEnabledWithGMP(data: ValidateMembership): Boolean {
        val localDigitalCards = data.digitalCards?.map { it.toDigitalCardType() }
        val isGMPenabled: Boolean = data.isGmpEnabled == true &&
            dmcValidationConfigEnabled &&
            localDigitalCards != null
        Log.i(
            "DMCLogger",
            "Gmp Enabled $isGMPenabled"
        )
        return isGMPenabled
    }

    /**
     * Returns the cached flag, false until the init coroutine has stored the config.
     */
    override fun isDmcValidationConfigEnabled(): Boolean {
        return dmcValidationConfigEnabled
    }

    /**
     * Returns false exactly when a mismatch code arrives and log-off is to be executed, otherwise
     * true. Mismatch codes return before any write, so for them neither the password timestamp nor
     * the cards are stored.
     */
    override suspend fun processValidationResponseCode(
        code: ValidationErrorCodesEnum,
        response: ValidateMembership,
        localDigitalCardList: List<CoreDigitalCardType>
    ): Boolean {
        when (code) {
            ValidationErrorCodesEnum.DEVICE_ID_MISMATCH,
            ValidationErrorCodesEnum.CARD_NOT_ELIGIBLE,
            ValidationErrorCodesEnum.PASSWORD_TIMESTAMP_MISMATCH,
            ValidationErrorCodesEnum.MEMBER_CARD_NUMBER_MISMATCH,
            ValidationErrorCodesEnum.PROFILE_ID_MISMATCH,
            ValidationErrorCodesEnum.LOGON_ID_MISMATCH,
            ValidationErrorCodesEnum.ADDITIONAL_CRITICAL_FIELD_MISMATCH -> {
                Log.d("AccountViewModel", "errorCodeCategory: Signing out $code")
                // With dmcSkipExecuteLogOff true in the config this yields true while still
                // skipping the writes below.
                return if (shouldExecuteLogOff()) false else true
            }
            ValidationErrorCodesEnum.DEFAULT -> {
                // A null timestamp is stored as "", which hasPasswordTimeStampChanged treats as
                // nothing stored, so the next timestamp check passes whatever the response sends.
                dataStorePrefManager.setPasswordTimestamp(response.passwordCreationTimestamp ?: "")
            }
        }

        // Reached after DEFAULT and for any code not listed above.
        updateMembershipData(response, localDigitalCardList)
        return true
    }

    /**
     * True unless the config set dmcSkipExecuteLogOff, and true before the config has loaded.
     */
    override fun shouldExecuteLogOff(): Boolean = !isDmcSkipExecuteLogOff
}
