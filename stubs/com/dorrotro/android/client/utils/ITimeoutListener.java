// Stand-in for the FIDO SDK's ITimeoutListener, which the tree lacks (written from its implementors
// ConfirmationActivity, TryFidoActivity and SelectAuthenticatorActivity): told when an
// InactivityTimer runs out.
package com.dorrotro.android.client.utils;

public interface ITimeoutListener {
    void onTimeOut();
}
