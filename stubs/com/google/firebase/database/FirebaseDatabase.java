// Stand-in for the Firebase Realtime Database, which no registry here serves: one database in
// memory that keeps each value under its path in values.
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
