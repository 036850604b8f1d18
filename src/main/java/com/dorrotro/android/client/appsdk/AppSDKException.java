/*
 * Defines the unchecked exception this SDK throws. It carries a required ResultType, an optional
 * SubSystem and an optional JSON object of extra details. Each constructor builds the message from
 * the ResultType name, adding the caller's text when one is given. The fluent setters attach the
 * subsystem and the details after construction. ErrorInfoHelper fills the details under the KEY_
 * constants, and ErrorReporter reads all three values to build a report.
 */
package com.dorrotro.android.client.appsdk;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class AppSDKException extends java.lang.RuntimeException {

    public enum SubSystem {
        UAF,
        FIDO2,
        NON_FIDO,
        ADAPTIVE_ENGINE
    }

    public static final String KEY_OPERATION_TYPE     = "operationType";
    public static final String KEY_ADAPTIVE_METHOD    = "adaptiveMethod";
    public static final String KEY_CORRELATION_ID     = "correlationId";
    public static final String KEY_TRANSACTION_ID     = "transactionID";
    public static final String KEY_FACET_ID           = "facetId";
    public static final String KEY_HTTP_STATUS_CODE   = "httpStatusCode";
    public static final String KEY_SERVER_STATUS_CODE = "serverStatusCode";
    public static final String KEY_OUTCOME            = "outcome";
    public static final String KEY_ADDITIONAL_ERROR_INFO  = "additionalErrorInfo";

    // Stays null until setAdditionalData is called. ErrorInfoHelper creates the object lazily on
    // first use, and toString appends it only when it is non-null.
    private JsonObject additionalData = null;

    private final ResultType resultType;

    // No constructor sets this, so it stays null unless setSubSystem is called. ErrorReporter
    // leaves the subsystem field out of its report in that case.
    private SubSystem subSystem;

    public AppSDKException(ResultType resultType) {
        super(resultType.name());

        this.resultType = resultType;
    }

    public AppSDKException(ResultType resultType,
                           String message) {
        // The message joins the result name and the caller's text. For example, FAILURE with
        // "Malformed URL: 'x'" gives "FAILURE : Malformed URL: 'x'".
        super(resultType.name() + " : " + message);

        this.resultType = resultType;
    }

    public AppSDKException(ResultType resultType,
                           Throwable cause) {
        super(resultType.name(), cause);

        this.resultType = resultType;
    }

    public AppSDKException(ResultType resultType,
                           String message,
                           Throwable cause) {
        super(resultType.name() + " : " + message, cause);

        this.resultType = resultType;
    }

    public JsonObject getAdditionalData() {
        return additionalData;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public SubSystem getSubSystem() {
        return subSystem;
    }

    // Replaces the whole details object instead of merging into it. It returns this so calls can
    // be chained, as in throwing new AppSDKException(type).setSubSystem(s).
    public AppSDKException setAdditionalData(JsonObject additionalData) {
        this.additionalData = additionalData;

        return this;
    }

    public AppSDKException setSubSystem(SubSystem subSystem) {
        this.subSystem = subSystem;

        return this;
    }

    @Override
    public @NonNull String toString() {

        // Appends the details only when present. A FAILURE with details {"facetId":"a"} prints the
        // usual class-and-message text followed by ". Additional Data: {"facetId":"a"}".
        return super.toString() + (additionalData!=null?". Additional Data: " + additionalData:"");
    }
}
