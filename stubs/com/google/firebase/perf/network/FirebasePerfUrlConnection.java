// Replacement for Firebase Performance's URL connection wrapper (firebase-perf is not served by a
// registry): opens the connection plainly, nothing is measured or uploaded.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    // Hands back the connection it is given (the library wraps it to time the request).
    public static Object instrument(Object connection) {
        return connection;
    }
}
