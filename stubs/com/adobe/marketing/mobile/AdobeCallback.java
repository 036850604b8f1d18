// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a callback.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
