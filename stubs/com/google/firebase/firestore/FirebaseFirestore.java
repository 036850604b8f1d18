// Plain stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served by a registry):
// documents are kept in this process only, nothing is sent; writes complete at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final String databaseId;
    final Map<String, Map<String, Object>> collections = new LinkedHashMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore(String databaseId) {
        this.databaseId = databaseId;
    }

    public static synchronized FirebaseFirestore getInstance() {
        return getInstance("(default)");
    }

    public static synchronized FirebaseFirestore getInstance(String databaseId) {
        FirebaseFirestore instance = INSTANCES.get(databaseId);
        if (instance == null) {
            instance = new FirebaseFirestore(databaseId);
            INSTANCES.put(databaseId, instance);
        }
        return instance;
    }

    public String getDatabaseId() {
        return databaseId;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        try {
            return Tasks.forResult(updateFunction.apply(new Transaction()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    synchronized void write(String collectionPath, String id, Object data) {
        Map<String, Object> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collectionPath, documents);
        }
        documents.put(id, data);
    }
}
