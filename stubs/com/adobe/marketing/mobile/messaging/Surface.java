// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a messaging surface.
package com.adobe.marketing.mobile.messaging;

import java.util.Objects;

public class Surface {
    private final String uri;

    public Surface(String path) {
        this.uri = path == null ? null : (path.contains("://") ? path : "mobileapp://app/" + path);
    }

    public String getUri() { return uri; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Surface && Objects.equals(uri, ((Surface) o).uri);
    }

    @Override
    public int hashCode() { return Objects.hashCode(uri); }
}
