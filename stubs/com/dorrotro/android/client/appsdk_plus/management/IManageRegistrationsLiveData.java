package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.ResultType;

import org.json.JSONArray;

/**
 * Written for the SDK core that the tree lacks: where the registration management tasks report
 * (the list loaded, a removal or a renaming done).
 */
public interface IManageRegistrationsLiveData {

    void setMethods(JSONArray regList, ResultType result, String message);

    void onRemoveCompleted(ResultType resultType, String message);

    void onRenameCompleted(ResultType resultType, String message);
}
