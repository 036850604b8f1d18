/*
 * Translates FIDO2 failures into the SDK's ResultType and back. Play Services ErrorCode values and
 * androidx Credential Manager exceptions each go through their own static table, and a reverse
 * table maps a ResultType to an ErrorCode. The tables are filled once in the static initializer
 * and only read afterwards. Both forward paths treat a constraint error whose message contains
 * "Screen lock is missing" as a user cancel rather than a constraint error. Anything not found in
 * a table falls back to FAILURE, or to UNKNOWN_ERR in the reverse direction.
 */
package com.dorrotro.android.client.appsdk.fido2;

import androidx.credentials.exceptions.CreateCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.credentials.exceptions.domerrors.AbortError;
import androidx.credentials.exceptions.domerrors.ConstraintError;
import androidx.credentials.exceptions.domerrors.DomError;
import androidx.credentials.exceptions.domerrors.EncodingError;
import androidx.credentials.exceptions.domerrors.InvalidStateError;
import androidx.credentials.exceptions.domerrors.NetworkError;
import androidx.credentials.exceptions.domerrors.NotAllowedError;
import androidx.credentials.exceptions.domerrors.NotSupportedError;
import androidx.credentials.exceptions.domerrors.SecurityError;
import androidx.credentials.exceptions.domerrors.TimeoutError;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.dorrotro.android.client.appsdk.ResultType;

import java.util.HashMap;
import java.util.Set;

public class Fido2ErrorCodeHelper {
    /**
     * Raw maps: the first is keyed by ErrorCode and the second by DomError Class objects, and both
     * hold ResultType values; the third is the inverse of the first.
     */
    private static final HashMap errorCodeToResultType = new HashMap();
    private static final HashMap domErrorToResultType = new HashMap();
    private static final HashMap resultTypeToErrorCode = new HashMap();
    static {
        errorCodeToResultType.put(ErrorCode.ABORT_ERR, ResultType.SYSTEM_CANCELED);
        errorCodeToResultType.put(ErrorCode.ATTESTATION_NOT_PRIVATE_ERR, ResultType.ATTESTATION_NOT_PRIVATE);
        errorCodeToResultType.put(ErrorCode.CONSTRAINT_ERR, ResultType.CONSTRAINT_ERROR);
        errorCodeToResultType.put(ErrorCode.INVALID_STATE_ERR, ResultType.INVALID_STATE);
        errorCodeToResultType.put(ErrorCode.ENCODING_ERR, ResultType.ENCODING_ERROR);
        errorCodeToResultType.put(ErrorCode.NETWORK_ERR, ResultType.CONNECTION_ERROR);
        errorCodeToResultType.put(ErrorCode.NOT_ALLOWED_ERR, ResultType.CANCELED);
        errorCodeToResultType.put(ErrorCode.NOT_SUPPORTED_ERR, ResultType.NOT_COMPATIBLE);
        errorCodeToResultType.put(ErrorCode.SECURITY_ERR, ResultType.APP_NOT_FOUND);
        errorCodeToResultType.put(ErrorCode.TIMEOUT_ERR, ResultType.USER_NOT_RESPONSIVE);
        errorCodeToResultType.put(ErrorCode.UNKNOWN_ERR, ResultType.FAILURE);

        // Every ResultType appears once in the forward table, so the inverse is one-to-one. Adding
        // a second ErrorCode with the same ResultType would make the reverse entry depend on
        // HashMap iteration order.
        Set keys = errorCodeToResultType.keySet();
        for (Object key : keys)                  {
            resultTypeToErrorCode.put(errorCodeToResultType.get(key), key);
        }

        // Keys are exact classes and lookups use getClass(), so a subclass of any listed error is
        // not found and falls back to FAILURE.
        domErrorToResultType.put(AbortError.class, ResultType.SYSTEM_CANCELED);
        domErrorToResultType.put(ConstraintError.class, ResultType.CONSTRAINT_ERROR);
        domErrorToResultType.put(InvalidStateError.class, ResultType.INVALID_STATE);
        domErrorToResultType.put(EncodingError.class, ResultType.ENCODING_ERROR);
        domErrorToResultType.put(NetworkError.class, ResultType.CONNECTION_ERROR);
        domErrorToResultType.put(NotAllowedError.class, ResultType.CANCELED);
        domErrorToResultType.put(NotSupportedError.class, ResultType.NOT_COMPATIBLE);
        domErrorToResultType.put(SecurityError.class, ResultType.APP_NOT_FOUND);
        domErrorToResultType.put(TimeoutError.class, ResultType.USER_NOT_RESPONSIVE);
        domErrorToResultType.put(androidx.credentials.exceptions.domerrors.UnknownError.class, ResultType.FAILURE);
    }

    /**
     * For example, CANCELED maps back to NOT_ALLOWED_ERR, while a ResultType that no ErrorCode
     * produces, such as NO_MATCH, yields UNKNOWN_ERR. The screen-lock case is not mirrored, since
     * CANCELED never maps back to CONSTRAINT_ERR.
     */
    public static ErrorCode getErrorCode(ResultType resultType) {
        if (resultTypeToErrorCode.containsKey(resultType)) {
            return (ErrorCode) resultTypeToErrorCode.get(resultType);
        }
        return ErrorCode.UNKNOWN_ERR;
    }

    public static ResultType getResultType(AuthenticatorErrorResponse errorResponse) {
        ErrorCode errorCode = errorResponse.getErrorCode();
        // special handle for user don't lock screen error when try to use Passkeys biometric
        if (errorCode.equals(ErrorCode.CONSTRAINT_ERR) && errorResponse.getErrorMessage() != null && errorResponse.getErrorMessage().contains("Screen lock is missing")) {
            return ResultType.CANCELED;
        } else if (errorCodeToResultType.containsKey(errorCode)) {
            return (ResultType) errorCodeToResultType.get(errorCode);
        }
        return ResultType.FAILURE;
    }

    public static ResultType getResultTypeFromCredentialException(Exception e) {
        // The checks run in order: create or get cancellation gives CANCELED, no stored credential
        // gives NO_MATCH, and the two public-key DOM exceptions are unwrapped to their DomError.
        // Any other exception type gives FAILURE.
        if (e instanceof CreateCredentialCancellationException || e instanceof GetCredentialCancellationException) {
            return ResultType.CANCELED;
        } else if (e instanceof NoCredentialException) {
            return ResultType.NO_MATCH;
        } else {
            DomError domError;
            if (e instanceof CreatePublicKeyCredentialDomException) {
                domError = ((CreatePublicKeyCredentialDomException) e).getDomError();
            } else if (e instanceof GetPublicKeyCredentialDomException) {
                domError = ((GetPublicKeyCredentialDomException) e).getDomError();
            } else
                return ResultType.FAILURE;

            // special handle for user don't lock screen error when try to use Passkeys biometric
            if (ConstraintError.class.equals(domError.getClass()) && e.getMessage() != null && e.getMessage().contains("Screen lock is missing")) {
                return ResultType.CANCELED;
            }
            return domErrorToResultType.containsKey(domError.getClass()) ? (ResultType) domErrorToResultType.get(domError.getClass()) : ResultType.FAILURE;
        }
    }
}
