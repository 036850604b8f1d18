/*
 * Callback contract that receives three boolean flags when passkey registration completes.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

public interface CompleteRegisterPasskeyUi {
    void onCompleteRegisterPasskeyUi(boolean firstFlag, boolean secondFlag, boolean thirdFlag);
}
