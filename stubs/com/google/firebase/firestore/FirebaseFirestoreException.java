// Plain stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served by a registry):
// documents are kept in this process only, nothing is sent; writes complete at once.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
