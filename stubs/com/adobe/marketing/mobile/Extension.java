// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here:
// an extension is a registered name only.
package com.adobe.marketing.mobile;

public abstract class Extension {
    protected Extension() {
    }
}
