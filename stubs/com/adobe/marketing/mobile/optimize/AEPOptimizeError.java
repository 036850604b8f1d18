// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: an Optimize error.
package com.adobe.marketing.mobile.optimize;

public class AEPOptimizeError {
    private final String title;
    private final Integer status;

    public AEPOptimizeError(String title, Integer status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() { return title; }

    public Integer getStatus() { return status; }
}
