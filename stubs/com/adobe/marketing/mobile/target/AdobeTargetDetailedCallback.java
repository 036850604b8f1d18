// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a Target content callback.
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.AdobeError;

import java.util.Map;

public interface AdobeTargetDetailedCallback {
    void call(String content, Map<String, Object> data);

    void fail(AdobeError error);
}
