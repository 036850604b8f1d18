package com.dorrotro.android.client.appsdk_plus.pending_auth;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * Written for the SDK core that the tree lacks: where the pending-authentication screen's tasks
 * report (the list loaded, an approval or a rejection done).
 */
public interface IPendingAuthsLiveData {

    void setPendingAuths(List<PendingAuth> pendingAuths, ResultType resultType, String errorMessage);

    void onApproveCompleted(ResultType resultType, String message);

    void onRejectCompleted(ResultType resultType, String message);
}
