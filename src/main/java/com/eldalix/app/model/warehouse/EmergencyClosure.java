/*
 * Keeps the English and French wording for an emergency closure as constants, so both language
 * forms are defined in one place. The private constructor leaves INSTANCE as the only object.
 */
package com.eldalix.app.model.warehouse;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class EmergencyClosure {
    public static final int $stable = 0;
    @NotNull
    public static final EmergencyClosure INSTANCE = new EmergencyClosure();
    @NotNull
    public static final String EMERGENCY_CLOSURE_EN = "emergency closure";
    @NotNull
    public static final String EMERGENCY_CLOSURE_FR = "fermeture d'urgence";

    private EmergencyClosure() {
    }
}
