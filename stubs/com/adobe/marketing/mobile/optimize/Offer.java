// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: one offer of a proposition.
package com.adobe.marketing.mobile.optimize;

public class Offer {
    private final String id;
    private final String content;

    public Offer(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() { return id; }

    public String getContent() { return content; }
}
