/*
 * Returns a non-null DorroTroFidoRegFragment for a caller-chosen showBackButton flag.
 */
package com.eldalix.app.auth.passkey.dorrotro;

import org.jetbrains.annotations.NotNull;

public interface DorroTroFidoRegUi {
    @NotNull
    DorroTroFidoRegFragment getFidoRegUiFragment(boolean showBackButton);
}
