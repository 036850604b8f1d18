// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a callback with an Optimize error path.
package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.AdobeCallback;

public interface AdobeCallbackWithOptimizeError<T> extends AdobeCallback<T> {
    void fail(AEPOptimizeError error);
}
