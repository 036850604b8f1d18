// Replacement for the pharmacy web library's (com.sellerel.mscriptslibrary) callback of its app-config
// request, which no registry serves: the members SellerelActivity and AppConfigDataProvider use.
package com.sellerel.mscriptslibrary.data;

public interface ServiceCallbackListener {
    /** The config JSON ({"getappjconfig":{"weburl":...}}), or null when there is none. */
    void onResponse(String response);

    void onFailure(String message);
}
