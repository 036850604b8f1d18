/*
 * Holds one authentication method as exchanged with the adaptive server, with constants for its
 * data keys and the states it may report, plus helpers to copy, compare and print it.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;

public class AdaptiveMethod implements Cloneable{

    public static final String SCAN_REFERENCE_ID = "scanReferenceId";
    public static final String IDENTIFIER = "identifier";
    public static final String OTP = "otp";

    public static final String STATE_AWAITING_USER_ACTION = "AWAITING_USER_ACTION";
    public static final String STATE_PENDING = "PENDING";
    public static final String STATE_LOCKED = "LOCKED";
    public static final String STATE_SUCCEEDED = "SUCCEEDED";
    public static final String STATE_FAILED = "FAILED";
    public static final String STATE_CANCELLED = "CANCELLED";

    public enum QuickType{
        QUICK_FIDO_ONLY("Fido Only"),
        QUICK_EXTERNAL_ONLY("External Only"),
        QUICK_FIDO_OR_EXTERNAL("Fido Or External"),
        QUICK_EXTERNAL_AND_FIDO("External And Fido"),
        QUICK_NONE("None");

        public final String title;

        QuickType(String title){
            this.title = title;
        }
    }

    @Expose
    public String type;
    @Expose
    public String name;
    @Expose
    public JsonObject data;
    @Expose
    public String state;
    @Expose
    public String description;
    @Expose
    public String statusHandle;
    @Expose
    public String errorCode;
    @Expose
    public Integer createdTimestamp;
    @Expose
    public Long lifetimeMillis;

    public AdaptiveMethod(){
    }

    public AdaptiveMethod(String type, String name){
        this.type = type;
        this.name = name;
    }

    /**
     * Shallow copy: the clone shares the data JsonObject, so changing data through one changes it
     * for both.
     */
    @SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
    @NonNull
    @Override
    public AdaptiveMethod clone(){
        try {
            return (AdaptiveMethod) super.clone();
        }
        catch (CloneNotSupportedException e) {
            //This should not happen, as the class implements Cloneable
            throw new AppSDKException(ResultType.FAILURE, e);
        }
    }

    /**
     * Requires type to be non-null; the comparison is case-sensitive.
     */
    public boolean checkMethodType(String methodType) {
        return type.equals(methodType);
    }


    /**
     * Copies every field, with data shared rather than duplicated.
     */
    public void copyFrom(AdaptiveMethod method) {
        this.data = method.data;
        this.type = method.type;
        this.name = method.name;
        this.state = method.state;
        this.description = method.description;
        this.statusHandle = method.statusHandle;
        this.errorCode = method.errorCode;
        this.createdTimestamp = method.createdTimestamp;
        this.lifetimeMillis = method.lifetimeMillis;
    }

    /**
     * False for a null argument; otherwise both type and name must match, and this method's own
     * type and name must be non-null.
     */
    public boolean isSameTypeName(AdaptiveMethod method) {
        return method != null && this.type.equals(method.type) && name.equals(method.name);
    }

    /**
     * Optional fields appear only when non-null, and data and description are never printed: type
     * FIDO Auth, name p1 and state PENDING give AdaptiveMethod:{type:FIDO
     * Auth,name:p1,state:PENDING}.
     */
    @Override
    @NonNull
    public String toString() {
        return "AdaptiveMethod:{" + "type:" + type + ","+"name:" + name + (state != null ? ",state:" + state : "") + (statusHandle != null ? ",statusHandle:" + statusHandle : "") + (errorCode != null ? ",errorCode:" + errorCode : "") + (createdTimestamp != null ? ",createdTimestamp:" + createdTimestamp : "") + (lifetimeMillis != null ? ",lifetimeMillis:" + lifetimeMillis : "") + "}";
    }

}
