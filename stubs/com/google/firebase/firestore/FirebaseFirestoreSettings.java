// Plain stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served by a registry):
// documents are kept in this process only, nothing is sent; writes complete at once.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    private final Object localCacheSettings;

    private FirebaseFirestoreSettings(Builder builder) {
        this.localCacheSettings = builder.localCacheSettings;
    }

    public Object getCacheSettings() {
        return localCacheSettings;
    }

    public static final class Builder {
        private Object localCacheSettings;

        public Builder() {
        }

        public Builder setLocalCacheSettings(MemoryCacheSettings settings) {
            this.localCacheSettings = settings;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
