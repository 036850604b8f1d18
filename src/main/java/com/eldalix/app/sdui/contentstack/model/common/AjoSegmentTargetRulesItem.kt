/*
 * Pairs an optional inclusion rule with an optional exclusion rule, both typed as InclusionRule
 * and read from snake_case keys.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either rule stays null when its key is absent.
 */
@Serializable
public data class AjoSegmentTargetRulesItem(
  @SerialName(value = "inclusion_rule")
  public val inclusionRule: InclusionRule? = null,
  @SerialName(value = "exclusion_rule")
  public val exclusionRule: InclusionRule? = null,
)
