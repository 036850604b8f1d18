package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the configuration settings for passwordless authentication.
 *
 * This class holds the core configuration, OIDC flow configurations, and error reporting settings
 * related to the passwordless authentication mechanism.
 *
 * @property passwordlessCoreConfiguration The core configuration for passwordless authentication.
 * @property oidcFlowConfigurations The OIDC flow configurations.
 * @property dorroTroErrorReportingConfiguration The configuration for DorroTro error reporting.
 */
@Serializable
data class PasswordlessConfigurations(
  @SerialName("Passwordless_core_configuration")
  var passwordlessCoreConfiguration: PasswordlessCoreConfiguration? = null,
  @SerialName("OIDC_Flow_configurations")
  var oidcFlowConfigurations: OidcFlowConfigurations? = null,
  @SerialName("dorrotro_error_reporting_configuration")
  var dorroTroErrorReportingConfiguration: DorroTroErrorReportingConfiguration? = null,
)
