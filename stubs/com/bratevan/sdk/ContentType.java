// Replacement for the content-delivery SDK's content type handle.
package com.bratevan.sdk;

public class ContentType {
    final Stack stack;
    final String contentTypeUid;

    ContentType(Stack stack, String contentTypeUid) {
        this.stack = stack;
        this.contentTypeUid = contentTypeUid;
    }

    public Query query() {
        return new Query(this);
    }
}
