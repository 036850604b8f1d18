/*
 * Declares four non-null text getters for a location permission prompt: its title, message,
 * continue label and cancel label.
 */
package com.eldalix.app.geofence.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface LocationPermissionUseCase {

    @NotNull
    String getLocationTitle();

    @NotNull
    String getLocationMsg();

    @NotNull
    String continueBtn();

    @NotNull
    String cancelBtn();
}
