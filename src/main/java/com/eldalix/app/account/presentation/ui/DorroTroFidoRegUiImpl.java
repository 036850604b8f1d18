/*
 * Gives the passkey registration flow its screen. It is one injected implementation with singleton
 * scope, and its getter returns a new PasskeyManagementFragment on every call.
 */
package com.eldalix.app.account.presentation.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.auth.passkey.dorrotro.DorroTroFidoRegFragment;
import com.eldalix.app.auth.passkey.dorrotro.DorroTroFidoRegUi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@StabilityInferred(parameters = 1)
public final class DorroTroFidoRegUiImpl implements DorroTroFidoRegUi {

    public static final int $stable = 0;

    @Inject
    public DorroTroFidoRegUiImpl() { }

    @Override
    @NotNull
    public DorroTroFidoRegFragment getFidoRegUiFragment(boolean fromDeepLink) {
        return PasskeyManagementFragment.Companion.newInstance();
    }
}
