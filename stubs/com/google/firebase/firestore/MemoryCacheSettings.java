// Plain stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served by a registry):
// documents are kept in this process only, nothing is sent; writes complete at once.
package com.google.firebase.firestore;

public final class MemoryCacheSettings {
    private MemoryCacheSettings() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public MemoryCacheSettings build() {
            return new MemoryCacheSettings();
        }
    }
}
