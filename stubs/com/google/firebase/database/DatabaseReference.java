// Stand-in for the Firebase Realtime Database client: a path into the JSON tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Arrays;

public class DatabaseReference extends Query {

    DatabaseReference(String file, String[] path) {
        super(file, path, null);
    }

    public DatabaseReference child(String key) {
        String[] path = Arrays.copyOf(this.path, this.path.length + 1);
        path[this.path.length] = key;
        return new DatabaseReference(file, path);
    }
}
