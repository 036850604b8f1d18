/*
 * Static helpers that record one piece of context each into an AppSDKException's details JSON.
 * Each setter does nothing when its value is null. Otherwise it takes the exception's current
 * details object, creating one if none exists, adds its key and stores the object back. Calls can
 * therefore be made in any order and their fields accumulate on the same object.
 */
package com.dorrotro.android.client.appsdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class ErrorInfoHelper {

    public static void setOperationType(final AppSDKException self, final String operationType) {
        if (null == operationType) return;
        JsonObject additionalData = self.getAdditionalData();
        // The new object is stored back on the exception after the property is added, so the next
        // helper call finds it and adds to it.
        if (null == additionalData) additionalData = new JsonObject();

        // addProperty replaces any earlier value under the same key. Calling setHttpStatusCode(e,
        // "500") and then setCorrelationID(e, "abc") yields
        // {"httpStatusCode":"500","correlationId":"abc"}.
        additionalData.addProperty(AppSDKException.KEY_OPERATION_TYPE, operationType);

        self.setAdditionalData(additionalData);
    }

    public static void setOperationType(final AppSDKException self, final OperationType operationType) {
        // Stores the enum constant's name, so OperationType values end up under the same key as
        // the String overload.
        if (null != operationType) setOperationType(self, operationType.name());
    }

    public static void setAdditionalErrorInfo(AppSDKException self, JsonObject additionalErrorInfo) {
        if (additionalErrorInfo == null)
            return;

        JsonObject additionalData = self.getAdditionalData();
        if (additionalData == null)
            additionalData = new JsonObject();

        // Serialising to a string and parsing it back adds a separate JSON tree. Later changes to
        // the caller's object therefore do not show up in the exception's details.
        additionalData.add(AppSDKException.KEY_ADDITIONAL_ERROR_INFO, new Gson().fromJson(additionalErrorInfo.toString(), JsonElement.class));

        self.setAdditionalData(additionalData);
    }

    public static void setCorrelationID(AppSDKException self, String correlationID) {
        if (null == correlationID) return;
        JsonObject additionalData = self.getAdditionalData();
        if (null == additionalData) additionalData = new JsonObject();

        additionalData.addProperty(AppSDKException.KEY_CORRELATION_ID, correlationID);

        self.setAdditionalData(additionalData);
    }

    public static void setFacetId(AppSDKException self, String facetId) {
        if (null == facetId) return;
        JsonObject additionalData = self.getAdditionalData();
        if (null == additionalData) additionalData = new JsonObject();

        additionalData.addProperty(AppSDKException.KEY_FACET_ID, facetId);

        self.setAdditionalData(additionalData);
    }

    // The status code travels as a string. ErrorReporter passes Integer.toString of the HTTP code
    // here.
    public static void setHttpStatusCode(AppSDKException self, String httpStatusCode) {
        if (null == httpStatusCode) return;
        JsonObject additionalData = self.getAdditionalData();
        if (null == additionalData) additionalData = new JsonObject();

        additionalData.addProperty(AppSDKException.KEY_HTTP_STATUS_CODE, httpStatusCode);

        self.setAdditionalData(additionalData);
    }

    public static void setServerStatusCode(AppSDKException self, String serverStatusCode) {
        if (null == serverStatusCode) return;
        JsonObject additionalData = self.getAdditionalData();
        if (null == additionalData) additionalData = new JsonObject();

        additionalData.addProperty(AppSDKException.KEY_SERVER_STATUS_CODE, serverStatusCode);

        self.setAdditionalData(additionalData);
    }
}
