package com.dorrotro.android.uaf.framework.agent;

import android.content.Context;
import android.os.Handler;

import com.dorrotro.android.client.appsdk.ResultType;

/**
 * Plain stand-in for the UAF agent's AIDL binding (the UAF client library the tree lacks): no
 * service is bound. init tells the caller's handler at once, as a finished bind would, and answers
 * NOT_INSTALLED.
 */
public final class UafAppSdkAidl {
    private static final UafAppSdkAidl INSTANCE = new UafAppSdkAidl();

    private UafAppSdkAidl() {
    }

    public static UafAppSdkAidl Instance() {
        return INSTANCE;
    }

    public ResultType init(Context context, Handler handler, String packageName) {
        handler.sendEmptyMessage(0);
        return ResultType.NOT_INSTALLED;
    }
}
