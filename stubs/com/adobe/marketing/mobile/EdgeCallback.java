// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the completion of an Edge request.
package com.adobe.marketing.mobile;

import java.util.List;

public interface EdgeCallback {
    void onComplete(List<EdgeEventHandle> handles);
}
