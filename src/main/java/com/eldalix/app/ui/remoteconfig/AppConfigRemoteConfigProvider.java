/*
 * Declares accessors for app-wide remote config: authorization, URLs, navigation targets, an
 * initial filter, distribution center data and Adobe settings. All the reference types are
 * non-null, so implementations must supply a value even when none is configured.
 */
package com.eldalix.app.ui.remoteconfig;

import com.eldalix.app.model.bff.DistributionCenterDto;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AppConfigRemoteConfigProvider {
    @NotNull
    String getAuthorization();

    @NotNull
    String getUrl();

    @NotNull
    String getAdobeEnvironmentId();

    @NotNull
    String getInitialFilterString();

    @NotNull
    String getNavigationUrl();

    @NotNull
    DistributionCenterDto getDistributionCenter();

    boolean getChdHeader();

    @NotNull
    Map<String, String> getAdobeTargetParams();

    @NotNull
    String getNavigationItemUrlFromDigitalMembershipValidation();

    @NotNull
    String getNavigationItemUrlFromDmcPayment();

    @NotNull
    String getNavigationItemUrlFromDmc();

    /**
     * Primitive int, so there is no unset state; a default must come from the implementation.
     */
    int getInitialRowStartIndex();

    boolean isPersonalizationAbTestingEnabled();
}
