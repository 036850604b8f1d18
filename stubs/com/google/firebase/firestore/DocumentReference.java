// Plain stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served by a registry):
// documents are kept in this process only, nothing is sent; writes complete at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final CollectionReference parent;
    private final String id;

    DocumentReference(CollectionReference parent, String id) {
        this.parent = parent;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public FirebaseFirestore getFirestore() {
        return parent.getFirestore();
    }

    public Task<Void> set(Object data) {
        parent.getFirestore().write(parent.getPath(), id, data);
        return Tasks.forResult(null);
    }
}
