// Stand-in for the Firebase Realtime Database's reference to one path; see FirebaseDatabase.
package com.google.firebase.database;

import android.util.Log;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void setValue(Object value) {
        database.values.put(path, value);
        Log.i("FirebaseDatabase", "set " + path + " = " + value);
    }
}
