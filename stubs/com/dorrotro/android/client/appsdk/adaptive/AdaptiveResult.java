package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk_plus.AuthenticationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the adaptive SDK's operation result, which the tree lacks (written from its callers:
 * AdaptiveJob, SignUpController, AdaptiveUI and the app's DorroTroPasskeyImpl helpers). It is the
 * authentication data of one adaptive operation plus the operation's status; a new result is
 * INCOMPLETE until the operation sets its status.
 */
public class AdaptiveResult extends AuthenticationData {

    public enum AdaptiveOperation {
        AUTH,
        SUGGEST_REG,
        REG,
        TRANS,
        SIGN_UP
    }

    public AdaptiveOperation adaptiveOperation;
    public AdaptiveStatus status = AdaptiveStatus.INCOMPLETE;
    public List<AdaptiveMethod> completedMethods = new ArrayList<>();
    /** The result of a registration suggested right after this sign-in, when one was made. */
    public AdaptiveResult nextResult;

    public AdaptiveResult() {
    }

    public AdaptiveResult(AdaptiveOperation adaptiveOperation) {
        this.adaptiveOperation = adaptiveOperation;
    }

    public AdaptiveResult(AuthenticationData authenticationData) {
        if (authenticationData != null) {
            setAuthenticationData(authenticationData);
        }
    }

    @Override
    public String toString() {
        return "AdaptiveResult:{operation:" + adaptiveOperation + ",status:" + status + "," + super.toString() + "}";
    }
}
