package com.dorrotro.android.client.appsdk.fido2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.credentials.exceptions.domerrors.ConstraintError;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;

import com.dorrotro.android.client.appsdk.ResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A passkey error from Credential Manager becomes the result type, and so the message, the user
 * sees: a missing screen lock is a cancellation, any other constraint error says the passkey is
 * already there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Fido2ErrorCodeHelperTest {

    @Test
    public void constraintErrorIsMappedToItsMessageUnlessTheScreenLockIsMissing() {
        ResultType noLock = Fido2ErrorCodeHelper.getResultTypeFromCredentialException(
                new CreatePublicKeyCredentialDomException(new ConstraintError(), "Screen lock is missing"));
        ResultType constraint = Fido2ErrorCodeHelper.getResultTypeFromCredentialException(
                new CreatePublicKeyCredentialDomException(new ConstraintError(), "Credential exists"));

        assertEquals(ResultType.CANCELED, noLock);
        assertEquals(ResultType.CONSTRAINT_ERROR, constraint);
        assertEquals("This passkey is already registered on this device.",
                constraint.getErrorMessage(RuntimeEnvironment.getApplication()));
    }
}
