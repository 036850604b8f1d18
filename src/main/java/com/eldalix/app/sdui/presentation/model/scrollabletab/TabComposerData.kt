/*
 * Groups three nullable ad blocks for a scrollable tab, and any of them may be absent; as a data
 * class, its equality and copy cover all three fields.
 */
package com.eldalix.app.sdui.presentation.model.scrollabletab

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetThirdPartyBlock

data class TabComposerData(
    val ad_builder_block: AdBuilderBlock?,
    val ad_set_3rd_party_block: AdSetThirdPartyBlock?,
    val ad_set_costco_block: AdSetCostcoBlock?,
)
