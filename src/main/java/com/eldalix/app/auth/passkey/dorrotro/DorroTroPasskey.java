package com.eldalix.app.auth.passkey.dorrotro;

import com.eldalix.app.auth.passkey.PasskeyProcess;

/**
 * Passkey process backed by DorroTro.
 */
public interface DorroTroPasskey extends PasskeyProcess {

}
