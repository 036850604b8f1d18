/*
 * Interface for app-wide remote configuration: endpoint URLs, an authorization string, the
 * chdHeader flag, an initial row index and filter string, and a distribution center.
 */
package com.eldalix.app.sdui.remoteconfig

import com.eldalix.app.sdui.bff.model.DistributionCenterDto

interface AppConfigRemoteConfigProvider {
    val navigationUrl: String
    val authorization: String
    val url: String
    val chdHeader: Boolean
    val initialRowStartIndex: Int
    val initialFilterString: String
    val distributionCenter: DistributionCenterDto
}
