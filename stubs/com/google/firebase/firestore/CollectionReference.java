// Plain stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served by a registry):
// documents are kept in this process only, nothing is sent; writes complete at once.
package com.google.firebase.firestore;

import java.util.UUID;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public String getPath() {
        return path;
    }

    /** A new document with a generated id. */
    public DocumentReference document() {
        return new DocumentReference(this, UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }
}
