// Replacement for Firebase Remote Config's listener registration (not served by a registry).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
