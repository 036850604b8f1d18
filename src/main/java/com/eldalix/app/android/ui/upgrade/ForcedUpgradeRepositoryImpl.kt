/*
 * Combines two remote configs into one ForcedUpgrade: the upgrade settings decide whether this
 * build must upgrade and where to, and the text settings supply title, message and button. A
 * missing or invalid config, or a build that is new enough, yields null.
 */
package com.eldalix.app.android.ui.upgrade

import com.eldalix.app.android.data.base.RemoteConfigProvider
import com.eldalix.app.android.util.AppVersionUtil
import javax.inject.Inject

class ForcedUpgradeRepositoryImpl @Inject constructor(
    private val forcedUpgradeRemoteConfigProvider: RemoteConfigProvider<ForcedUpgradeDTO>,
    private val forcedUpgradeTextRemoteConfigProvider: RemoteConfigProvider<ForcedUpgradeTextDTO>,
    private val appVersionUtil: AppVersionUtil,
) : ForcedUpgradeRepository {

    override fun getForcedUpgrade(): ForcedUpgrade? {
        val forcedUpgradeDTO = forcedUpgradeRemoteConfigProvider.configDto ?: return null
        // Example: minimum_build_number "120" with versionCode 118 continues; versionCode 120
        // returns null, because the check is strictly less than.
        if (forcedUpgradeDTO.isValid() != true ||
            forcedUpgradeDTO.shouldBeUpgraded(appVersionUtil) != true) {
            return null
        }
        val forcedUpgradeTextDTO = forcedUpgradeTextRemoteConfigProvider.configDto ?: return null
        if (forcedUpgradeTextDTO.isValid() != true) {
            return null
        }
        // The !! cannot throw here, since isValid above already rejected a null upgradeURL.
        val upgradeURL = forcedUpgradeDTO.upgradeURL!!
        return forcedUpgradeTextDTO.toForceUpgrade(upgradeURL)
    }
}
