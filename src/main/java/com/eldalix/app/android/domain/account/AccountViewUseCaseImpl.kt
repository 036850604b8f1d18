package com.eldalix.app.android.domain.account

import android.content.Context
import android.util.Log
import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.account.data.repository.AccountRepository
import com.eldalix.app.account.domain.AccountViewUseCase
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * AccountModule's AccountViewUseCase (written from the interface and the first commit's factory,
 * whose constructor it keeps). Validation goes to the account repository. Nothing in the tree calls
 * targetByMembershipType and no targeting service is here: it only logs the tiers it was given.
 */
class AccountViewUseCaseImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountRepository: AccountRepository,
    private val appConfigRepository: AppConfigRepository,
    private val featureFlag: FeatureFlag,
) : AccountViewUseCase {

    override fun targetByMembershipType(activeMembershipCards: List<CoreDigitalCardType>) {
        val tiers = activeMembershipCards.mapNotNull { it.tierCode }.distinct()
        Log.d(TAG, "targetByMembershipType: $tiers")
    }

    override fun validateMembership(
        membershipNumber: String,
        membershipFirstName: String,
        membershipLastName: String,
        membershipPostalCode: String,
    ): Flow<Response<ValidateMembership>> =
        accountRepository.validateMembership(
            membershipNumber,
            membershipFirstName,
            membershipLastName,
            membershipPostalCode,
        )

    private companion object {
        const val TAG = "AccountViewUseCase"
    }
}
