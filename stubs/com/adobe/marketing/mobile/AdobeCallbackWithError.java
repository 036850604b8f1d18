// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a callback with an error path.
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
