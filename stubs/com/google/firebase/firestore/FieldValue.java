// Plain stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served by a registry):
// documents are kept in this process only, nothing is sent; writes complete at once.
package com.google.firebase.firestore;

/** A marker that the server replaces with its time on write; here it stays a marker. */
public abstract class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
        @Override
        public String toString() {
            return "FieldValue.serverTimestamp()";
        }
    };

    FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
